package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.view.mm.message.MessageViewBinder;

/**
 * A chat message the user sent in Team Chat.
 */
public class IMMessageViewBinder extends MessageViewBinder {

    public IMMessageViewBinder(Context context, ChatNavContext navContext) {
        super(context, navContext);
    }
}
