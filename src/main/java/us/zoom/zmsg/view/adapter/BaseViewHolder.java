/*
 * Base RecyclerView holder that passes its row view up unchanged and names view type zero as
 * default.
 */
package us.zoom.zmsg.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public BaseViewHolder(View view) {
        super(view);
    }
}
