/*
 * Supplies a message menu that adds nothing: its addMenuItems leaves the passed list untouched, so
 * the list keeps only entries that other code adds to it.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public class EmptyMessageMenu extends MessageMenuBase<MessageMenuHost.MessageMenuArgs> {

    public EmptyMessageMenu(MessageMenuHost.MessageMenuArgs contextArgs) {
        super(contextArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> items, MenuItemArguments itemArguments) {
    }
}
