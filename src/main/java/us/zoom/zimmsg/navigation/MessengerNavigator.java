package us.zoom.zimmsg.navigation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListViewModel;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Carries out the navigation actions team chat pages post (IMChatListViewModel's event data).
 */
public class MessengerNavigator {
    private static final String TAG = "MessengerNavigator";

    /** EVENT_OPEN_SESSION from a chat list page: opens the chat of the tapped row. Other actions: logged only. */
    public void handleAction(@NonNull Fragment fragment, int action) {
        if (action == IMChatListViewModel.EVENT_OPEN_SESSION && fragment instanceof IMCommChatListFragment) {
            ChatListItem item = ((IMCommChatListFragment) fragment).getListViewModel().getClickedItem();
            if (item != null) {
                ChatNavigationHelper.openChatSession(fragment, MessengerModule.getInstance().getZoomMessenger(), item.getSessionId());
            }
            return;
        }
        LogHelper.info(TAG, "handleAction: no handler for " + action + " from " + fragment.getClass().getSimpleName(), new Object[0]);
    }
}
