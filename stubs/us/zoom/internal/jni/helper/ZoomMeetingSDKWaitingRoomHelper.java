/*
 * Stand-in for the native client engine's waiting room (JNI; the engine and the meeting servers
 * can't be had). The engine puts a user in a meeting's waiting room when the host has turned it
 * on, and downloads the room's customized look from the servers. A meeting joined here has no
 * host, so this user is in the waiting room only when the meeting's server moves them there
 * (onMovedByHost), no one else waits there and no download waits for a retry. The room's settings are the host's: they keep the meeting's default (off), and each
 * host's action is refused (no permission); a user may rename only themself.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.internal.jni.bean.WaitingRoomCustomizeDataImpl;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKWaitingRoomHelper {

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    private static final int NO_PERMISSION = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();

    private static final ZoomMeetingSDKWaitingRoomHelper instance = new ZoomMeetingSDKWaitingRoomHelper();

    private boolean inWaitingRoom;
    private boolean customizeDataDownloadFailed;

    public static ZoomMeetingSDKWaitingRoomHelper getInstance() {
        return instance;
    }

    /** Whether this user waits in the meeting's waiting room. */
    public boolean isSelfInWaitingRoom() {
        return inWaitingRoom;
    }

    /**
     * The meeting server's message that the host moved this user into (true) or out of (false) the
     * waiting room: the engine keeps it (this user is in silent mode while there) and reports the
     * silent mode change to the main meeting's callback (conference command 45, 1 while on hold).
     */
    public void onMovedByHost(boolean toWaitingRoom) {
        inWaitingRoom = toWaitingRoom;
        CmmUser myself = com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (myself != null) {
            myself.setSilentMode(toWaitingRoom);
        }
        com.belrozo.videobox.conference.jni.ZmConfDefaultCallback.getInstance().onConfCmdStatus(45, toWaitingRoom ? 1 : 0);
    }

    /** Starts the failed download of the waiting room's customized look again. */
    public boolean retryDownloadWaitingRoomCustomizeData() {
        if (!inWaitingRoom || !customizeDataDownloadFailed) {
            return false;
        }
        customizeDataDownloadFailed = false;
        return true;
    }

    /** Whether this user is the meeting's host or co-host, who alone manages the waiting room. */
    private boolean isSelfHost() {
        long me = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()
            && ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(me);
    }

    private int hostAction() {
        return isSelfHost() ? OK : NO_PERMISSION;
    }

    public int admitAllToMeeting() {
        return hostAction();
    }

    public int admitToMeeting(long userId) {
        return getWaitingRoomUserById(userId) == null ? WRONG_USAGE : hostAction();
    }

    public int expelUser(long userId) {
        return getWaitingRoomUserById(userId) == null ? WRONG_USAGE : hostAction();
    }

    public int putInWaitingRoom(long userId) {
        return hostAction();
    }

    public int enableWaitingRoomOnEntry(boolean enable) {
        return hostAction();
    }

    public int presetAudioInWaitingRoom(boolean unmute) {
        return hostAction();
    }

    public int presetVideoInWaitingRoom(boolean videoOn) {
        return hostAction();
    }

    public boolean canExpelUser() {
        return isSelfHost();
    }

    public boolean canRenameUser() {
        return isSelfHost();
    }

    /** The waiting user with this id; no one waits here. */
    public CmmUser getWaitingRoomUserById(long userId) {
        return null;
    }

    public boolean isAudioEnabledInWaitingRoom() {
        return false;
    }

    public boolean isVideoEnabledInWaitingRoom() {
        return false;
    }

    public boolean isPresetAudioUnmuteInWaitingRoom() {
        return false;
    }

    public boolean isPresetVideoUnmuteInWaitingRoom() {
        return false;
    }

    /** The engine supports a waiting room in each meeting. */
    public int isSupportWaitingRoom(boolean[] result) {
        result[0] = true;
        return OK;
    }

    /** Whether users go to the waiting room on entry: off, the meeting's default. */
    public int isWaitingRoomOnEntryFlagOn(boolean[] result) {
        result[0] = false;
        return OK;
    }

    public boolean isWaitingRoomOnEntryLocked() {
        return false;
    }

    /** Renames a user; this user may rename themself, another user's name is the host's. */
    public int renameUser(long userId, String newName) {
        if (userId != ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId() && !isSelfHost()) {
            return NO_PERMISSION;
        }
        return ZoomMeetingSDKParticipantHelper.getInstance().changeName(userId, newName, false);
    }

    /** A breakout room's user is renamed the same way. */
    public int renameUserInBO(long userId, String newName) {
        return renameUser(userId, newName);
    }

    /** The layout of the room this user waits in; only a waiting user has one. */
    public int getWaitingRoomLayoutType(int[] layoutType) {
        return inWaitingRoom ? OK : WRONG_USAGE;
    }

    /** The room's downloaded look for a layout; none is downloaded here. */
    public WaitingRoomCustomizeDataImpl getWaitingRoomCustomizeData(int layoutType) {
        return null;
    }

    public WaitingRoomCustomizeDataImpl getCurrentWaitingRoomCustomizeData() {
        return null;
    }
}
