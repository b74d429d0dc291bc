package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageTemplateView;

/**
 * A template message in the chat of a meeting.
 */
public class ZmMeetMessageTemplateView extends MessageTemplateView {

    public ZmMeetMessageTemplateView(Context context) {
        super(context);
    }
}
