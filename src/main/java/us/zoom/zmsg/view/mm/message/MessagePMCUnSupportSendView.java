package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A message the user sent of a kind this chat can't show: says so.
 */
public class MessagePMCUnSupportSendView extends AbsMessageView {

    private final TextView textView;

    public MessagePMCUnSupportSendView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.END);
        addView(textView);
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        textView.setText(getContext().getString(R.string.zm_mm_msg_unsupported_in_chat));
    }
}
