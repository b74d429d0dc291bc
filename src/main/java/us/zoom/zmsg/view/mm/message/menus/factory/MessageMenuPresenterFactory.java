/*
 * Supplies menus by wrapping the given InitParams in a MsgMenuPolicy, exposed through MenuFactory
 * as a MenuEntry whose entries are typed FileMenuItem.
 */
package us.zoom.zmsg.view.mm.message.menus.factory;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.message.menus.MenuEntry;
import us.zoom.zmsg.view.mm.message.menus.MenuFactory;
import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;

/**
 * Stateless singleton. Each createMenu call returns a new MsgMenuPolicy built from the given
 * args.
 */
public final class MessageMenuPresenterFactory implements
        MenuFactory<MsgMenuPolicy.InitParams, FileMenuItem> {
    public static final int DEFAULT_TYPE = 0;

    public static final MessageMenuPresenterFactory INSTANCE = new MessageMenuPresenterFactory();

    private MessageMenuPresenterFactory() {

    }

    @Override
    public MenuEntry<FileMenuItem> createMenu(@NonNull MsgMenuPolicy.InitParams args) {
        // The diamond infers MsgMenuPolicy<FileMenuItem> from the declared MenuEntry<FileMenuItem>
        // return type.
        return new MsgMenuPolicy<>(args);
    }
}
