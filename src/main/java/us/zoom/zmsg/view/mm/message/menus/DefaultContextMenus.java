package us.zoom.zmsg.view.mm.message.menus;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/**
 * The entries every message with text gets: copy text, where the account allows copying, unless
 * the message's own menu already offers it.
 */
public class DefaultContextMenus implements MessageMenuHost {

    public static final int ACTION_COPY_TEXT = 21;

    @NonNull
    private final MessageMenuHost.MessageMenuArgs menuArgs;

    public DefaultContextMenus(@NonNull MessageMenuHost.MessageMenuArgs menuArgs) {
        this.menuArgs = menuArgs;
    }

    @Override
    public void addMenuItems(List<MenuItem2> menuItems, MenuItemArguments args) {
        MessageItem item = menuArgs.getMessageItem();
        if (item == null || menuArgs.getActivity() == null || !args.enableMsgCopy() || TextUtils.isEmpty(item.messageText)) {
            return;
        }
        for (MenuItem2 menuItem : menuItems) {
            if (menuItem.getAction() == ACTION_COPY_TEXT) {
                return;
            }
        }
        menuItems.add(new MenuItem2(menuArgs.getActivity().getString(R.string.zm_mm_lbl_copy_text_137127), ACTION_COPY_TEXT));
    }
}
