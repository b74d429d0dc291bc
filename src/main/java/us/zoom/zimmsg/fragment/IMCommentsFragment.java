package us.zoom.zimmsg.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/**
 * Binds the shared thread screen to the IM singletons for chat options and messenger.
 */
public class IMCommentsFragment extends MMCommentsFragment {

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    /** A tap on the thread's banner scrolls the thread to the message at that position. */
    public static void handleViewAction(@NonNull IMCommentsFragment fragment, int position, View view) {
        if (fragment.commentsRecyclerView != null && position >= 0 && position < fragment.getComments().size()) {
            fragment.commentsRecyclerView.scrollToPosition(position);
        }
    }
}
