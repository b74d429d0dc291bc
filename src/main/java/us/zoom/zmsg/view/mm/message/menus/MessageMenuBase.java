package us.zoom.zmsg.view.mm.message.menus;

import android.content.Context;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/**
 * Base of the message menus: holds the menu's arguments and adds the entries that several menus
 * share (delete, message links).
 */
public abstract class MessageMenuBase<T extends MessageMenuHost.MessageMenuArgs> implements MessageMenuHost {

    /** Action ids of the shared entries. */
    public static final int ACTION_MESSAGE_LINK = 3;
    public static final int ACTION_COPY_LINK = 15;
    public static final int ACTION_DELETE = 72;

    private final T args;

    protected MessageMenuBase(T args) {
        this.args = args;
    }

    public T getArgs() {
        return args;
    }

    public MessageItem getMessageItem() {
        return args.getMessageItem();
    }

    public ZMActivity getActivity() {
        return args.getActivity();
    }

    /**
     * Adds the delete entry for a sent message, shown in the destructive colour. isDeleteable is
     * false when only admin rights allow the delete; the entry is the same, and the handler
     * checks the rights again when it runs.
     */
    protected void addDeleteMenuItems(List<MenuItem2> menuItems, Context context, boolean isDeleteable) {
        menuItems.add(new MenuItem2(context.getString(R.string.zm_lbl_delete), ACTION_DELETE,
                context.getResources().getColor(R.color.zm_v2_txt_desctructive)));
    }

    /**
     * Adds the entry that shares a link to the message and, when withCopyLink is set, the entry
     * that copies it, unless the menu already holds one.
     */
    protected void addDeepLinkMenuItems(List<MenuItem2> menuItems, MenuItemArguments args, Context context, boolean withCopyLink) {
        menuItems.add(new MenuItem2(context.getString(R.string.zm_mm_lbl_share_message_link), ACTION_MESSAGE_LINK));
        if (withCopyLink) {
            for (MenuItem2 item : menuItems) {
                if (item.getAction() == ACTION_COPY_LINK) {
                    return;
                }
            }
            menuItems.add(new MenuItem2(context.getString(R.string.zm_mm_copy_link_68764), ACTION_COPY_LINK));
        }
    }
}
