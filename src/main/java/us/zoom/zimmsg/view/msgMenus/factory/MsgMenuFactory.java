package us.zoom.zimmsg.view.msgMenus.factory;

import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.message.menus.MenuContexts;
import us.zoom.zmsg.view.mm.message.menus.MenusFactory;
import us.zoom.zmsg.view.mm.message.menus.MenusList;
import us.zoom.zimmsg.view.msgMenus.IMMsgOpMenusList;

/**
 * A new menu list is built on every call, so the shared INSTANCE holds no per-message state.
 */
public final class MsgMenuFactory implements MenusFactory<MenuContexts.MessageContext, FileMenuItem> {
    public static final int $stable = 0;
    public static final MsgMenuFactory INSTANCE = new MsgMenuFactory();

    private MsgMenuFactory() {
    }

    @Override
    public MenusList<FileMenuItem> createMenu(MenuContexts.MessageContext context) {
        return new IMMsgOpMenusList(context);
    }
}
