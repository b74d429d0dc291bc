package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;

/**
 * A reaction message (types 69 and 70): its text.
 */
public class ReactionMessageView extends SimpleTextMessageView {

    protected final ChatNavContext viewFactory;

    public ReactionMessageView(Context context, ChatNavContext viewFactory) {
        super(context);
        this.viewFactory = viewFactory;
    }
}
