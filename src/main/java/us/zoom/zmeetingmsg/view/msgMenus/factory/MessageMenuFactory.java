/*
 * Supplies meeting-chat message menus: the one shared INSTANCE turns each message's init
 * parameters into a MeetingMsgMenuPolicy that produces file menu items.
 */
package us.zoom.zmeetingmsg.view.msgMenus.factory;

import us.zoom.zmeetingmsg.view.msgMenus.MeetingMsgMenuPolicy;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.message.menus.MenuFactory;
import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;

public final class MessageMenuFactory implements MenuFactory<MsgMenuPolicy.InitParams, FileMenuItem> {
    public static final int $stable = 0;

    public static final MessageMenuFactory INSTANCE = new MessageMenuFactory();

    /**
     * Private, so INSTANCE stays the only factory.
     */
    private MessageMenuFactory() {
    }

    @Override
    public MsgMenuPolicy<FileMenuItem> createMenu(MsgMenuPolicy.InitParams messageInfo) {
        return new MeetingMsgMenuPolicy(messageInfo);
    }
}
