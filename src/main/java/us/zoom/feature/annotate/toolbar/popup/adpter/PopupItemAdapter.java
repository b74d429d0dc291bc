/*
 * Binds PopupItem entries to grid cells. Each cell shows the item's icon, as a color swatch when
 * showColor is set and as a drawable otherwise. The cell whose value equals currentValue is marked
 * selected, and owners call setCurrentValue to move that mark.
 */
package us.zoom.feature.annotate.toolbar.popup.adpter;

import android.view.View;

import java.util.List;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.feature.annotate.toolbar.popup.model.PopupItem;
import us.zoom.uicommon.widget.recyclerview.BaseViewHolder;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class PopupItemAdapter extends ZMBaseRecyclerViewAdapter<PopupItem, BaseViewHolder> {
    protected boolean showColor;
    /**
     * Starts at -1, so no cell is selected until setCurrentValue runs, unless an item's own value
     * is -1.
     */
    protected int currentValue = -1;

    public PopupItemAdapter(List<PopupItem> list) {
        this(list, false);
    }

    public PopupItemAdapter(List<PopupItem> list, boolean z) {
        super(R.layout.zm_anno_menu_popup_common_item, list);
        this.showColor = z;
    }

    @Override // us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter
    public void convert(BaseViewHolder baseViewHolder, PopupItem popupItem) {
        if (popupItem == null) {
            return;
        }
        ShapeIconView shapeIconView = (ShapeIconView) baseViewHolder.itemView.findViewById(R.id.ivItem);
        if (shapeIconView != null) {
            if (popupItem.isHidden()) {
                // INVISIBLE rather than GONE keeps the hidden item's cell in the grid, so the
                // other icons do not shift; clearing the description keeps the blank cell silent
                // for accessibility.
                shapeIconView.setVisibility(View.INVISIBLE);
                shapeIconView.setContentDescription(null);
            } else {
                shapeIconView.setVisibility(View.VISIBLE);
                boolean z = this.showColor;
                int iconResId = popupItem.getIconResId();
                if (z) {
                    shapeIconView.setShowColor(iconResId);
                } else {
                    shapeIconView.setBaseDrawableResId(iconResId);
                }
                shapeIconView.setContentDescription(baseViewHolder.itemView.getContext().getString(popupItem.getNameResId()));
            }
        }
        // Runs even when the icon view is missing, so the selected state still follows
        // currentValue.
        baseViewHolder.itemView.setSelected(popupItem.getValue() == this.currentValue);
    }

    public void setCurrentValue(int i) {
        this.currentValue = i;
        // Rebinds every row, because both the previously selected cell and the newly selected one
        // must redraw.
        notifyDataSetChanged();
    }

    public int getCurrentValue() {
        return this.currentValue;
    }
}
