/*
 * Shows the threads list for a message session in an MMThreadsDialogFragment. navigate builds the
 * arguments from the anchor through MessageNavigationHelper and adds the request code and the
 * show_from_chat flag. It then shows the dialog synchronously, using its class name as the tag.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMThreadsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.NavContextHolder;

public class ThreadsDialogNavigator implements NavContextHolder {

    private final MMContentMessageAnchorInfo anchorInfo;
    private final int requestCode;

    private final FragmentManager fragmentManager;
    /**
     * Copied from the constructor's isChat argument and written to the arguments as
     * show_from_chat.
     */
    private final boolean showFromChat;

    public ThreadsDialogNavigator(@Nullable FragmentManager fragmentManager,
            @NonNull MMContentMessageAnchorInfo anchorInfo, boolean isChat, int requestCode) {
        this.fragmentManager = fragmentManager;
        this.anchorInfo = anchorInfo;
        this.showFromChat = isChat;
        this.requestCode = requestCode;
    }

    @Override
    public void navigate() {

        MMThreadsDialogFragment result = new MMThreadsDialogFragment();
        // The tag checked here is the same one passed to showNow below, so both must change
        // together.
        if (!ZMDialogFragment.shouldShow(fragmentManager,
                MMThreadsDialogFragment.class.getName(), null)) return;

        Bundle args = MessageNavigationHelper.buildSessionArgs(MessengerModule.getMessengerInstance(), anchorInfo);
        // A null bundle from the helper stops navigation before anything is shown.
        if (args == null) return;

        args.putInt("fragment_result_request_code", requestCode);
        args.putBoolean("show_from_chat", showFromChat);
        result.setArguments(args);
        result.showNow(fragmentManager, MMThreadsDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
