package us.zoom.sdk;

/**
 * Offline notifications, presence and meeting transfer for the signed-in user. Handed out by
 * ZoomSDK.getNotificationServiceHelper().
 */
public interface INotificationServiceHelper {

    IPresenceHelper getPresenceHelper();

    boolean isPresenceFeatureEnabled();

    /** Hands the SDK a push message that arrived while the app was not connected. */
    MobileRTCSDKError onReceiveOfflineNotification(String message);

    MobileRTCSDKError registerOfflineNotification(ZoomSDKOfflineNotifyParam param);

    MobileRTCSDKError unRegisterOfflineNotification(ZoomSDKOfflineNotifyParam param);

    boolean queryOfflineNotificationPubKey();

    MobileRTCSDKError setEvent(INotificationServiceEvent listener);

    boolean isTransferMeetingEnabled();

    /** Moves the meeting to another device of the user, or joins there as a companion. */
    MobileRTCSDKError transferMeeting(TransferMeetingMode mode, String identity);

    MobileRTCSDKError transferMeeting(int meetingId);
}
