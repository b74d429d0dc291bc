/*
 * Binds the new-nav variant of the history filter bar: three ZMPrismButton controls, a notifier
 * image, a title text and the root ZMPrismConstraintLayout. It follows the same path as the other
 * bindings, with inflate handing the tree to bind, which checks children in order and throws on
 * the first missing one. Unlike the older filter layout, it has no keyboard button. The root
 * object is stored as both rootView and layoutFilter.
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

public final class ZmFragmentPbxHistoryFilterLayoutNewNvgBinding implements ViewBinding {
    private final ZMPrismConstraintLayout rootView;
    public final ZMPrismButton btnExitModeHistoryNewNav;
    public final ZMPrismButton btnFilterHistoryNewNav;
    public final ZMPrismButton btnMoreHistoryNewNav;
    public final ZMPrismImageView ivFilterNotifierHistoryNewNav;
    /**
     * Same object as the root; bind assigns the cast view here instead of searching for it.
     */
    public final ZMPrismConstraintLayout layoutFilter;
    public final ZMTextView tvTitleHistoryNewNav;

    private ZmFragmentPbxHistoryFilterLayoutNewNvgBinding(ZMPrismConstraintLayout constraintLayout, ZMPrismButton button, ZMPrismButton button2, ZMPrismButton button3, ZMPrismImageView imageView, ZMPrismConstraintLayout constraintLayout2, ZMTextView textView) {
        this.rootView = constraintLayout;
        this.btnExitModeHistoryNewNav = button;
        this.btnFilterHistoryNewNav = button2;
        this.btnMoreHistoryNewNav = button3;
        this.ivFilterNotifierHistoryNewNav = imageView;
        this.layoutFilter = constraintLayout2;
        this.tvTitleHistoryNewNav = textView;
    }

    /**
     * Lookup order is btnExitModeHistoryNewNav, btnFilterHistoryNewNav, btnMoreHistoryNewNav,
     * ivFilterNotifierHistoryNewNav, then tvTitleHistoryNewNav. The root cast happens before the
     * last lookup, so a wrong root type fails with ClassCastException even if the title text is
     * also missing.
     */
    public static ZmFragmentPbxHistoryFilterLayoutNewNvgBinding bind(View view) {
        int i = R.id.btnExitModeHistoryNewNav;
        ZMPrismButton button = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btnFilterHistoryNewNav;
            ZMPrismButton button2 = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.btnMoreHistoryNewNav;
                ZMPrismButton button3 = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
                if (button3 != null) {
                    i = R.id.ivFilterNotifierHistoryNewNav;
                    ZMPrismImageView imageView = (ZMPrismImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        ZMPrismConstraintLayout constraintLayout = (ZMPrismConstraintLayout) view;
                        i = R.id.tvTitleHistoryNewNav;
                        ZMTextView textView = (ZMTextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            return new ZmFragmentPbxHistoryFilterLayoutNewNvgBinding(constraintLayout, button, button2, button3, imageView, constraintLayout, textView);
                        }
                    }
                }
            }
        }
        // Names the ID held in i, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxHistoryFilterLayoutNewNvgBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Inflated detached; a true flag adds the root to the parent afterwards and then requires that
     * parent to be non-null.
     */
    public static ZmFragmentPbxHistoryFilterLayoutNewNvgBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_history_filter_layout_new_nvg, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ZMPrismConstraintLayout getRoot() {
        return this.rootView;
    }
}
