/*
 * Specializes the one-to-one phone chat navigation so that the buddy chat screen opens through
 * ChatNavigationHelper once a contact is ready. It also binds the navigation to the messenger
 * instance from MessengerModule.
 */
package us.zoom.zimmsg.navigation.model;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.OneToOnePhoneNavigation;

public class BuddyChatNavigator extends OneToOnePhoneNavigation {

    public BuddyChatNavigator(ZMActivity activity,
            @NonNull ZmBuddyMetaInfo contact, boolean needSaveOpenTime, String initMsg,
            boolean checkJid) {
        super(activity, contact, needSaveOpenTime, initMsg, checkJid);
    }

    @Override
    public void onContactReady(ZmBuddyMetaInfo contact, String initMsg) {
        ChatNavigationHelper.openBuddyActivity(activity, contact, initMsg, needSaveOpenTime);
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
