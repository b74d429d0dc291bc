package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageTemplateView;

/**
 * A template message in Team Chat.
 */
public class ZmIMMessageTemplateView extends MessageTemplateView {

    public ZmIMMessageTemplateView(Context context) {
        super(context);
    }
}
