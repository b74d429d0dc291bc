/*
 * Holds two no-op default callbacks that take the conference instance first, one with an int
 * status and one with text.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UuiBasicSink {
    default void onUiCodeReceived(ConfInstInfo confInst, int status) {
    }

    default void onUiTextUpdated(ConfInstInfo confInst, String text) {
    }
}
