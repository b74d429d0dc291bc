package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A file message the user sent: the file's name.
 */
public class MessageFileSendView extends AbsMessageView {

    private final TextView textView;

    public MessageFileSendView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.END);
        addView(textView);
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        textView.setText(item == null ? null : item.fileName);
    }
}
