package us.zoom.component.sdk.meetingsdk.api.buddy;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Names one buddy of one conference instance by its JID, with the handle the engine gave it.
 */
public interface BuddyInfo {
    ConfInstInfo getConfInstInfo();

    String getJid();

    long getNativeHandle();
}
