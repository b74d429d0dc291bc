package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A message of types 59 and 60: its text.
 */
public class CallMessageView extends SimpleTextMessageView {

    protected final MessengerInstance messengerInst;
    protected final ChatNavContext viewFactory;

    public CallMessageView(Context context, MessengerInstance messengerInst, ChatNavContext viewFactory) {
        super(context);
        this.messengerInst = messengerInst;
        this.viewFactory = viewFactory;
    }
}
