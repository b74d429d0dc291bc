package us.zoom.sdk;

import java.util.List;

import us.zoom.core.interfaces.IListener;

public interface InMeetingWaitingRoomController {

    void addListener(InMeetingWaitingRoomListener listener);

    MobileRTCSDKError admitAllToMeeting();

    MobileRTCSDKError admitToMeeting(long userId);

    boolean canExpelUser();

    boolean canRenameUser();

    MobileRTCSDKError enableWaitingRoomOnEntry(boolean enable);

    MobileRTCSDKError expelUser(long userId);

    InMeetingUserInfo getWaitingRoomUserInfoByID(long userId);

    List<Long> getWaitingRoomUserLst();

    boolean isAudioEnabledInWaitingRoom();

    boolean isPresetAudioUnmuteInWaitingRoom();

    boolean isPresetVideoUnmuteInWaitingRoom();

    boolean isSupportWaitingRoom();

    boolean isVideoEnabledInWaitingRoom();

    boolean isWaitingRoomOnEntryFlagOn();

    boolean isWaitingRoomOnEntryLocked();

    MobileRTCSDKError presetAudioInWaitingRoom(boolean audioPresetUnmute);

    MobileRTCSDKError presetVideoInWaitingRoom(boolean videoPresetOnForJoin);

    MobileRTCSDKError putInWaitingRoom(long userId);

    void removeListener(InMeetingWaitingRoomListener listener);

    MobileRTCSDKError renameUser(long userId, String newName);

    MobileRTCSDKError requestCustomWaitingRoomData();

    /** How far the download of the waiting room's customized look has come; 3 is a failure. */
    enum CustomWaitingRoomDataStatus {
        CustomWaitingRoomDataStatus_Init,
        CustomWaitingRoomDataStatus_Downloading,
        CustomWaitingRoomDataStatus_Download_OK,
        CustomWaitingRoomDataStatus_Download_Failed
    }

    interface IWaitingRoomDataDownloadHandler {
        boolean Retry();

        void Ignore();
    }

    interface InMeetingWaitingRoomListener extends IListener {
        void onWaitingRoomPresetAudioStatusChanged(boolean audioPresetEnabled);

        void onWaitingRoomPresetVideoStatusChanged(boolean videoPresetEnabled);

        void onWaitingRoomEntranceEnabled(boolean isEnabled);

        void onWaitingRoomUserJoin(long userId);

        void onWaitingRoomUserLeft(long userId);

        void onWaitingRoomUserNameChanged(long userId, String userName);

        /** The handler is given only when the download failed, to retry or ignore it. */
        void onCustomWaitingRoomDataUpdated(CustomWaitingRoomData data, IWaitingRoomDataDownloadHandler handler);
    }
}
