/*
 * Supplies the threads screen for message-context thread navigation. The fragment is named by the
 * IMThreadsFragment class name, and the messenger instance comes from MessengerModule.
 */
package us.zoom.zimmsg.navigation.model;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.ThreadMsgContextNav;

public class ThreadsActivityNavigator extends ThreadMsgContextNav {

    public ThreadsActivityNavigator(@NonNull ZMActivity activity,
            MMContentMessageAnchorInfo messageInfo) {
        super(activity, messageInfo);
    }

    @Override
    public String getFragmentClassName() {
        return IMThreadsFragment.class.getName();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
