/*
 * Declares one panel-update callback that takes the conference instance, a boolean, an int panel
 * type, a long panel id, two strings and an int title, and does nothing by default.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UuiPanelSink {
    default void onUiPanelUpdated(ConfInstInfo confInst, boolean flag, int panelType, long panelId, String text, String text2, int title) {
    }
}
