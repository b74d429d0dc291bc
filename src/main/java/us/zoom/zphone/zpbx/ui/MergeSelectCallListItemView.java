package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectAdapter;
import us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectItem;

/**
 * A call of the list the user picks from to merge calls: a tap picks it, as the rows of
 * PbxMergeSelectAdapter do.
 */
public class MergeSelectCallListItemView extends LinearLayout {

    @Nullable
    private PbxMergeSelectItem item;
    private int position = -1;
    @Nullable
    private PbxMergeSelectAdapter.SelectionListener selectionListener;

    public MergeSelectCallListItemView(@NonNull Context context) {
        super(context);
    }

    public MergeSelectCallListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The call the row shows, where it is in the list, and who hears that it was picked. */
    public void setItem(@Nullable PbxMergeSelectItem item, int position,
            @Nullable PbxMergeSelectAdapter.SelectionListener selectionListener) {
        this.item = item;
        this.position = position;
        this.selectionListener = selectionListener;
    }

    /** A tap on the row: its call is picked. */
    public static void onMergeCallItemClick(MergeSelectCallListItemView itemView, View view) {
        if (itemView.item != null && itemView.selectionListener != null) {
            itemView.selectionListener.onItemSelected(itemView.item, itemView.position);
        }
    }
}
