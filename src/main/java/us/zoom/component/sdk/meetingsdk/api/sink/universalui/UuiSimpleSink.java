/*
 * Declares one no-op default callback that receives only the conference instance.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UuiSimpleSink {
    default void onUiReady(ConfInstInfo confInst) {
    }
}
