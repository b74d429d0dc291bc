/*
 * Stand-in for the native client engine's virtual name tags (JNI; the engine and the meeting
 * servers can't be had). The app hands in the roster of name tags this user may wear and turns the
 * tags on or off; the stand-in keeps both for the conference that ZoomMeetingSDKMeetingHelper runs
 * on this device, where this user is the only user. Each call leaves its result in the last-error
 * store.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.jni.bean.CmmSmartNameTagUser;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKVirtualSmartNameHelper {

    private static final ZoomMeetingSDKVirtualSmartNameHelper instance = new ZoomMeetingSDKVirtualSmartNameHelper();

    private final List<CmmSmartNameTagUser> roster = new ArrayList<>();
    private boolean enabled;

    public static ZoomMeetingSDKVirtualSmartNameHelper getInstance() {
        return instance;
    }

    /** Name tags are worn in a running meeting. */
    public boolean isSupportVirtualNameTag() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }

    public synchronized void enableVirtualNameTag(boolean enable) {
        if (!isSupportVirtualNameTag()) {
            ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
            return;
        }
        enabled = enable;
        ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }

    /** Replaces this user's roster of name tags. */
    public synchronized void updateRosterInfo(List<CmmSmartNameTagUser> tags) {
        if (!isSupportVirtualNameTag()) {
            ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
            return;
        }
        roster.clear();
        if (tags != null) {
            roster.addAll(tags);
        }
        ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }

    /** The name tags of a user: this user's roster, none for anyone else. */
    public synchronized List<CmmSmartNameTagUser> getSmartNameTagList(long userId) {
        if (userId == 0 || userId != ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(roster);
    }

    /** Whether a user wears a name tag: this user, once the tags are turned on. */
    public synchronized boolean isVirtualNameTagEnabled(long userId) {
        return enabled && userId != 0 && userId == ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId()
                && ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }
}
