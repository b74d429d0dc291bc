package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;

/**
 * A received message the chat of a meeting can't show.
 */
public class ZmMeetMessagePMCUnSupportReceiveView extends MessagePMCUnSupportReceiveView {

    public ZmMeetMessagePMCUnSupportReceiveView(Context context) {
        super(context);
    }
}
