package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.widget.TextView;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A received chat message: its text.
 */
public class ChatReceiveMessageView extends AbsMessageView {

    private final TextView textView;
    protected final ChatNavContext navContext;

    /** navContext makes the parts of the message (file cards, emoji text) for its context. */
    public ChatReceiveMessageView(Context context, ChatNavContext navContext) {
        super(context);
        this.navContext = navContext;
        textView = new TextView(context);
        addView(textView);
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        textView.setText(item == null ? null : item.messageText);
    }
}
