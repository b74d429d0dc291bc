/*
 * Shows a plain, non-selectable list of callers, where each row has a label, a sub-label and a
 * bottom divider taken from a ListItem. setItems stores the list by reference, and every count and
 * bind reads it; a null list counts as empty. RecyclerView inflates each row through
 * onCreateViewHolder and then calls the raw-typed onBindViewHolder. That method casts the holder
 * and forwards to the typed overload, which passes the item, its position and this adapter to
 * CallerItemViewHolder.bind.
 */
package us.zoom.zphone.zpbx.ui.merge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.videomeetings.R;

public final class PbxCallerListAdapter extends RecyclerView.Adapter {
    public static final int ITEM_SPAN = 8;
    /**
     * Nullable, and stored exactly as passed to setItems, with no copy taken.
     */
    private List<? extends ListItem> items;

    public static final class CallerItemViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;

        public CallerItemViewHolder(View view) {
            super(view);
            view.getClass();
        }

        /**
         * When item is null nothing is changed, so the row keeps whatever text it showed before;
         * the adapter is passed in only so the divider check can read the item count.
         */
        public final void bind(ListItem item, int i, PbxCallerListAdapter adapter) {
            adapter.getClass();
            if (item != null) {
                // Each getClass call on a looked-up child throws NullPointerException if the row
                // layout has no view with that id.
                View labelChild = this.itemView.findViewById(R.id.txtLabel);
                labelChild.getClass();
                TextView labelView = (TextView) labelChild;
                View subLabelChild = this.itemView.findViewById(R.id.txtSubLabel);
                subLabelChild.getClass();
                TextView subLabelView = (TextView) subLabelChild;
                View dividerView = this.itemView.findViewById(R.id.bottom_divider);
                dividerView.getClass();
                labelView.setText(item.getLabel());
                subLabelView.setText(item.getSubLabel());
                // Only the last row hides its bottom divider. With 3
                // items, row 2 hides it and rows 0 and 1 show it.
                if (i == adapter.getItemCount() - 1) {
                    dividerView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final List<ListItem> getItems() {
        // Unchecked cast from the wildcard list; returns null when no list has been set.
        return (List<ListItem>) this.items;
    }

    @Override
    public int getItemCount() {
        List<? extends ListItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void onBindViewHolder(CallerItemViewHolder callerItemViewHolder, int i) {
        callerItemViewHolder.getClass();
        List<? extends ListItem> list = this.items;
        // Passes null instead of indexing when no list is set, and bind then leaves the row
        // untouched.
        callerItemViewHolder.bind(list != null ? list.get(i) : null, i, this);
    }

    @Override
    public CallerItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zm_pbx_select_caller_list_item_view, viewGroup, false);
        inflate.getClass();
        return new CallerItemViewHolder(inflate);
    }

    public final void setItems(List<? extends ListItem> list) {
        this.items = list;
    }

    /**
     * Raw-typed entry point that RecyclerView calls; the cast holds because onCreateViewHolder
     * only ever creates CallerItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        onBindViewHolder((CallerItemViewHolder) holder, i);
    }
}
