package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;

/**
 * A received file message in the chat of a meeting.
 */
public class ZmMeetMessageFileReceiveView extends MessageFileReceiveView {

    public ZmMeetMessageFileReceiveView(Context context) {
        super(context);
    }
}
