/*
 * Opens a one-to-one chat with a contact in MeetingChatActivity, bound to MeetingMessenger,
 * through the shared OneToOneContactNavigation flow. Contacts from the shared global directory are
 * sent to the main service's book item details screen, and the chat is skipped.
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
import us.zoom.zmsg.navigation.chat.OneToOneContactNavigation;

public class MeetingChatBuddyMetaNavigation extends OneToOneContactNavigation {
    public MeetingChatBuddyMetaNavigation(ZMActivity activity, ZmBuddyMetaInfo bi, String jid, boolean shouldReturnResult) {
        super(activity, bi, jid, shouldReturnResult);
    }

    @Override
    public boolean shouldSkipNavigation(Activity activity, ZmBuddyMetaInfo bi) {
        // Returns true for directory contacts even when IMainService is not registered, so in that
        // case nothing opens. bi must be non-null here because it is dereferenced without a check.
        if (bi.isSharedGlobalDirectory()) {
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
