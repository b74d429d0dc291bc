/*
 * Declares one default callback, spelled with a capital O, that receives the conference instance
 * and does nothing.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UuiVideoOrderSink {
    default void OnVideoOrderUpdated(ConfInstInfo confInst) {
    }
}
