package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.widget.TextView;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A message row of one line of text under the sender's name: the kinds of message whose views
 * differ only in what text they show.
 */
public abstract class SimpleTextMessageView extends AbsMessageView {

    private final TextView senderView;
    private final TextView bodyView;

    public SimpleTextMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        senderView = new TextView(context);
        bodyView = new TextView(context);
        addView(senderView);
        addView(bodyView);
    }

    /** What the row shows of the message: its text unless a kind says otherwise. */
    protected CharSequence getBodyText(MessageItem item) {
        return item.messageText;
    }

    /**
     * The sender's name shows above the text of a message someone else sent, when the list shows
     * names.
     */
    @Override
    protected void onBindMessage(MessageItem item) {
        boolean showSender = item != null && item.showSenderName && !item.fromMe;
        senderView.setVisibility(showSender ? VISIBLE : GONE);
        senderView.setText(showSender ? item.senderName : null);
        bodyView.setText(item == null ? null : getBodyText(item));
    }
}
