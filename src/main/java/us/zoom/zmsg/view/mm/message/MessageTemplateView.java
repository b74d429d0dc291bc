package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.widget.TextView;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A message built from a template (an app's card): its text.
 */
public class MessageTemplateView extends AbsMessageView {

    private final TextView textView;

    public MessageTemplateView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        textView.setText(item == null ? null : item.messageText);
    }
}
