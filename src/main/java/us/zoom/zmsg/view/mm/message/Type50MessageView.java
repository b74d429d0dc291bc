package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;

/**
 * A message of type 50: its text.
 */
public class Type50MessageView extends SimpleTextMessageView {

    protected final ChatNavContext viewFactory;

    public Type50MessageView(Context context, ChatNavContext viewFactory) {
        super(context);
        this.viewFactory = viewFactory;
    }
}
