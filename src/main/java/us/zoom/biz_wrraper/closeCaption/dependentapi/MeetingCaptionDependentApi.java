/*
 * Declares one dependency call that takes a boolean to turn manual meeting captions on or off.
 */
package us.zoom.biz_wrraper.closeCaption.dependentapi;

public interface MeetingCaptionDependentApi {
    void enableMeetingManualCaption(boolean enabled);
}
