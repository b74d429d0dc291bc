package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageFileSendView;

/**
 * A file message the user sent in the chat of a meeting.
 */
public class ZmMeetMessageFileSendView extends MessageFileSendView {

    public ZmMeetMessageFileSendView(Context context) {
        super(context);
    }
}
