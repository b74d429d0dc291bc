/*
 * Opens a one-to-one chat with a contact in MMChatActivity, except that a contact from the shared
 * global directory is sent to its details page through IMainService, looked up via ServiceBridge.
 * shouldSkipNavigation both makes that detour and returns true for such contacts.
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
import us.zoom.zmsg.navigation.chat.OneToOneContactNavigation;

public class SharedDirectoryBuddyChatNavigator extends OneToOneContactNavigation {

    public SharedDirectoryBuddyChatNavigator(ZMActivity activity,
            @NonNull ZmBuddyMetaInfo contact, String initMsg, boolean needSaveOpenTime) {
        super(activity, contact, initMsg, needSaveOpenTime);
    }

    @Override
    public boolean shouldSkipNavigation(Activity activity, ZmBuddyMetaInfo contact) {
        // Shared global directory contacts open their details page instead of a chat
        if (contact.isSharedGlobalDirectory()) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.showBookItemDetailsActivity(activity, contact);
            }
            // Returns true even when IMainService is unavailable, so navigation is reported as
            // skipped whether or not the details page opened.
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
