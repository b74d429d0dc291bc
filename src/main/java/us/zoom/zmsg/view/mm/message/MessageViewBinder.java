package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A chat message the user sent (Team Chat): its text.
 */
public class MessageViewBinder extends AbsMessageView {

    private final TextView textView;
    protected final ChatNavContext navContext;

    /** navContext makes the parts of the message (file cards, emoji text) for its context. */
    public MessageViewBinder(Context context, ChatNavContext navContext) {
        super(context);
        this.navContext = navContext;
        textView = new TextView(context);
        textView.setGravity(Gravity.END);
        addView(textView);
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        textView.setText(item == null ? null : item.messageText);
    }
}
