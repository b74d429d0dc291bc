package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.widget.TextView;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A received file message: the file's name.
 */
public class MessageFileReceiveView extends AbsMessageView {

    private final TextView textView;

    public MessageFileReceiveView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        textView.setText(item == null ? null : item.fileName);
    }
}
