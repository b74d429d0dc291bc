package us.zoom.zphone.zpbx.ui;

import android.view.View;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;

/**
 * A row of the shared line lists. Each kind of row says its view type (the ordinal of its
 * SharedLineItemType) and binds itself to the holder made for that type.
 */
public abstract class AbstractSharedLineItem {

    public enum SharedLineItemType {
        ITEM_SPEED_DIAL
    }

    /** Receives a click on a row with the row's adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** The listener a shared line list hands to the holders it makes. */
    public interface SharedLineItemListener extends OnItemClickListener {
    }

    /** The row's id; rows without one return null. */
    public abstract String getId();

    public abstract int getViewType();

    public abstract void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder viewHolder, List<Object> payloads);
}
