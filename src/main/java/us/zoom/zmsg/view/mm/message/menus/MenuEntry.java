package us.zoom.zmsg.view.mm.message.menus;

import java.util.List;

import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/**
 * One part of a context menu: it appends its entries (of type T) to the menu being built, given
 * the menu's arguments.
 */
public interface MenuEntry<T> {

    void addMenuItems(List<T> menuItems, MenuItemArguments args);
}
