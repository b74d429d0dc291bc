package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;

/**
 * A received message Team Chat can't show.
 */
public class ZmIMMessagePMCUnSupportReceiveView extends MessagePMCUnSupportReceiveView {

    public ZmIMMessagePMCUnSupportReceiveView(Context context) {
        super(context);
    }
}
