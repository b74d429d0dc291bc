/*
 * One click listener class serves two unrelated views, chosen by the kind byte: 0 for a color
 * swatch in ZMPrismColorGridView, 1 for an item in the merge-select list. Each constructor puts
 * its captured arguments into the same generic fields. onClick casts them back and forwards them,
 * together with the clicked view, to that view's static handler.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import us.zoom.prism.colorpicker.ZMPrismColorGridView;
import us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectAdapter;
import us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectItem;

public final class ClickActionListener implements View.OnClickListener {
    public final byte kind;
    /**
     * What the fields hold depends on kind. For kind 1, drawable holds the SelectionListener and
     * view holds the PbxMergeSelectItem, not a drawable or a view.
     */
    public final Object owner;
    public final Object drawable;
    public final Object view;
    public final int position;

    public ClickActionListener(PbxMergeSelectItem.PbxMergeSelectViewHolder pbxMergeSelectViewHolder, int i, PbxMergeSelectAdapter.SelectionListener selectionListener, PbxMergeSelectItem pbxMergeSelectItem) {
        this.kind = (byte) 1;
        this.owner = pbxMergeSelectViewHolder;
        this.position = i;
        this.drawable = selectionListener;
        this.view = pbxMergeSelectItem;
    }

    public ClickActionListener(ZMPrismColorGridView zMPrismColorGridView, GradientDrawable gradientDrawable, View view, int i) {
        this.kind = (byte) 0;
        this.owner = zMPrismColorGridView;
        this.drawable = gradientDrawable;
        this.view = view;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object viewObject = this.view;
        Object drawableObject = this.drawable;
        Object ownerObject = this.owner;
        switch (kind) {
            case 0:
                ZMPrismColorGridView.onSwatchClicked((ZMPrismColorGridView) ownerObject, (GradientDrawable) drawableObject, (View) viewObject, this.position, view);
                break;
            // Every kind other than 0 takes this branch, so it relies on the second constructor
            // being the only other way to build this object.
            default:
                PbxMergeSelectItem.PbxMergeSelectViewHolder.performItemClick((PbxMergeSelectItem.PbxMergeSelectViewHolder) ownerObject, this.position, (PbxMergeSelectAdapter.SelectionListener) drawableObject, (PbxMergeSelectItem) viewObject, view);
                break;
        }
    }
}
