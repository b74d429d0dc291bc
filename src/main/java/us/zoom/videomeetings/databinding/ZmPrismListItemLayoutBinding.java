package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds a table list row: leading and trailing containers, title, subtitle and divider.
 */
public final class ZmPrismListItemLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final View divider;
    public final FrameLayout leadingContainer;
    public final ZMPrismTextView subtitle;
    public final ZMPrismTextView title;
    public final FrameLayout trailingContainer;

    private ZmPrismListItemLayoutBinding(ZMPrismLinearLayout rootView, View divider, FrameLayout leadingContainer, ZMPrismTextView subtitle, ZMPrismTextView title, FrameLayout trailingContainer) {
        this.rootView = rootView;
        this.divider = divider;
        this.leadingContainer = leadingContainer;
        this.subtitle = subtitle;
        this.title = title;
        this.trailingContainer = trailingContainer;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismListItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismListItemLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = (View) ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.leadingContainer;
            FrameLayout leadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (leadingContainer == null) {
                break missingId;
            }

            id = R.id.subtitle;
            ZMPrismTextView subtitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            ZMPrismTextView title = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trailingContainer;
            FrameLayout trailingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (trailingContainer == null) {
                break missingId;
            }

            return new ZmPrismListItemLayoutBinding((ZMPrismLinearLayout) rootView, divider, leadingContainer, subtitle, title, trailingContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
