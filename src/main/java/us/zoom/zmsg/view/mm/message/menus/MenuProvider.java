package us.zoom.zmsg.view.mm.message.menus;

/**
 * The model a message menu manager builds its menus from (MessageMenuCreator.createDefaultProvider).
 * No caller reads a member of it yet.
 */
public interface MenuProvider {
}
