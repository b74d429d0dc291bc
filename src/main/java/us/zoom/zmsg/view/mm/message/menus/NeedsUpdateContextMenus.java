package us.zoom.zmsg.view.mm.message.menus;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/**
 * The entries that follow the message's live state: edit, for a message the user may edit now,
 * unless the message's own menu already offers it.
 */
public class NeedsUpdateContextMenus implements MessageMenuHost {

    public static final int ACTION_EDIT = 24;

    @NonNull
    private final MessageMenuHost.MessageMenuArgs menuArgs;

    public NeedsUpdateContextMenus(@NonNull MessageMenuHost.MessageMenuArgs menuArgs) {
        this.menuArgs = menuArgs;
    }

    @Override
    public void addMenuItems(List<MenuItem2> menuItems, MenuItemArguments args) {
        MessageItem item = menuArgs.getMessageItem();
        if (item == null || menuArgs.getActivity() == null || !args.isEditable() || item.isReadOnly()
                || item.isEditDisabled || args.hasSendFail() || args.hasSending() || args.hasCanceled()) {
            return;
        }
        for (MenuItem2 menuItem : menuItems) {
            if (menuItem.getAction() == ACTION_EDIT) {
                return;
            }
        }
        menuItems.add(new MenuItem2(menuArgs.getActivity().getString(R.string.zm_mm_lbl_edit_message_19884), ACTION_EDIT));
    }
}
