/*
 * Accessibility delegate for rows of the fax number picker that reports each row as an item in a
 * collection, so accessibility services can announce where it sits in the list.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

public final class CollectionItemDelegate extends View.AccessibilityDelegate {

    final PBXFaxNumberSelectDialog.RecipientViewHolder holder;

    public CollectionItemDelegate(
        @NonNull PBXFaxNumberSelectDialog.RecipientViewHolder holder
    ) {
        this.holder = holder;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
        @NonNull View host,
        @NonNull AccessibilityNodeInfo info
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The row index is the holder's binding adapter position, one row tall, in column 0 with
        // one column, not a heading; a holder not bound to the adapter yields
        // RecyclerView.NO_POSITION (-1).
        info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(
            holder.getBindingAdapterPosition(), 1, 0, 1, false));
    }
}
