/*
 * Behaves exactly like FullMessageMenu, which already adds nothing for items marked restricted.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

public final class RestrictedMessageMenu extends FullMessageMenu {

    public RestrictedMessageMenu(FullMessageMenu.FullMessageMenuArgs fullMessageMenuArgs) {
        super(fullMessageMenuArgs);
    }
}
