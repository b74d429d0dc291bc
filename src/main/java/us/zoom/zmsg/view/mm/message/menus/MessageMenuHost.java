package us.zoom.zmsg.view.mm.message.menus;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/**
 * A builder of a message's context menu: it appends its entries to the list it is given.
 */
public interface MessageMenuHost extends MenuEntry<MenuItem2> {

    @Override
    void addMenuItems(List<MenuItem2> menuItems, MenuItemArguments args);

    /** The model the menu's entries are built from. */
    default MenuProvider getModel() {
        return us.zoom.zmsg.view.mm.message.menus.factory.MessageMenuCreator.INSTANCE.createDefaultProvider();
    }

    /**
     * What a menu is built for: the message, the activity that shows the menu and one extra value
     * the caller hands on.
     */
    class MessageMenuArgs {
        private final MessageItem messageItem;
        private final ZMActivity activity;
        private final Object extra;

        public MessageMenuArgs(MessageItem messageItem, ZMActivity activity, Object extra) {
            this.messageItem = messageItem;
            this.activity = activity;
            this.extra = extra;
        }

        public MessageItem getMessageItem() {
            return messageItem;
        }

        public ZMActivity getActivity() {
            return activity;
        }

        public Object getExtra() {
            return extra;
        }
    }
}
