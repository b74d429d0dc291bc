/*
 * Compose-shortcuts customization screen, built on MMCustomizeComposeShortcutsFragment. It
 * supplies the app-wide chat option, messenger instance and navigation singletons, and builds a
 * ComposeShortcutsAdapter already filled with the given items.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;

import java.util.List;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.fragment.MMCustomizeComposeShortcutsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

public class IMCustomizeComposeShortcutsFragment extends MMCustomizeComposeShortcutsFragment {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }

    @Override
    public ListAdapter2<BaseListItem> createAdapter(List<? extends BaseListItem> onShareInfo) {
        // A null list throws a NullPointerException; requireContext throws when the fragment is
        // detached, so the adapter is only built while attached.
        onShareInfo.getClass();
        Context context = this.requireContext();
        context.getClass();
        ComposeShortcutsAdapter adapter = new ComposeShortcutsAdapter(context);
        // The items are set before returning, so the caller receives a filled adapter.
        adapter.setData(onShareInfo);
        return adapter;
    }
}
