package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;

/**
 * A GIF message (types 32 and 33): its text.
 */
public class Type32MessageView extends SimpleTextMessageView {

    protected final ChatNavContext viewFactory;

    public Type32MessageView(Context context, ChatNavContext viewFactory) {
        super(context);
        this.viewFactory = viewFactory;
    }
}
