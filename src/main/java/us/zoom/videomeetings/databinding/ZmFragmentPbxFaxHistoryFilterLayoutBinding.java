/*
 * Binds a ZMPrismConstraintLayout row to typed fields: a select button, a filter button, a filter
 * notifier image and a title text. inflate loads zm_fragment_pbx_fax_history_filter_layout and
 * passes its root to bind. bind checks each child id in turn and throws on the first that is
 * absent. The root is exposed both through getRoot and as layoutFilter.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxFaxHistoryFilterLayoutBinding implements ViewBinding {
    public final ZMPrismButton btSelect;
    public final ZMPrismButton btnFilter;
    public final ZMPrismImageView ivFilterNotifier;
    public final ZMPrismConstraintLayout layoutFilter;
    private final ZMPrismConstraintLayout rootView;
    public final ZMTextView tvTitle;

    private ZmFragmentPbxFaxHistoryFilterLayoutBinding(ZMPrismConstraintLayout zMPrismConstraintLayout, ZMPrismButton zMPrismButton, ZMPrismButton zMPrismButton2, ZMPrismImageView zMPrismImageView, ZMPrismConstraintLayout zMPrismConstraintLayout2, ZMTextView zMTextView) {
        this.rootView = zMPrismConstraintLayout;
        this.btSelect = zMPrismButton;
        this.btnFilter = zMPrismButton2;
        this.ivFilterNotifier = zMPrismImageView;
        this.layoutFilter = zMPrismConstraintLayout2;
        this.tvTitle = zMTextView;
    }

    public static ZmFragmentPbxFaxHistoryFilterLayoutBinding bind(View view) {
        // i tracks the id being searched, so the exception after the nested checks names whichever
        // view was not found; a missing btnFilter, for example, leaves i at R.id.btnFilter.
        int i = R.id.bt_select;
        ZMPrismButton zMPrismButton = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
        if (zMPrismButton != null) {
            i = R.id.btnFilter;
            ZMPrismButton zMPrismButton2 = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
            if (zMPrismButton2 != null) {
                i = R.id.ivFilterNotifier;
                ZMPrismImageView zMPrismImageView = (ZMPrismImageView) ViewBindings.findChildViewById(view, i);
                if (zMPrismImageView != null) {
                    // The root view itself serves as the filter layout.
                    ZMPrismConstraintLayout zMPrismConstraintLayout = (ZMPrismConstraintLayout) view;
                    i = R.id.tvTitle;
                    ZMTextView zMTextView = (ZMTextView) ViewBindings.findChildViewById(view, i);
                    if (zMTextView != null) {
                        // The same root instance fills both the private rootView and the public
                        // layoutFilter, so the two fields always refer to one view.
                        return new ZmFragmentPbxFaxHistoryFilterLayoutBinding(zMPrismConstraintLayout, zMPrismButton, zMPrismButton2, zMPrismImageView, zMPrismConstraintLayout, zMTextView);
                    }
                }
            }
        }
        // Thrown only after a null lookup. The root cast above is not checked, and a root of
        // another class fails with ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxFaxHistoryFilterLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmFragmentPbxFaxHistoryFilterLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout parameters. Attaching by hand afterwards keeps the
        // returned view the inflated root, which bind expects.
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_fax_history_filter_layout, viewGroup, false);
        if (z) {
            // Needs a non-null viewGroup whenever z is true; the one-argument inflate never
            // reaches this with its null parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ZMPrismConstraintLayout getRoot() {
        return this.rootView;
    }
}
