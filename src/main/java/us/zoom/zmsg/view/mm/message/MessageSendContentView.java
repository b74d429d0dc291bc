package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A message the user sent with files or images: its text.
 */
public class MessageSendContentView extends AbsMessageView {

    private final TextView textView;
    protected final MessengerInstance messengerInst;
    protected final ChatNavContext navContext;

    public MessageSendContentView(Context context, MessengerInstance messengerInst, ChatNavContext navContext) {
        this(context, messengerInst, navContext, null);
    }

    /** convertView: a layout inflated ahead (from the view cache), shown above the text; may be null. */
    public MessageSendContentView(Context context, MessengerInstance messengerInst, ChatNavContext navContext, View convertView) {
        super(context);
        this.messengerInst = messengerInst;
        this.navContext = navContext;
        setOrientation(VERTICAL);
        if (convertView != null) {
            addView(convertView);
        }
        textView = new TextView(context);
        textView.setGravity(Gravity.END);
        addView(textView);
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        textView.setText(item == null ? null : item.messageText);
    }
}
