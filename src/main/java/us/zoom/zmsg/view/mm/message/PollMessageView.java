package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;

/**
 * A poll (types 83 and 84): its text.
 */
public class PollMessageView extends SimpleTextMessageView {

    protected final ChatNavContext viewFactory;

    public PollMessageView(Context context, ChatNavContext viewFactory) {
        super(context);
        this.viewFactory = viewFactory;
    }
}
