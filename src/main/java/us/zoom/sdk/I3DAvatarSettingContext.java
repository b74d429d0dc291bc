package us.zoom.sdk;

import java.util.List;

/**
 * Chooses the 3D avatar shown in place of the user's video. Handed out by
 * ZoomSDK.get3DAvatarSettings() while the SDK is initialized.
 */
public interface I3DAvatarSettingContext {

    void setEvent(I3DAvatarSettingContextEvent event);

    /** The avatars there are, or null when the device or the account has no 3D avatars. */
    List<I3DAvatarImageInfo> get3DAvatarImageList();

    /** Uses the avatar, downloading its data first when it is not on the device yet. */
    MobileRTCSDKError set3DAvatarImage(I3DAvatarImageInfo avatarImageInfo);

    MobileRTCSDKError enable3DAvatarEffectForAllMeeting(boolean enable);

    boolean is3DAvatarEnabled();

    boolean is3DAvatarEffectForAllMeetingEnabled();

    boolean is3DAvatarSupportedByDevice();

    /** Told when an avatar's data starts downloading and when the download has finished. */
    interface I3DAvatarSettingContextEvent {
        void on3DAvatarItemDataDownloading(int index);

        void on3DAvatarItemDataDownloaded(boolean success, int index);
    }
}
