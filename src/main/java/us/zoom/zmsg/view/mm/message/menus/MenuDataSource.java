package us.zoom.zmsg.view.mm.message.menus;

/**
 * Where a MenuProviderImpl takes its menus from. No caller reads a member of it yet.
 */
public final class MenuDataSource {
}
