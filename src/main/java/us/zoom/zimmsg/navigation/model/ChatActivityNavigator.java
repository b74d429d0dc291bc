/*
 * Binds the group chat navigation to MMChatActivity as the screen it starts and to the messenger
 * instance from MessengerModule; every constructor argument goes unchanged to the superclass.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.MMChatActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.GroupChatNavigation;

public class ChatActivityNavigator extends GroupChatNavigation {

    public ChatActivityNavigator(ZMActivity activity,
            @NonNull String in, Intent intent,
            boolean fromPushNotification, boolean jumpToChatThread) {
        super(activity, in, intent, fromPushNotification, jumpToChatThread);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(activity, MMChatActivity.class);
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
