package us.zoom.zmsg.view.mm.message.menus;

/**
 * Makes the menu part (entries of type T) for what a menu is built for (P).
 */
public interface MenuFactory<P, T> {

    MenuEntry<T> createMenu(P params);
}
