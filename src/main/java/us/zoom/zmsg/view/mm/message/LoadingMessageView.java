package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The row that stands at the end of the list while more messages load (type 95): a spinner.
 */
public class LoadingMessageView extends AbsMessageView {

    public LoadingMessageView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
    }

    @Override
    protected void onBindMessage(MessageItem item) {
        // The row shows only the spinner, whatever the item.
    }
}
