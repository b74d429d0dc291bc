/*
 * Opens a one-to-one chat for a ZoomBuddy in MeetingChatActivity, bound to MeetingMessenger,
 * through OneToOneBuddyNavigation. Shared global directory contacts get the main service's book
 * item details screen instead of a chat.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.OneToOneBuddyNavigation;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public class MeetingChatBuddyNavigation extends OneToOneBuddyNavigation {
    public MeetingChatBuddyNavigation(ZMActivity activity, ZoomBuddy buddy, Intent intent, boolean isSelectFromMM, boolean isAtContactsList) {
        super(activity, buddy, intent, isSelectFromMM, isAtContactsList);
    }

    @Override
    public boolean shouldSkipNavigation(Activity activity, ZmBuddyMetaInfo bi) {
        // A null bi is not skipped and falls through to false. A directory contact is skipped by
        // returning true whether or not IMainService is registered, so with no service nothing
        // opens at all.
        if (bi != null && bi.isSharedGlobalDirectory()) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                iMainService.showBookItemDetailsActivity(activity, bi);
            }
            return true;
        }
        return false;
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(activity, MeetingChatActivity.class);
    }
}
