package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.view.mm.message.MessageViewAdapter;

/**
 * A received chat message in Team Chat.
 */
public class IMMessageViewAdapter extends MessageViewAdapter {

    public IMMessageViewAdapter(Context context, ChatNavContext navContext) {
        super(context, navContext);
    }
}
