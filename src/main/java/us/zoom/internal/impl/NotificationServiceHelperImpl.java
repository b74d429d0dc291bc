/*
 * Exposes presence, offline-notification and meeting-transfer features by routing calls to the
 * NotificationServiceHelper singleton and the native bridge helper. The constructor touches that
 * singleton and builds the presence helper eagerly, and getPresenceHelper creates it again lazily
 * if it is still null. Registering and unregistering offline notifications, and querying the
 * public key, are each gated on isPresenceFeatureEnabled. That check reports false until the SDK
 * is initialized, so those calls fail fast before initialization.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.eventtrack.PresenceHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.INotificationServiceEvent;
import us.zoom.sdk.INotificationServiceHelper;
import us.zoom.sdk.IPresenceHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.TransferMeetingMode;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKOfflineNotifyParam;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

public class NotificationServiceHelperImpl implements INotificationServiceHelper {
    private static final String TAG = "INotificationServiceHelper";
    /**
     * Created once on first need and then reused; resetPresenceHelper resets the object's state
     * but keeps the reference.
     */
    private IPresenceHelper presenceHelper;

    public NotificationServiceHelperImpl() {
        // Called only for its side effect of creating the shared singleton early; the returned
        // instance is not kept.
        NotificationServiceHelper.getInstance();
        getPresenceHelper();
    }

    public void resetPresenceHelper() {
        if (presenceHelper != null) {
            ((InvitationManager) presenceHelper).reset();
        }
    }

    @Override
    public IPresenceHelper getPresenceHelper() {
        if (presenceHelper == null) {
            presenceHelper = new PresenceHelperImpl();
        }
        return presenceHelper;
    }

    @Override
    public boolean isPresenceFeatureEnabled() {
        if (!ZoomSDK.getInstance().isInitialized()) {
            return false;
        }
        return ZoomMeetingSDKBridgeHelper.getInstance().isPresenceFeatureEnabled();
    }

    @Override
    public MobileRTCSDKError onReceiveOfflineNotification(String message) {
        // Guarantees a non-null helper; only an InvitationManager can process the message, and any
        // other type yields SDKERR_WRONG_USAGE.
        getPresenceHelper();
        if (presenceHelper != null && presenceHelper instanceof InvitationManager) {
            return ((InvitationManager) presenceHelper).onReceiveOfflineNotification(message);
        }
        return MobileRTCSDKError.SDKERR_WRONG_USAGE;
    }

    @Override
    public MobileRTCSDKError registerOfflineNotification(ZoomSDKOfflineNotifyParam param) {
        if (!isPresenceFeatureEnabled()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        } else {
            MobileRTCSDKError ret = NotificationServiceHelper.getInstance().registerOfflineNotification(param);
            if (ret == MobileRTCSDKError.SDKERR_SUCCESS) {
                //注册离线推送成功后，applyBlockAllSettings
                NotificationSettingMgr notificationSettingMgr = NavigationRouter.getInstance().getNotificationSettingMgr();
                if (notificationSettingMgr != null) {
                    // The first two stored block-all values are re-applied with a third argument
                    // of 1. A null manager or a null array skips this silently, and the
                    // registration result is returned unchanged either way.
                    int[] blockAllSettings = notificationSettingMgr.getBlockAllSettings();
                    if (blockAllSettings != null) {
                        LogHelper.info(TAG, "applyBlockAllSettings:"
                                + notificationSettingMgr.applyBlockAllSettings(blockAllSettings[0], blockAllSettings[1], 1));
                    }
                }
            }
            return ret;
        }
    }

    @Override
    public MobileRTCSDKError setEvent(INotificationServiceEvent listener) {
        // The singleton stores the listener; this wrapper reports success whatever listener is
        // passed.
        NotificationServiceHelper.getInstance().setEvent(listener);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError transferMeeting(TransferMeetingMode mode, String identity) {
        // TRANSFER moves the meeting to the device named by identity and COMPANION joins it as a
        // companion. Any other mode, including null, returns SDKERR_INVALID_PARAMETER because the
        // == comparisons do not throw.
        if (mode == TransferMeetingMode.TransferMeetingMode_TRANSFER) {
            return NotificationServiceHelper.getInstance().transferMeetingToDevice(identity);
        } else if (mode == TransferMeetingMode.TransferMeetingMode_COMPANION) {
            return NotificationServiceHelper.getInstance().joinAsCompanion(identity);
        }
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    @Override
    public MobileRTCSDKError unRegisterOfflineNotification(ZoomSDKOfflineNotifyParam param) {
        if (!isPresenceFeatureEnabled()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        } else {
            return NotificationServiceHelper.getInstance().unRegisterOfflineNotification(param);
        }
    }

    @Override
    public boolean isTransferMeetingEnabled() {
        // Unlike the presence checks, this does not first check that the SDK is initialized.
        return ZoomMeetingSDKBridgeHelper.getInstance().isTransferMeetingEnabled();
    }

    @Override
    public boolean queryOfflineNotificationPubKey() {
        if (!isPresenceFeatureEnabled()) {
            return false;
        } else {
            return NotificationServiceHelper.getInstance().queryOfflineNotificationPubKey();
        }
    }

    @Override
    public MobileRTCSDKError transferMeeting(int meetingId) {
        // Overload that takes only a meeting id and skips the mode dispatch of the other
        // transferMeeting.
        return NotificationServiceHelper.getInstance().transferMeeting(meetingId);
    }
}
