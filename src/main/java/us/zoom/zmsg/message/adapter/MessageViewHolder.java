/*
 * Holds one message row view for a RecyclerView, with view type 0 as the default.
 */
package us.zoom.zmsg.message.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

}
