/*
 * Decides whether an incoming PBX message or transfer event should produce a notification, and
 * hands the text to IMainService to show it. Both methods first drop the event when the context or
 * ids are missing, or when notifications are disabled or suppressed. For a message with content,
 * the sender is shown by contact name when a match is found. For a message without content, the
 * session's notification option and engagement/device ownership are checked. Transfer events
 * choose a title and body from the event type.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;
import android.content.res.Resources;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.sms.SessionInfo;

public class PbxNotificationHelper {

    public static void showPbxMessageNotification(Context context,
                                                  String localNumber, String remoteNumber,
                                                  String name, String content) {

        if (context == null) return;

        if (StringUtils.isEmptyOrNull(localNumber) || StringUtils.isEmptyOrNull(remoteNumber)) return;

        if (StringUtils.isEmptyOrNull(name)) return;

        // Each notification is skipped when message notifications are turned off or the call
        // manager reports suppression.
        if (AsrEngineNames.isMessageNotificationDisabled() || CmmSIPCallManager.getInstance().isNotificationSuppressed()) {
            return;
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        // Content path: looks up a contact display name using the formatted remote number and
        // shows that name in place of the raw number when one is found.
        if (!StringUtils.isEmptyOrNull(content)) {
            if (!StringUtils.isEmptyOrNull(remoteNumber)) {
                String contactName = ZMPhoneSearchHelper.getInstance().getDisplayName(AsrEngineNames.formatPhoneNumber(remoteNumber), false);
                if (!StringUtils.isEmptyOrNull(contactName)) {
                    if (mainService != null) {
                        mainService.showPBXMessageNotification(localNumber, contactName, name, content);
                    }
                } else {
                    if (mainService != null) {
                        mainService.showPBXMessageNotification(localNumber, remoteNumber, name, content);
                    }
                }
            }
        } else {
            // Empty-content path: the session is looked up by localNumber, and a non-zero
            // notification option on it cancels the notification.
            CmmSIPMessageManager sipMessageManager = CmmSIPMessageManager.getInstance();
            SessionInfo sessionInfo = sipMessageManager.getSessionInfo(localNumber);

            PhoneProtos.PBXExtension ownerExtension = null;
            if (sessionInfo != null) {
                if (sessionInfo.getNotificationOption() != 0) {
                    return;
                }
                ownerExtension = sessionInfo.getExtension();
            }
            // Only sessions with an owner extension go through the ownership check; sessions
            // without one, or with no session info, always notify.
            if (ownerExtension != null) {
                PhoneProtos.PBXSessionEngaged sessionEngaged = sessionInfo.getEngaged();
                PhoneProtos.PBXExtension engagedExtension = sessionEngaged == null ? null : sessionEngaged.getExtension();
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                String myDeviceJId = null;
                if (zoomMessenger != null) {
                    ZoomBuddy myselfBuddy = zoomMessenger.getMyself();
                    myDeviceJId = myselfBuddy == null ? null : myselfBuddy.getJid();
                }

                boolean isJIdInDevices = sessionInfo.isJidInDevices(myDeviceJId);
                // Valid engagement means it exists, its expiration time is not earlier than
                // CmmTime.now(), and it has no extension or one whose JID matches this user's.
                // Example: an expired engagement on a device whose JID is not in the session
                // devices returns early.
                boolean isValid = sessionEngaged != null
                        && CmmTime.now() <= sessionEngaged.getExpirationTime()
                        && (engagedExtension == null ||
                        StringUtils.isSameString(myDeviceJId, engagedExtension.getJid()));
                if (!isJIdInDevices && !isValid) {
                    return;
                }
            }

            if (mainService != null) {
                mainService.showPBXMessageNotification(localNumber, remoteNumber, name, content);
            }
        }
    }

    public static void showTransferNotification(Context context, String sessionId, String remoteNumber, String name, String content, int type) {
        if (context == null || StringUtils.isEmptyOrNull(sessionId)) return;
        if (AsrEngineNames.isMessageNotificationDisabled()
                || CmmSIPCallManager.getInstance().isNotificationSuppressed()) {
            return;
        }

        // The session's notification option is consulted only when no remote number is supplied.
        if (StringUtils.isEmptyOrNull(remoteNumber)) {
            CmmSIPMessageManager sipMessageManager = CmmSIPMessageManager.getInstance();
            SessionInfo sessionInfo = sipMessageManager.getSessionInfo(sessionId);
            if (sessionInfo != null && sessionInfo.getNotificationOption() != 0) {
                return;
            }
        }

        Resources localResource = context.getResources();
        String title = null;
        String notificationContent = null;
        // type 0: transferred by me, 1: transferred to me
        if (type == 0) {
            title = localResource.getString(R.string.zm_pbx_message_notification_transfered_by_you_510500);
            notificationContent = localResource.getString(R.string.zm_pbx_message_notification_target_not_replied_510500, name);
        } else if (type == 1) {
            title = localResource.getString(R.string.zm_pbx_message_notification_transfered_to_you_510500);
            notificationContent = localResource.getString(R.string.zm_pbx_message_notification_transfered_to_you_msg_510500, name, content);
        }
        // Any type other than 0 or 1 leaves the title null, so no notification is shown.
        if (StringUtils.isEmptyOrNull(title) || StringUtils.isEmptyOrNull(notificationContent)) return;

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.showPBXMessageNotification(sessionId,
                    remoteNumber, true,
                    new BusinessUtils.NotificationText(title, notificationContent));
        }
    }
}
