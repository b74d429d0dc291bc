/*
 * Menu action that opens the message's file through the behaviour inherited from
 * MessageSaveActions, and identifies itself with view type 27.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.comm.MessageSaveActions;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public class MsgOpCommonAction extends MessageSaveActions implements MessageViewCallback {
    public MsgOpCommonAction(MessageContext navContext) {
        super(navContext);
    }

    @Override
    public int getViewType() {
        return 27;
    }

    @Override
    public void onBindView(@NonNull Fragment f, @NonNull MenuItem2 item, @NonNull MessageItem svrMessage) {
        // Passes 0 as the second argument; the fragment and menu item are not used here.
        openMessageFile(svrMessage, 0);
    }


}
