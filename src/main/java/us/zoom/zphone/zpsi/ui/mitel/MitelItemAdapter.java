/*
 * Binds SelectableItem rows in a Mitel list through the ListAdapter2 base binding, which does the
 * visible work. The adapter supplies no item text of its own.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.content.Context;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;

public final class MitelItemAdapter extends ListAdapter2<SelectableItem> {
   public static final int DEFAULT_VIEW_TYPE = 0;

   public MitelItemAdapter(Context context) {
      super(context);
   }

   @Override
   public String getItemText(Object item) {
      return null;
   }

   @Override
   public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder vh, int position) {
      // The cast assumes every item the base adapter holds is a SelectableItem, as declared by the
      // generic type.
      SelectableItem item = (SelectableItem)this.getItem(position);
      this.bindSelectableItem(vh, item, position);
   }

   private final void bindSelectableItem(BaseRecyclerAdapter.BaseViewHolder vh, SelectableItem item, int notifyEnableChangedPosition) {
      // The base bind runs first, and it also runs for a null item; the selection lookup below is
      // skipped for null.
      super.bind(vh, item);
      if (item != null) {
         boolean checked = item.isSelected();
         // The selection description is looked up but not applied to the view.
         String description = checked
                 ? this.mContext.getString(R.string.zm_accessibility_icon_item_selected_19247)
                 : this.mContext.getString(R.string.zm_accessibility_icon_item_unselected_151495);
         item.getLabel();
      }
   }
}
