package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;

/**
 * A message of types 45 and 46: its text.
 */
public class Type45MessageView extends SimpleTextMessageView {

    protected final ChatNavContext viewFactory;

    public Type45MessageView(Context context, ChatNavContext viewFactory) {
        super(context);
        this.viewFactory = viewFactory;
    }
}
