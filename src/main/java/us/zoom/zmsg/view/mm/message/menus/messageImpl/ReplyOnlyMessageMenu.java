/*
 * Supplies a message menu that offers at most one entry, the add-reply item.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class ReplyOnlyMessageMenu extends MessageMenuBase<MessageMenuHost.MessageMenuArgs> {

    public ReplyOnlyMessageMenu(MessageMenuHost.MessageMenuArgs contextArgs) {
        super(contextArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> items, MenuItemArguments itemArguments) {
        // Read-only messages get no entry even when the arguments enable reply, so both checks
        // must pass for the item to appear.
        if (!this.getMessageItem().isReadOnly()) {
            if (itemArguments.hasReplyEnable()) {
                // The label comes from the activity's string resources, so getActivity must return
                // a usable activity here.
                items.add(new MenuItem2(this.getActivity().getString(R.string.zm_lbl_add_reply_88133), 6));
            }
        }
    }
}
