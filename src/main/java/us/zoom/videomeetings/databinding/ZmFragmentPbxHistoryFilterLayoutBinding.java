/*
 * Binds the history filter bar layout: four image buttons, a notifier image, a title text and the
 * root ZMPrismConstraintLayout. bind walks the children in order and throws on the first missing
 * one, and the inflate overloads create the tree and delegate to bind. The root view is stored
 * twice, as rootView and as layoutFilter, so both fields refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryFilterLayoutBinding implements ViewBinding {
    private final ZMPrismConstraintLayout rootView;
    public final ZMPrismImageButton btnExitModeHistory;
    public final ZMPrismImageButton btnFilterHistory;
    public final ZMPrismImageButton btnMoreHistory;
    public final ZMPrismImageView ivFilterNotifierHistory;
    public final ZMPrismImageButton ivKeyboardHistory;
    /**
     * Not looked up as a child; bind fills it with the root view, so it is always the same object
     * getRoot returns.
     */
    public final ZMPrismConstraintLayout layoutFilter;
    public final ZMTextView tvTitleHistory;

    private ZmFragmentPbxHistoryFilterLayoutBinding(ZMPrismConstraintLayout constraintLayout, ZMPrismImageButton imageButton, ZMPrismImageButton imageButton2, ZMPrismImageButton imageButton3, ZMPrismImageView imageView, ZMPrismImageButton imageButton4, ZMPrismConstraintLayout constraintLayout2, ZMTextView textView) {
        this.rootView = constraintLayout;
        this.btnExitModeHistory = imageButton;
        this.btnFilterHistory = imageButton2;
        this.btnMoreHistory = imageButton3;
        this.ivFilterNotifierHistory = imageView;
        this.ivKeyboardHistory = imageButton4;
        this.layoutFilter = constraintLayout2;
        this.tvTitleHistory = textView;
    }

    /**
     * Checks btnExitModeHistory, btnFilterHistory, btnMoreHistory, ivFilterNotifierHistory and
     * ivKeyboardHistory before casting the root, then checks tvTitleHistory. The cast sits between
     * the last two lookups, so a root of the wrong type throws ClassCastException before
     * tvTitleHistory is looked up.
     */
    public static ZmFragmentPbxHistoryFilterLayoutBinding bind(View view) {
        int i = R.id.btnExitModeHistory;
        ZMPrismImageButton imageButton = (ZMPrismImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.btnFilterHistory;
            ZMPrismImageButton imageButton2 = (ZMPrismImageButton) ViewBindings.findChildViewById(view, i);
            if (imageButton2 != null) {
                i = R.id.btnMoreHistory;
                ZMPrismImageButton imageButton3 = (ZMPrismImageButton) ViewBindings.findChildViewById(view, i);
                if (imageButton3 != null) {
                    i = R.id.ivFilterNotifierHistory;
                    ZMPrismImageView imageView = (ZMPrismImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.ivKeyboardHistory;
                        ZMPrismImageButton imageButton4 = (ZMPrismImageButton) ViewBindings.findChildViewById(view, i);
                        if (imageButton4 != null) {
                            // The root needs no lookup because layoutFilter is the passed view
                            // itself; the same reference goes to both the root and layoutFilter
                            // arguments below.
                            ZMPrismConstraintLayout constraintLayout = (ZMPrismConstraintLayout) view;
                            i = R.id.tvTitleHistory;
                            ZMTextView textView = (ZMTextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                return new ZmFragmentPbxHistoryFilterLayoutBinding(constraintLayout, imageButton, imageButton2, imageButton3, imageView, imageButton4, constraintLayout, textView);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the ID of the lookup that failed, so the message names it, such as
        // tvTitleHistory when only the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxHistoryFilterLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * With the flag false the parent, if any, only supplies layout params. With the flag true the
     * parent must be non-null, because addView is called on it directly.
     */
    public static ZmFragmentPbxHistoryFilterLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_history_filter_layout, viewGroup, false);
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
