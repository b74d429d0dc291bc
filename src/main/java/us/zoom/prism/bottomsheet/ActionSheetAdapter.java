/*
 * Binds a list of ActionSheetItem objects into rows of a RecyclerView for an action sheet.
 * onCreateViewHolder inflates a row layout and caches its text and icon views in ViewHolder.
 * onBindViewHolder fills those views from the item at the position and attaches a click handler. A
 * click goes through handleItemClick, which passes the item to the optional listener and then
 * dismisses the owning ZMPrismActionSheet. Items are replaced through setItems, which does not
 * notify, so the caller must call notifyDataSetChanged afterwards.
 */
package us.zoom.prism.bottomsheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.List;
import java.util.Objects;


import us.zoom.prism.common.IconTextItem;
import us.zoom.prism.dynamictheme.DynamicThemeHelper;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPrismActionSheetListItemLayoutBinding;

public final class ActionSheetAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so getItemCount is 0 until setItems is called.
     */
    private List<ActionSheetItem> items;

    private final ZMPrismActionSheet fragment;

    private ZMPrismActionSheet.ItemClickListener listener;

    public ActionSheetAdapter(ZMPrismActionSheet fragment) {
        super();
        // getClass() is used as a null check: a null fragment throws NullPointerException here.
        fragment.getClass();
        this.fragment = fragment;
        this.items = Collections.emptyList();
    }

    public static void onItemClick(ActionSheetAdapter adapter, ActionSheetItem item, View view) {
        ActionSheetAdapter.handleItemClick(adapter, item, view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final List<ActionSheetItem> getItems() {
        return this.items;
    }

    public final ZMPrismActionSheet.ItemClickListener getListener() {
        return this.listener;
    }

    public final void setItems(List<ActionSheetItem> items) {
        items.getClass();
        this.items = items;
    }

    public final void setListener(ZMPrismActionSheet.ItemClickListener listener) {
        this.listener = listener;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getClass();
        // getOrNull returns null for a position outside the list, so the row is left showing
        // whatever it showed before.
        ActionSheetItem item = CollectionsKt.getOrNull(this.items, position);
        if (item == null) {
            return;
        }
        // The listener is set again on every bind, so a recycled row reports the item it now shows
        // and not an earlier one.
        holder.itemView.setOnClickListener(v -> onItemClick(this, item, v));
        Context context = holder.itemView.getContext();
        holder.itemView.setEnabled(item.isEnabled());
        holder.getTextView().setText(item.getTitle());
        IconTextItem icon = item.getIcon();
        Drawable drawable;
        if (icon != null) {
            context.getClass();
            drawable = icon.resolveDrawable(context);
        } else {
            drawable = null;
        }
        holder.getIconView().setImageDrawable(drawable);
        holder.getIconView().setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        // Both branches set the text colour and the icon tint, so a recycled row never keeps the
        // destructive colour of a previous item.
        if (item.isDestructive()) {
            holder.getTextView().setTextColor(DynamicThemeHelper.getInstance().getColorStateList(context, R.color.zm_prism_destructive_text_color));
            holder.getIconView().setImageTintList(DynamicThemeHelper.getInstance().getColorStateList(context, R.color.zm_prism_destructive_text_color));
        } else {
            holder.getTextView().setTextColor(DynamicThemeHelper.getInstance().getColorStateList(context, R.color.zm_prism_default_text_color));
            holder.getIconView().setImageTintList(DynamicThemeHelper.getInstance().getColorStateList(context, R.color.zm_prism_default_text_color));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        // attachToRoot is false because RecyclerView attaches the row itself.
        ZmPrismActionSheetListItemLayoutBinding itemBinding = ZmPrismActionSheetListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        itemBinding.getClass();
        return new ViewHolder(Objects.requireNonNull(itemBinding.getRoot()), Objects.requireNonNull(itemBinding.action), Objects.requireNonNull(itemBinding.leadingIcon));
    }

    // Notifies the listener about the clicked item and closes the sheet.
    private static void handleItemClick(ActionSheetAdapter adapter, ActionSheetItem item, View view) {
        adapter.getClass();
        item.getClass();
        // The listener runs first, before dismiss; with no listener the click still dismisses the
        // sheet.
        ZMPrismActionSheet.ItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
        adapter.fragment.dismiss();
    }

    /**
     * Holds the row's text and icon views so binding does not look them up each time.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {
        private final ZMPrismImageView iconView;

        private final ZMPrismTextView textView;

        public ViewHolder(View itemView, ZMPrismTextView textView, ZMPrismImageView iconView) {
            super(itemView);
            itemView.getClass();
            textView.getClass();
            iconView.getClass();
            this.textView = textView;
            this.iconView = iconView;
        }

        public final ZMPrismImageView getIconView() {
            return this.iconView;
        }

        public final ZMPrismTextView getTextView() {
            return this.textView;
        }
    }
}
