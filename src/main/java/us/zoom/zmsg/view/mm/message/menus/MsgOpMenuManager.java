package us.zoom.zmsg.view.mm.message.menus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.mm.message.menus.factory.MessageMenuCreator;

/**
 * Builds the context menus of a message: for the message itself, the menu its type gets, then the
 * entries that follow its live state and the default ones (subclasses say which); for one of its
 * files, the file menus the subclass makes. The message's menu gives the arguments all parts are
 * built with.
 */
public abstract class MsgOpMenuManager {

    @NonNull
    private final MessageMenu messageMenu;

    protected MsgOpMenuManager(@NonNull MessageMenu messageMenu) {
        this.messageMenu = messageMenu;
    }

    @NonNull
    public MessageMenu getMessageMenu() {
        return messageMenu;
    }

    /** The menus of a file of the message. */
    public abstract MenusList<MenuEntry<FileMenuItem>, FileMenuItem> createFileMenus(@NonNull MsgMenuPolicy.InitParams init);

    /** Adds the menus whose entries follow the message's live state. */
    public abstract <R extends MessageMenuHost.MessageMenuArgs> void addNeedsUpdateMenus(@NonNull MenusList<MessageMenuHost, MenuItem2> list, R r);

    /** Adds the menus every message gets. */
    public abstract <R extends MessageMenuHost.MessageMenuArgs> void addDefaultMenus(@NonNull MenusList<MessageMenuHost, MenuItem2> list, R r);

    /** The menus of the message, for the arguments its type maps to. */
    @NonNull
    public <R extends MessageMenuHost.MessageMenuArgs> MenusList<MessageMenuHost, MenuItem2> apply(@NonNull R args) {
        MenusList<MessageMenuHost, MenuItem2> list = new MenusList<>(messageMenu);
        MessageMenuHost typeMenu = MessageMenuCreator.INSTANCE.createMenu(args);
        if (typeMenu != null) {
            list.add(typeMenu);
        }
        addNeedsUpdateMenus(list, args);
        addDefaultMenus(list, args);
        return list;
    }

    /** The menus of one file of the message. */
    @NonNull
    public MenusList<MenuEntry<FileMenuItem>, FileMenuItem> apply(@NonNull MsgMenuPolicy.InitParams params) {
        return createFileMenus(params);
    }

    /**
     * The parts of a menu, in order; get() builds the entries with the message menu's arguments.
     */
    public static class MenusList<E extends MenuEntry<T>, T> {

        @Nullable
        private final MessageMenu messageMenu;
        private final List<E> entries = new ArrayList<>();

        public MenusList(@Nullable MessageMenu messageMenu) {
            this.messageMenu = messageMenu;
        }

        public void add(@NonNull E entry) {
            entries.add(entry);
        }

        /** The entries of every part; empty when the arguments can't be built. */
        @NonNull
        public ArrayList<T> get() {
            ArrayList<T> items = new ArrayList<>();
            MenuItemArguments args = messageMenu == null ? null : messageMenu.buildMenuArguments();
            if (args == null) {
                return items;
            }
            for (E entry : entries) {
                entry.addMenuItems(items, args);
            }
            return items;
        }
    }

    /** Shared menu lists. */
    public static final class Controllers {

        private Controllers() {
        }

        /** A menu with no parts: get() gives no entries. */
        @NonNull
        public static <E extends MenuEntry<T>, T> MenusList<E, T> emptyMenusList() {
            return new MenusList<>(null);
        }
    }
}
