package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageFileSendView;

/**
 * A file message the user sent in Team Chat.
 */
public class ZmIMMessageFileSendView extends MessageFileSendView {

    public ZmIMMessageFileSendView(Context context) {
        super(context);
    }
}
