package us.zoom.internal.impl;

import android.text.TextUtils;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKNotificationHelper;
import us.zoom.sdk.INotificationServiceEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKNotificationServiceError;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKOfflineNotifyParam;

/**
 * The SDK's side of the notification service: registers the device of the signed-in user, keeps
 * the player id for registering again after the next login, and passes the service's status to
 * the status listener and its results to the app's event listener. Usable between initialize()
 * after a successful auth and release().
 */
public class NotificationServiceHelper implements ZoomMeetingSDKNotificationHelper.ISink {
    private static NotificationServiceHelper instance;

    private boolean initialized;
    private boolean autoRegisterForLogin;
    private String playerId;
    private ZoomSDKAuthenticationListener statusListener;
    private INotificationServiceEvent event;

    public static synchronized NotificationServiceHelper getInstance() {
        if (instance == null) {
            instance = new NotificationServiceHelper();
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
        ZoomMeetingSDKNotificationHelper.getInstance().setSink(this);
    }

    /** Unregisters the device and forgets the listeners; initialize() is needed again. */
    public void release() {
        if (ZoomMeetingSDKNotificationHelper.getInstance().isRegistered()) {
            ZoomMeetingSDKNotificationHelper.getInstance().unregister();
        }
        ZoomMeetingSDKNotificationHelper.getInstance().setSink(null);
        initialized = false;
        playerId = null;
        statusListener = null;
        event = null;
    }

    public void setStatusListener(ZoomSDKAuthenticationListener listener) {
        statusListener = listener;
    }

    public void setEvent(INotificationServiceEvent listener) {
        event = listener;
    }

    public void setAutoRegisterForLogin(boolean enable) {
        autoRegisterForLogin = enable;
    }

    public MobileRTCSDKError register(String playerId) {
        if (!initialized) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (TextUtils.isEmpty(playerId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        MobileRTCSDKError ret = SdkResultHelper.toSdkError(ZoomMeetingSDKNotificationHelper.getInstance().register(playerId));
        if (ret == MobileRTCSDKError.SDKERR_SUCCESS) {
            this.playerId = playerId;
        }
        return ret;
    }

    /**
     * After a login, registers the device again with the player id of the last registration, when
     * automatic registration is on. Returns whether a registration went out.
     */
    public boolean registerAfterLogin() {
        if (!initialized || !autoRegisterForLogin || TextUtils.isEmpty(playerId)
                || ZoomMeetingSDKNotificationHelper.getInstance().isRegistered()) {
            return false;
        }
        return SdkResultHelper.isSuccess(ZoomMeetingSDKNotificationHelper.getInstance().register(playerId));
    }

    public MobileRTCSDKError unregister() {
        if (!initialized) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        playerId = null;
        return SdkResultHelper.toSdkError(ZoomMeetingSDKNotificationHelper.getInstance().unregister());
    }

    public MobileRTCSDKError registerOfflineNotification(ZoomSDKOfflineNotifyParam param) {
        if (param == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return SdkResultHelper.toSdkError(
                ZoomMeetingSDKNotificationHelper.getInstance().registerOfflineNotification(param.getDToken(), param.getType()));
    }

    public MobileRTCSDKError unRegisterOfflineNotification(ZoomSDKOfflineNotifyParam param) {
        if (param == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return SdkResultHelper.toSdkError(
                ZoomMeetingSDKNotificationHelper.getInstance().unRegisterOfflineNotification(param.getDToken()));
    }

    public boolean queryOfflineNotificationPubKey() {
        return ZoomMeetingSDKNotificationHelper.getInstance().queryOfflineNotificationPubKey();
    }

    public MobileRTCSDKError transferMeetingToDevice(String identity) {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKNotificationHelper.getInstance().transferMeeting(identity, false));
    }

    public MobileRTCSDKError joinAsCompanion(String identity) {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKNotificationHelper.getInstance().transferMeeting(identity, true));
    }

    /** Moves the meeting with this id to this device. */
    public MobileRTCSDKError transferMeeting(int meetingId) {
        if (meetingId <= 0) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return transferMeetingToDevice(String.valueOf(meetingId));
    }

    /**
     * Answers a meeting invitation: accept (joining under the screen name), decline, or a time-out
     * when the user let it lapse.
     */
    public MobileRTCSDKError respondToInvitation(NativeMeetingSDKInvitationInfo info, String screenName,
            boolean accept, boolean timeout) {
        if (info == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return SdkResultHelper.toSdkError(ZoomMeetingSDKNotificationHelper.getInstance()
                .respondToInvitation(info.nativeHandle, screenName, accept, timeout));
    }

    @Override
    public void onServiceStarted(boolean success) {
        notifyStatus(success
                ? ZoomSDKAuthenticationListener.SDKNotificationServiceStatus.SDK_Notification_Service_Started
                : ZoomSDKAuthenticationListener.SDKNotificationServiceStatus.SDK_Notification_Service_StartFailed,
                success ? SDKNotificationServiceError.SDK_Notification_Service_Error_Success
                        : SDKNotificationServiceError.SDK_Notification_Service_Error_Unknown);
    }

    @Override
    public void onServiceClosed() {
        notifyStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus.SDK_Notification_Service_Closed,
                SDKNotificationServiceError.SDK_Notification_Service_Error_Success);
    }

    @Override
    public void onPubKeyReceived(String pubKey) {
        INotificationServiceEvent listener = event;
        if (listener != null) {
            listener.onOfflineNotificationPubKeyReceived(pubKey);
        }
    }

    @Override
    public void onTransferMeetingResult(boolean success) {
        INotificationServiceEvent listener = event;
        if (listener != null) {
            listener.onTransferMeetingStatus(success);
        }
    }

    private void notifyStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status, SDKNotificationServiceError error) {
        ZoomSDKAuthenticationListener listener = statusListener;
        if (listener != null) {
            listener.onNotificationServiceStatus(status, error);
        }
    }

    /** Lets a listener take only the authentication events it needs. */
    public abstract static class SimpleAuthListener implements ZoomSDKAuthenticationListener {
        @Override
        public void onZoomSDKLoginResult(long result) {
        }

        @Override
        public void onZoomSDKLogoutResult(long result) {
        }

        @Override
        public void onZoomIdentityExpired() {
        }

        @Override
        public void onZoomAuthIdentityExpired() {
        }

        @Override
        public void onNotificationServiceStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status,
                SDKNotificationServiceError error) {
        }
    }
}
