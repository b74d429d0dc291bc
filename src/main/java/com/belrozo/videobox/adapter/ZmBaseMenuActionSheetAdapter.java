package com.belrozo.videobox.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ActionSheetAdapter;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;

/**
 * The list of a meeting action sheet: one tappable row per menu item, with the item's icon (when
 * it has one) before its label in the item's colour. A disabled item is shown dimmed and can't be
 * tapped.
 */
public class ZmBaseMenuActionSheetAdapter<T extends BaseListItem> extends ActionSheetAdapter<T> {

    private static final int ROW_HEIGHT_DP = 56;
    private static final int ROW_PADDING_DP = 16;
    private static final float TEXT_SIZE_SP = 16f;

    @Nullable
    private BaseRecyclerAdapter.OnRecyclerViewListener recyclerViewListener;

    public ZmBaseMenuActionSheetAdapter(@NonNull Context context) {
        super(context);
    }

    /** Also tells the listener the position of a tapped row. */
    public void setOnRecyclerViewListener(@Nullable BaseRecyclerAdapter.OnRecyclerViewListener listener) {
        this.recyclerViewListener = listener;
    }

    @Override
    protected void onItemClicked(int position) {
        super.onItemClicked(position);
        if (recyclerViewListener != null && position >= 0 && position < items.size()) {
            recyclerViewListener.onItemClick(null, position);
        }
    }

    @Override
    protected int getAction(@NonNull T item) {
        return item.getAction();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = UiUtils.dpToPx(ROW_PADDING_DP);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(ROW_HEIGHT_DP)));
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablePadding(padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        return new RecyclerView.ViewHolder(textView) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(item.getLabel());
        if (item.getTextColor() != 0) {
            textView.setTextColor(item.getTextColor());
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
        if (item.getIconColor() != 0) {
            TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(item.getIconColor()));
        }
        if (item.getContentDescription() != null) {
            textView.setContentDescription(item.getContentDescription());
        }
        boolean enabled = !item.isDisabled();
        textView.setEnabled(enabled);
        textView.setAlpha(enabled ? 1f : 0.5f);
        textView.setOnClickListener(enabled ? v -> onItemClicked(holder.getBindingAdapterPosition()) : null);
    }
}
