/*
 * Supplies the menu lists for the operation menu of a meeting chat message. File menus come from
 * MessageMenuFactory as a single entry in a list bound to the message menu. The needs-update and
 * default hooks each append one context-menu group built from the given arguments.
 */
package us.zoom.zmeetingmsg.view.msgMenus;

import androidx.annotation.NonNull;

import us.zoom.zmeetingmsg.view.msgMenus.factory.MessageMenuFactory;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.DefaultContextMenus;
import us.zoom.zmsg.view.mm.message.menus.MenuEntry;
import us.zoom.zmsg.view.mm.message.menus.MessageMenu;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;
import us.zoom.zmsg.view.mm.message.menus.MsgOpMenuManager;
import us.zoom.zmsg.view.mm.message.menus.NeedsUpdateContextMenus;

public final class MeetingMsgOpMenuManager extends MsgOpMenuManager {

    public static final int MENU_TYPE = 0;

    public MeetingMsgOpMenuManager(@NonNull MessageMenu menu) {
        super(menu);
    }

    @Override
    public MenusList<MenuEntry<FileMenuItem>, FileMenuItem> createFileMenus(@NonNull MsgMenuPolicy.InitParams init) {
        // When the factory returns null for these init parameters, the shared empty list from
        // Controllers is returned, so callers never get null.
        MenuEntry<FileMenuItem> menuItem = MessageMenuFactory.INSTANCE.createMenu(init);
        if (menuItem != null) {
            MenusList<MenuEntry<FileMenuItem>, FileMenuItem> menus = new MenusList<>(getMessageMenu());
            menus.add(menuItem);
            return menus;
        }
        return Controllers.emptyMenusList();
    }

    @Override
    public <R extends MessageMenuHost.MessageMenuArgs> void addNeedsUpdateMenus(@NonNull MenusList<MessageMenuHost, MenuItem2> list, R r) {
        // Appends without checking what the list already holds, so calling it twice adds two
        // groups.
        list.add(new NeedsUpdateContextMenus(r));
    }

    @Override
    public <R extends MessageMenuHost.MessageMenuArgs> void addDefaultMenus(@NonNull MenusList<MessageMenuHost, MenuItem2> list, R r) {
        // Like the needs-update hook, this adds one group built from the same argument object.
        list.add(new DefaultContextMenus(r));
    }
}
