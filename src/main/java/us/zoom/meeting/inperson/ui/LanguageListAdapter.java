/*
 * Renders a list of BaseListItem rows for a RecyclerView, each showing a label and an icon that
 * marks the selected row. Taps are reported by passing the tapped item's getAction() result to the
 * callback given at construction. onCreateViewHolder inflates the item binding and keeps its label
 * and icon in a LanguageViewHolder. onBindViewHolder fills those views from the item at that
 * position. setItems only replaces the list reference and sends no change notification.
 */
package us.zoom.meeting.inperson.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLanguageListItemLayoutBinding;

final class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> {
   private final Context context;
   /**
    * Receives the clicked item's getAction() result, not the item itself, and its return value is
    * ignored.
    */
   private final Function1 onItemClick;
   private List<? extends BaseListItem> items;

   public LanguageListAdapter(Context context, List<? extends BaseListItem> items, Function1 onItemClick) {
      super();
      this.context = context;
      this.items = items;
      this.onItemClick = onItemClick;
   }

   private static final void handleItemClick(LanguageListAdapter adapter, BaseListItem item, View view) {
      adapter.onItemClick.invoke(item.getAction());
   }

   public final List<BaseListItem> getItems() {
      // The unchecked cast widens the wildcard type and returns the held list itself, not a copy.
      return (List)this.items;
   }

   public final void refresh() {
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ZmLanguageListItemLayoutBinding binding = ZmLanguageListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      View root = binding.getRoot();
      ZMPrismTextView label = binding.label;
      ZMPrismImageView icon = binding.icon;
      return new LanguageViewHolder(root, label, icon);
   }

   @Override
   public void onBindViewHolder(LanguageViewHolder holder, int position) {
      // getOrNull yields null for a position outside the list, so a stale position binds nothing
      // instead of throwing.
      BaseListItem item = (BaseListItem)CollectionsKt.getOrNull(this.items, position);
      if (item != null) {
         Context context = this.context;
         // The context is needed to format the accessibility string, and without it the row is
         // left unbound.
         if (context != null) {
            // The listener is set again on every bind, so a recycled row reports the item now at
            // its position rather than the one it showed before.
            holder.itemView.setOnClickListener(view -> handleItemClick(this, item, view));
            ZMPrismTextView labelView = holder.getLabel();
            String label = item.getLabel();
            labelView.setText(label);
            labelView = holder.getLabel();
            int resId;
            // The content description says selected or not selected, with the label filled into
            // the string's format argument.
            if (item.isSelected()) {
               resId = R.string.zm_accessibility_region_country_code_selected_46328;
            } else {
               resId = R.string.zm_accessibility_region_country_code_not_selected_46328;
            }

            labelView.setContentDescription(context.getString(resId, new Object[]{item.getLabel()}));
            ZMPrismImageView iconView = holder.getIcon();
            int visibility;
            // GONE rather than INVISIBLE, so an unselected row's icon takes no layout space.
            if (item.isSelected()) {
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            iconView.setVisibility(visibility);
         }
      }
   }

   public final void setItems(List<? extends BaseListItem> items) {
      this.items = items;
   }

   public final Context getContext() {
      return this.context;
   }

   /**
    * Holds the label and icon taken from the inflated binding, so binding does not look them up
    * again.
    */
   public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
      public static final int $stable = 8;
      private final ZMPrismTextView label;
      private final ZMPrismImageView icon;

      public LanguageViewHolder(View itemView, ZMPrismTextView label, ZMPrismImageView icon) {
         super(itemView);
         this.label = label;
         this.icon = icon;
      }

      public final ZMPrismImageView getIcon() {
         return this.icon;
      }

      public final ZMPrismTextView getLabel() {
         return this.label;
      }
   }
}
