/*
 * Appends a single share item, tagged 9, to the caller's context-menu list unless the message is
 * read-only.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost.MessageMenuArgs;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class ShareMenu extends MessageMenuBase<MessageMenuArgs> {
    public static final int menuType = 0;

    public ShareMenu(@NonNull MessageMenuArgs m) {
        super(m);
    }

    @Override
    public void addMenuItems(@NonNull List<MenuItem2> menuItems, @NonNull MenuItemArguments m) {
        // A read-only message returns here, so no share item is added and the list is left as it
        // was.
        if (getMessageItem().isReadOnly()) {
            return;
        }
        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_btn_share), 9));
    }
}
