/*
 * Binds a group header row in the button module list: the constructor looks up the title text view
 * once, and each bindItem call writes the group item's name into it.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class AvayaButtonModuleGroupViewHolder extends RecyclerView.ViewHolder {
    public static final int MAX_SPAN = 8;
    private ZMPrismTextView titleView;

    public AvayaButtonModuleGroupViewHolder(View view) {
        super(view);
        this.titleView = (ZMPrismTextView) view.findViewById(R.id.tvTitle);
    }

    public final void bindItem(AvayaButtonModuleGroupItem item) {
        ZMPrismTextView zMPrismTextView = this.titleView;
        // A layout without a tvTitle view leaves the field null, so binding then does nothing.
        if (zMPrismTextView == null) {
            return;
        }
        zMPrismTextView.setText(item.getName());
    }

    public final ZMPrismTextView getTitleView() {
        return this.titleView;
    }

    public final void setTitleView(ZMPrismTextView zMPrismTextView) {
        this.titleView = zMPrismTextView;
    }
}
