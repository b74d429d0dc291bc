package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;

/**
 * A received file message in Team Chat.
 */
public class ZmIMMessageFileReceiveView extends MessageFileReceiveView {

    public ZmIMMessageFileReceiveView(Context context) {
        super(context);
    }
}
