package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;

/**
 * A message the user sent that Team Chat can't show.
 */
public class ZmIMMessagePMCUnSupportSendView extends MessagePMCUnSupportSendView {

    public ZmIMMessagePMCUnSupportSendView(Context context) {
        super(context);
    }
}
