/*
 * Opens a group chat in MeetingChatActivity using MeetingMessenger; everything else comes from
 * GroupChatNavigation.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.GroupChatNavigation;

public class MeetingChatNavigation extends GroupChatNavigation {

    public MeetingChatNavigation(ZMActivity activity, String groupId, Intent intent, boolean isAtContactsList, boolean isOpenThreadComment) {
        super(activity, groupId, intent, isAtContactsList, isOpenThreadComment);
    }

    @Override
    public Intent createIntent(Activity activity) {
        // Sets only the target class and adds no extras, unlike the intent built by
        // MeetingCommentActivityNavigation.
        return new Intent(activity, MeetingChatActivity.class);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
