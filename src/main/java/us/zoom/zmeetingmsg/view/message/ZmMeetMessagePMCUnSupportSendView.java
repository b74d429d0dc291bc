package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;

/**
 * A message the user sent that the chat of a meeting can't show.
 */
public class ZmMeetMessagePMCUnSupportSendView extends MessagePMCUnSupportSendView {

    public ZmMeetMessagePMCUnSupportSendView(Context context) {
        super(context);
    }
}
