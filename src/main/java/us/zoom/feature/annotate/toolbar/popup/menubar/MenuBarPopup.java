/*
 * Shows a grid of TextSizeItem pairs in a popup and reports taps on them. A tap first highlights
 * the item whose second value matches, then hands both values to the PopupItemListener.
 * setSelectedValue moves the highlight without notifying anyone. Items arrive through
 * replaceItems, since the adapter starts with an empty list. The grid has one column per entry in
 * AnnotateDefs.TEXT_SIZES, so a list of that length fills exactly one row.
 */
package us.zoom.feature.annotate.toolbar.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuilderFlagHelper;

import us.zoom.component.sdk.annotatedef.AnnotateDefs;
import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.uicommon.model.SpacingItemDecoration;
import us.zoom.uicommon.widget.recyclerview.BaseViewHolder;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class MenuBarPopup extends BaseToolbarPopup {
    public interface PopupItemListener {
        /**
         * Receives the tapped item's first and second values, in that order.
         */
        void onPopupFuncSelect(int i, int i2);
    }

    private final TextSizeAdapter adapter;
    /**
     * Optional; while it is null, taps still move the highlight.
     */
    private PopupItemListener listener;

    @Override
    public int getLayoutResId() {
        return R.layout.zm_anno_menu_popup_common;
    }

    public MenuBarPopup(Context context) {
        super(context);
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.rvList);
        this.adapter = new TextSizeAdapter();
        this.adapter.setOnItemClickListener(new ZMBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ZMBaseRecyclerViewAdapter<?, ?> zMBaseRecyclerViewAdapter, View view, int i) {
                TextSizeItem textSizeItem = MenuBarPopup.this.adapter.getItem(i);
                if (textSizeItem != null) {
                    // The highlight moves before the listener runs, so the grid already shows the
                    // new choice when the callback fires.
                    MenuBarPopup.this.adapter.setCurrentValue(textSizeItem.getSecond());
                    PopupItemListener popupItemListener = MenuBarPopup.this.listener;
                    if (popupItemListener != null) {
                        popupItemListener.onPopupFuncSelect(textSizeItem.getFirst(), textSizeItem.getSecond());
                    }
                }
            }
        });
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
            // The span count equals the number of sizes; for example, five sizes give five
            // columns, and a sixth item would wrap to a second row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, AnnotateDefs.TEXT_SIZES.length));
            // Adds transparent spacing between cells only, not around the outer edge of the grid.
            recyclerView.addItemDecoration(new SpacingItemDecoration.Builder(context).setHorizontalSpacingRes(R.dimen.zm_anno_recycler_view_item_margin).setVerticalSpacingRes(R.dimen.zm_anno_recycler_view_item_margin).setIncludeEdge(false).setColor(0).build());
        }
    }

    public void replaceItems(List<TextSizeItem> list) {
        TextSizeAdapter textSizeAdapter = this.adapter;
        if (textSizeAdapter != null) {
            textSizeAdapter.replaceData(list);
        }
    }

    public void setListener(PopupItemListener popupItemListener) {
        this.listener = popupItemListener;
    }

    public void setSelectedValue(int i) {
        TextSizeAdapter textSizeAdapter = this.adapter;
        if (textSizeAdapter != null) {
            textSizeAdapter.setCurrentValue(i);
        }
    }

    private static class TextSizeAdapter extends ZMBaseRecyclerViewAdapter<TextSizeItem, BaseViewHolder> {
        /**
         * Defaults to 0, so nothing is highlighted until a value is set, unless some item's second
         * value is 0.
         */
        private int currentValue;

        public TextSizeAdapter() {
            super(R.layout.zm_anno_menu_popup_textsize_item, new ArrayList());
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, TextSizeItem textSizeItem) {
            if (textSizeItem != null) {
                boolean z = true;
                // Selection compares only the second value, so two items sharing a second value
                // would both be highlighted.
                if (textSizeItem.getSecond() != this.currentValue) {
                    z = false;
                }
                baseViewHolder.itemView.setSelected(z);
                TextView textView = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItem);
                if (textView != null) {
                    // The label is the second value as plain digits; for example, 12 shows as
                    // "12".
                    textView.setText(String.valueOf(textSizeItem.getSecond()));
                }
            }
        }

        public void setCurrentValue(int i) {
            this.currentValue = i;
            notifyDataSetChanged();
        }
    }

    /**
     * Immutable pair of ints; equals and hashCode both use both fields, so equal items hash alike.
     */
    public static final class TextSizeItem {
        private final int first;
        private final int second;

        public TextSizeItem(int i, int i2) {
            this.first = i;
            this.second = i2;
        }

        public int getSecond() {
            return this.second;
        }

        public int getFirst() {
            return this.first;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof TextSizeItem) {
                TextSizeItem textSizeItem = (TextSizeItem) obj;
                if (this.first == textSizeItem.first && this.second == textSizeItem.second) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // For first 3 and second 12 this gives 3*31+12 = 105.
            return (this.first * 31) + this.second;
        }

        @Override
        public final String toString() {
            Integer valueOf = Integer.valueOf(this.first);
            Integer valueOf2 = Integer.valueOf(this.second);
            Object[] objArr = new Object[2];
            objArr[0] = valueOf;
            objArr[1] = valueOf2;
            String str = "a;b";
            // names becomes ["a", "b"] and is matched to objArr by index, so TextSizeItem(3, 12)
            // prints "TextSizeItem[a=3, b=12]".
            String[] names = str.length() == 0 ? new String[0] : str.split(";");
            StringBuilder sb = new StringBuilder(TextSizeItem.class.getSimpleName());
            sb.append("[");
            for (int i = 0; i < names.length; i++) {
                sb.append(names[i]);
                sb.append("=");
                sb.append(objArr[i]);
                // Puts a comma between pairs only, never after the last one.
                if (i != names.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
            return sb.toString();
        }
    }
}
