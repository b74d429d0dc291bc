/*
 * Inflates or wraps the progress toolbar layout, whose ZMPrismLinearLayout root holds a progress
 * indicator view and a title text view. The inflate overloads build the view tree and bind
 * validates it. bind looks up progressIndicator before toolbarTitle and throws on the first one
 * that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismProgressToolbarLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    /**
     * Never null once constructed, since bind throws before reaching the constructor if either
     * child is missing.
     */
    public final ZMPrismProgressIndicatorView progressIndicator;
    public final ZMPrismTextView toolbarTitle;

    private ZmPrismProgressToolbarLayoutBinding(ZMPrismLinearLayout rootView,
            ZMPrismProgressIndicatorView progressIndicator, ZMPrismTextView toolbarTitle) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismProgressToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismProgressToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here, so the root is added to parent by addView,
        // not by the inflater.
        View root = inflater.inflate(R.layout.zm_prism_progress_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismProgressToolbarLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressIndicator;
            // Searches below rootView only; a view with this id elsewhere in the window is not
            // found.
            ZMPrismProgressIndicatorView progressIndicator = (ZMPrismProgressIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            // Reached only after progressIndicator is found, so when both are missing the
            // exception names progressIndicator.
            ZMPrismTextView toolbarTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root must be a ZMPrismLinearLayout or this cast throws ClassCastException.
            return new ZmPrismProgressToolbarLayoutBinding((ZMPrismLinearLayout) rootView,
                    progressIndicator, toolbarTitle);
        }
        // id still holds the lookup that failed, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
