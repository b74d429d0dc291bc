/*
 * Stand-in for the native conference engine's conference instance interface (JNI; the engine can't be had).
 * Implemented by ZmBaseConfInst, which keeps the instance's context and status.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;

/** One conference instance (the main meeting, a breakout room, the green room, ...). */
public interface IConfInst {
    int getConfInstType();

    IDefaultConfContext getConfContext();

    IDefaultConfStatus getConfStatusObj();

    /** The local user, or null while not in the conference. */
    CmmUser getMyself();

    /** The meeting's closed caption message at the index (oldest first); null outside the meeting's captions. */
    default com.belrozo.videobox.confapp.ConfAppProtos.CCMessage getCCMessageAt(int index) {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper.getInstance().getMessageAt(index);
    }

    /** How many closed caption messages the meeting holds (getCCMessageAt's indices). */
    default int getClosedCaptionMessageCount() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper.getInstance().getMessageCount();
    }

    /** The user with that node id, or null. */
    CmmUser getUserById(long userId);

    /**
     * Whether a user of one instance and a user of another are the same person: the same node id
     * in the same instance, or users with the same unique user id.
     */
    default boolean isSameUser(int confInstType, long userId, int otherConfInstType, long otherUserId) {
        if (confInstType == otherConfInstType && userId == otherUserId) {
            return true;
        }
        CmmUser user = getUserById(userId);
        CmmUser other = getUserById(otherUserId);
        return user != null && other != null && user.getUniqueUserID() == other.getUniqueUserID();
    }

    /** The users in this instance. */
    CmmUserList getUserList();

    /**
     * The user with that node id as the main meeting's list shows them: null also when they went
     * into a breakout room (the list leaves them out then).
     */
    default CmmUser getUserByIdBeFilteredByEnterNewBO(long userId) {
        CmmUser user = getUserById(userId);
        return user == null || user.isInBOMeeting() ? null : user;
    }

    /** The instance's audio session. */
    AudioSessionMgr getAudioObj();

    /** The instance's video session. */
    VideoSessionMgr getVideoObj();

    /** Every user the instance holds, the local one included. */
    java.util.List<CmmUser> getAllUsers();

    /**
     * The instance's engine session of the given type (audio, video, share, ...), which the
     * conference app initializes with the instance; null when the instance has none of that type.
     */
    com.belrozo.videobox.conference.module.confinst.ConfInstSession getConfInstSession(int sessionType);

    /**
     * The presenter layout wallpaper with the id, as the servers describe it; the meetings here set
     * none: null.
     */
    default com.belrozo.videobox.confapp.ConfAppProtos.PresenterLayoutWallpaperProto getPresenterLayoutWallpaper(String wallpaperId) {
        return null;
    }

    /** Starts downloading the presenter layout wallpaper with the id; there is none to fetch: false. */
    default boolean startDownloadPresenterLayoutWallpaper(String wallpaperId) {
        return false;
    }

    /** Puts this device into companion mode (no audio or video of its own); true when the engine took it. */
    boolean enterCompanionMode();

    /** Takes this device out of companion mode, keeping or joining audio, or back into the meeting. */
    boolean leaveCompanionMode(boolean keepAudio, boolean backToMeeting);

    /** Takes this device out of companion mode with its video left off. */
    boolean leaveCompanionModeWithVideoOff(boolean keepAudio, boolean backToMeeting);

    /** Takes this device out of the improved companion mode. */
    boolean leaveImprovedCompanionMode();

    /** This device is in companion mode in this instance. */
    boolean isInCompanionMode();

    /** How many users are in the instance and not held in the waiting room. */
    int getClientWithoutOnHoldUserCount(boolean includeMyself);

    /** The account's data loss prevention policy applies to this user's chat. */
    boolean isMyDlpEnabled();

    /** The data loss prevention policy has turned this user's chat off. */
    boolean isChatDisabledByDlp();

    /** The meeting's chat archiving (a compliance policy of the account) has turned chat off. */
    boolean isChatDisabledByCMA();

    /** No user of the instance sends video. */
    boolean noOneIsSendingVideo();

    /** The users of the instance, the local one counted only with includeMyself. */
    int getUserCount(boolean includeMyself);

    /** The instance's live transcription and translation manager. */
    com.belrozo.videobox.confapp.CmmConfLTTMgr getConfLTTMgr();

    /**
     * Hands a serialized MeetingInteractInfo to the engine's usage telemetry. There is no
     * telemetry server here: the event goes to the log.
     */
    default void trackingMeetingInteract(byte[] interactInfo) {
        us.zoom.core.helper.LogHelper.debug("IConfInst", "[trackingMeetingInteract] bytes:" + (interactInfo == null ? 0 : interactInfo.length));
    }

    /**
     * Hands a serialized MeetingInteractInfo of a share to the engine's usage telemetry, with
     * whether the share setting type was set. There is no telemetry server here: the event goes
     * to the log.
     */
    default void trackingMeetingShareInteract(byte[] interactInfo, boolean shareTypeSet) {
        us.zoom.core.helper.LogHelper.debug("IConfInst", "[trackingMeetingShareInteract] bytes:"
            + (interactInfo == null ? 0 : interactInfo.length) + " typeSet:" + shareTypeSet);
    }

    /** The instance's recording manager. */
    com.belrozo.videobox.confapp.RecordMgr getRecordMgr();

    /**
     * Hands a conference command (272/273 AI companion on/off, 130 practice session) to the engine.
     * There are no meeting servers here to carry it out: it goes to the log, and counts as taken
     * while the conference is connected.
     */
    default boolean handleConfCmd(int cmd) {
        us.zoom.core.helper.LogHelper.debug("IConfInst", "[handleConfCmd] cmd:" + cmd);
        return getConfStatusObj() != null && getConfStatusObj().isConfConnected();
    }

    /**
     * Starts a simulive webinar: the prerecorded webinar goes live for its attendees. As with
     * handleConfCmd, no meeting servers carry it out here: it goes to the log, and counts as taken
     * while the conference is connected.
     */
    default boolean startSimuliveWebinar() {
        us.zoom.core.helper.LogHelper.debug("IConfInst", "[startSimuliveWebinar]");
        return getConfStatusObj() != null && getConfStatusObj().isConfConnected();
    }

    /**
     * Hands a user command (60 mutes the user's audio; user 0 is the local user) to the engine.
     * As with handleConfCmd, no meeting servers carry it out here: it goes to the log, and counts
     * as taken while the conference is connected.
     */
    default boolean handleUserCmd(int cmd, long userId) {
        us.zoom.core.helper.LogHelper.debug("IConfInst", "[handleUserCmd] cmd:" + cmd + " user:" + userId);
        return getConfStatusObj() != null && getConfStatusObj().isConfConnected();
    }

    /** The meeting's proctoring context as last set (through the meeting state), or null when none is. */
    default com.belrozo.videobox.confapp.ConfAppProtos.CmmProctoringModeContext getProctoringModeContext() {
        us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider meeting =
                us.zoom.component.sdk.meetingsdk.MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        byte[] data = meeting.getMeetingStateAccessor().getProctoringData(meeting.getCurConfInstInfo());
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return com.belrozo.videobox.confapp.ConfAppProtos.CmmProctoringModeContext.parseFrom(data);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The meeting runs in focus mode (as its status reports). */
    default boolean isMeetingFocusModeOn() {
        IDefaultConfStatus status = getConfStatusObj();
        return status != null && status.isFocusModeOn();
    }

    /** Grants the user's request to live stream the meeting locally: the stand-in has no stream service to tell. */
    default boolean grantLocalLiveStreamPrivilege(com.belrozo.videobox.confapp.ConfAppProtos.ReqLocalLiveStreamParam param) {
        return false;
    }

    /**
     * Sends a user's own (local) live stream state to the meeting: the engine keeps it on the user
     * (living false ends the stream) and reports the change to the meeting (conference command 54,
     * 1 while the meeting still streams on a channel or from a device); false when the conference
     * has no such user.
     */
    default boolean updateLocalLiveStreamInfo(long userId, com.belrozo.videobox.confapp.ConfAppProtos.CmmLocalLiveStreamInfo info) {
        CmmUser user = getUserById(userId);
        if (user == null) {
            return false;
        }
        user.setLocalLiveStreamInfo(info);
        IDefaultConfStatus status = getConfStatusObj();
        boolean live = (status != null && status.isLiveOn()) || getUserList().getLocalLiveStreamUserCount() > 0;
        com.belrozo.videobox.conference.jni.ZmConfDefaultCallback.getInstance().onConfCmdStatus(54, live ? 1 : 0);
        return true;
    }

    /** Refuses the user's request to live stream the meeting locally: the stand-in has no stream service to tell. */
    default boolean rejectLocalLiveStreamPrivilege(com.belrozo.videobox.confapp.ConfAppProtos.ReqLocalLiveStreamParam param) {
        return false;
    }
}
