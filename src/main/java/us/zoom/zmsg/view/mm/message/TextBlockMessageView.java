package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;

/**
 * A message whose body is a block of formatted text (type 66): its text.
 */
public class TextBlockMessageView extends SimpleTextMessageView {

    protected final ChatNavContext viewFactory;

    public TextBlockMessageView(Context context, ChatNavContext viewFactory) {
        super(context);
        this.viewFactory = viewFactory;
    }
}
