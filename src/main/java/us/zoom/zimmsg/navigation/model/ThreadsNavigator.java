/*
 * Opens threads from a message context hosted in a fragment. On tablets it shows the threads
 * dialog through ChatNavigationHelper on the parent fragment manager. On phones it builds session
 * arguments from the anchor and starts IMThreadsFragment in a SimpleActivity with the request
 * code.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.thread.ThreadMsgContextFragNav;

public class ThreadsNavigator extends ThreadMsgContextFragNav {

    public ThreadsNavigator(@NonNull androidx.fragment.app.Fragment fragment,
            MMContentMessageAnchorInfo messageInfo, boolean isChat, int actionId) {
        super(fragment, messageInfo, isChat, actionId);
    }

    @Override
    public void navigate() {
        // A missing fragment or anchor makes navigation a silent no-op on both kinds of device.
        if (fragment == null) return;
        if (anchorItem == null) return;

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // The tablet branch hands over the anchor without building a bundle; only the phone
            // branch calls buildSessionArgs itself.
            ChatNavigationHelper.showThreadsDialog(fragment.getParentFragmentManager(), anchorItem, showFromChat, code);
        } else {
            Bundle args = MessageNavigationHelper.buildSessionArgs(MessengerModule.getMessengerInstance(), anchorItem);
            if (args == null) return;
            SimpleActivity.show(fragment, IMThreadsFragment.class.getName(), args, code);
        }
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
