package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;

/**
 * A message that quotes another (types 67 and 68): its text.
 */
public class QuoteMessageView extends SimpleTextMessageView {

    protected final ChatNavContext viewFactory;

    public QuoteMessageView(Context context, ChatNavContext viewFactory) {
        super(context);
        this.viewFactory = viewFactory;
    }
}
