/*
 * Base popup that shows PopupItem entries in a RecyclerView grid and reports taps. The constructor
 * builds the adapter and sets up the grid if the content view has one. onItemClick marks the
 * tapped item as current and passes its value, icon and description id to the ItemSelectListener.
 * Subclasses fill the grid through setItems and may override isSelectionEnabled to keep a
 * highlighted current item.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.feature.annotate.toolbar.popup.adpter.PopupItemAdapter;
import us.zoom.feature.annotate.toolbar.popup.model.PopupItem;
import us.zoom.uicommon.model.SpacingItemDecoration;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class MenuPopup extends BaseToolbarPopup {
    protected final PopupItemAdapter adapter;
    protected RecyclerView recyclerView;
    @Nullable
    private ItemSelectListener itemListener;

    public MenuPopup(Context context, int recyclerSpanCount) {
        super(context);
        View contentView = this.getContentView();
        // isSelectionEnabled is read only here, during construction, so an override must give its
        // answer without relying on subclass fields; ColorPopup returns true, the base false.
        this.adapter = new PopupItemAdapter(new ArrayList(), this.isSelectionEnabled());
        if (contentView != null) {
            this.recyclerView = contentView.findViewById(R.id.rvList);
            this.setupRecycler(context, recyclerSpanCount);
        }

    }

    /**
     * The click listener is attached before the RecyclerView lookup is checked, so taps are wired
     * whenever an adapter exists.
     */
    private void setupRecycler(Context context, int recyclerSpanCount) {
        if (this.adapter != null) {
            this.adapter.setOnItemClickListener(this::onItemClick);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, recyclerSpanCount));
            this.recyclerView.setAdapter(this.adapter);
            // The same margin resource is used for vertical and horizontal spacing, with no
            // spacing at the outer edges.
            this.recyclerView.addItemDecoration((new SpacingItemDecoration.Builder(context)).setVerticalSpacingRes(R.dimen.zm_anno_recycler_view_item_margin).setHorizontalSpacingRes(R.dimen.zm_anno_recycler_view_item_margin).setIncludeEdge(false).setColor(0).build());
        }

    }

    public void setSpanCount(int spanCount) {
        if (this.recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            // The span count changes only when the layout manager is a GridLayoutManager;
            // otherwise the call does nothing.
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager)layoutManager).setSpanCount(spanCount);
            }
        }

    }

    public int getCurrentValue() {
        // Returns -1 when there is no adapter.
        return this.adapter != null ? this.adapter.getCurrentValue() : -1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_anno_menu_popup_common;
    }

    public boolean isSelectionEnabled() {
        return false;
    }

    public void setListener(@Nullable ItemSelectListener listener) {
        this.itemListener = listener;
    }

    private void onItemClick(ZMBaseRecyclerViewAdapter ignoredAdapter, View ignoredView, int position) {
        // The position indexes the adapter's current data, so it is read against whatever list
        // setItems last supplied.
        PopupItem item = (PopupItem)this.adapter.getData().get(position);
        if (item != null) {
            // The item is marked current before the listener runs, so a listener that reads
            // getCurrentValue already sees the new pick.
            this.adapter.setCurrentValue(item.getValue());
            if (this.itemListener != null) {
                this.itemListener.onPopupFuncSelect(item.getValue(), item.getIcon(), item.getDescResId());
            }
        }

    }

    public void setItems(List<PopupItem> items) {
        if (this.adapter != null) {
            this.adapter.replaceData(items);
        }

    }

    public void setCurrentValue(int value) {
        if (this.adapter != null) {
            this.adapter.setCurrentValue(value);
        }

    }

    public interface ItemSelectListener {
        /**
         * key is the item value, value is its icon and extra is its description string id, as
         * passed by onItemClick.
         */
        void onPopupFuncSelect(int key, int value, int extra);
    }
}
