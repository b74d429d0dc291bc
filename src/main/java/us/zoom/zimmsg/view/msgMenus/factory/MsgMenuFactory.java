/*
 * Supplies message operation menus through one shared instance: each createMenu call wraps the
 * given policy init parameters in a new IMMsgOpMenusList.
 */
package us.zoom.zimmsg.view.msgMenus.factory;

import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;
import us.zoom.zmsg.view.mm.message.menus.MenuFactory;
import us.zoom.zmsg.view.mm.message.menus.MenuEntry;
import us.zoom.zimmsg.view.msgMenus.IMMsgOpMenusList;

public final class MsgMenuFactory implements MenuFactory<MsgMenuPolicy.InitParams, FileMenuItem> {
    public static final int $stable = 0;
    public static final MsgMenuFactory INSTANCE = new MsgMenuFactory();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private MsgMenuFactory() {
    }

    @Override
    public MenuEntry<FileMenuItem> createMenu(MsgMenuPolicy.InitParams context) {
        return new IMMsgOpMenusList(context);
    }
}
