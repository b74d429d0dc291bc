package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The mark above the first message the user has not seen yet (type 36).
 */
public class MessageBelowNewMsgView extends SimpleTextMessageView {

    protected final MessengerInstance messengerInst;

    public MessageBelowNewMsgView(Context context, MessengerInstance messengerInst) {
        super(context);
        this.messengerInst = messengerInst;
    }

    @Override
    protected CharSequence getBodyText(MessageItem item) {
        return getContext().getString(R.string.zm_msg_new_messages_below);
    }
}
