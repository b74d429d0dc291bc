package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A received message of a kind this chat can't show: says so.
 */
public class MessagePMCUnSupportReceiveView extends AbsMessageView {

    private final TextView textView;

    public MessagePMCUnSupportReceiveView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        textView.setText(getContext().getString(R.string.zm_mm_msg_unsupported_in_chat));
    }
}
