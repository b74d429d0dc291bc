/*
 * Stand-in for the native client engine's conference status for the SDK (JNI; the engine and the
 * meeting servers can't be had). It answers for the conference that ZoomMeetingSDKMeetingHelper
 * runs on this device: the meeting is locked while its host, on another device, keeps it locked. The
 * attendees' chat privilege is the one the chat helper keeps.
 */
package us.zoom.confapp;

import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class SDKCmmConfStatus {

    public boolean isMyself(long userId) {
        return userId != 0 && userId == ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
    }

    /** The host locks a meeting. */
    public boolean isConfLocked() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isLockedByHost();
    }

    /** The attendees' chat privilege (1 everyone ... 5 everyone publicly). */
    public int getAttendeeChatPriv() {
        return ZoomMeetingSDKChatHelper.getInstance().getAttendeeChatPrivilege();
    }

    /** Whether two ids name the same share source; each source has one id. */
    public boolean isSameShareSource(long shareSourceId, long otherShareSourceId) {
        return shareSourceId == otherShareSourceId;
    }
}
