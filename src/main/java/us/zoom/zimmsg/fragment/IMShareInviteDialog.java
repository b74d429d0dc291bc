package us.zoom.zimmsg.fragment;

import android.content.Context;
import android.os.Bundle;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.fragment.ShareInviteDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

/**
 * Share-invite menu of the IM chat, as the meeting's MeetShareInviteDialog.
 */
public class IMShareInviteDialog extends ShareInviteDialog {

    public static ShareInviteDialog newInstance(String sessionId, String linkId, long ttl) {
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        args.putString("link_id", linkId);
        args.putLong("ttl", ttl);
        IMShareInviteDialog dialog = new IMShareInviteDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }

    @Override
    public void refreshMenu() {
    }

    @Override
    public ReactionContextMenuDialog.Builder createContextMenu(Context context, Long ttl) {
        // No menu builder is made once the dialog is detached.
        return !isAdded() ? null : new ReactionContextMenuDialog.Builder(context);
    }
}
