/*
 * Binds a PlainTextItem by copying its text into a TextView that the subclass supplies, so
 * subclasses only choose the view.
 */
package us.zoom.zimmsg.teamchat.comm.mlist;

import android.view.View;
import android.widget.TextView;

public abstract class PlainTextViewHolder extends ListItemViewHolder<PlainTextItem> {
    public static final int DEFAULT_TYPE2 = 0;

    public PlainTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override // us.zoom.zimmsg.teamchat.comm.mlist.ListItemViewHolder
    public void bind(PlainTextItem item) {
        getTextView().setText(item.getText());
    }

    /**
     * Called on each bind, so it must return a non-null TextView.
     */
    public abstract TextView getTextView();
}
