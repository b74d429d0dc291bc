/*
 * Chat navigation that opens MMChatActivity but sends contacts from the shared global directory to
 * their details page through IMainService. It mirrors the contact-based variant in this package.
 * The differences are that its constructor takes a ZoomBuddy rather than a ZmBuddyMetaInfo and
 * that it accepts a null contact in shouldSkipNavigation.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.MMChatActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.OneToOneBuddyNavigation;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public class SharedDirectoryChatNavigator extends OneToOneBuddyNavigation {

    public SharedDirectoryChatNavigator(ZMActivity activity,
            ZoomBuddy zb, Intent intent,
            boolean fromPushNotification, boolean jumpToChatThread) {
        super(activity, zb, intent, fromPushNotification, jumpToChatThread);
    }

    @Override
    public boolean shouldSkipNavigation(Activity activity, ZmBuddyMetaInfo contact) {
        // Shared global directory contacts open their details page instead of a chat
        if (contact != null && contact.isSharedGlobalDirectory()) {
            IMainService service = ServiceBridge.getInstance()
                    .getService(IMainService.class);
            if (service != null) {
                service.showBookItemDetailsActivity(activity, contact);
            }
            // true is returned even if IMainService is missing, in which case nothing is shown.
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(activity, MMChatActivity.class);
    }

}
