/*
 * Generic RecyclerView view holder typed to a ListItem subtype, whose bind is an empty hook that
 * subclasses override to fill their views.
 */
package us.zoom.zimmsg.teamchat.comm.mlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListItemViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
        // Subclasses bind the item to their views.
    }
}
