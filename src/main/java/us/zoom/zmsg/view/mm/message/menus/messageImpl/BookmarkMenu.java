/*
 * Adds one bookmark toggle to a message's context menu: an item tagged 54 that removes the
 * bookmark when the message is already starred, otherwise an item tagged 51 that adds it.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost.MessageMenuArgs;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class BookmarkMenu extends MessageMenuBase<MessageMenuArgs> {
    public static final int menuType = 0;

    public BookmarkMenu(@NonNull MessageMenuArgs m) {
        super(m);
    }

    @Override
    public void addMenuItems(@NonNull List<MenuItem2> menuItems, @NonNull MenuItemArguments m) {
        // Read-only messages, messages with bookmarking disabled and archived group messages
        // return at once, leaving the caller's list unchanged.
        if (getMessageItem().isReadOnly() || getMessageItem().bookmarkDisabled || m.isArchivedGroupMessage()) {
            return;
        }
        if (m.hasStarMessage()) {
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700), 54));
        } else {
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_274700), 51));
        }
    }
}
