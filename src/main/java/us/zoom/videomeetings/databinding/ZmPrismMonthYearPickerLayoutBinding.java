/*
 * Inflates or wraps the month-year picker layout, rooted in a ZMPrismFrameLayout, and exposes a
 * linear date container and a view named selectedItemBg. bind checks the two children in order,
 * dateContainer first, and throws on the first one that is missing. Callers get either a fully
 * populated binding or an exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.R;

public final class ZmPrismMonthYearPickerLayoutBinding implements ViewBinding {
    private final ZMPrismFrameLayout rootView;
    public final ZMPrismLinearLayout dateContainer;
    public final ZMPrismView selectedItemBg;

    private ZmPrismMonthYearPickerLayoutBinding(ZMPrismFrameLayout rootView,
            ZMPrismLinearLayout dateContainer, ZMPrismView selectedItemBg) {
        this.rootView = rootView;
        this.dateContainer = dateContainer;
        this.selectedItemBg = selectedItemBg;
    }

    @Override
    public ZMPrismFrameLayout getRoot() {
        return rootView;
    }

    public static ZmPrismMonthYearPickerLayoutBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    public static ZmPrismMonthYearPickerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only lends layout params here; attaching happens through addView, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.zm_prism_month_year_picker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismMonthYearPickerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // Because id is reassigned before each search, a tree lacking both children reports
            // dateContainer, and one lacking only selectedItemBg reports selectedItemBg.
            id = R.id.dateContainer;
            ZMPrismLinearLayout dateContainer = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dateContainer == null) {
                break missingId;
            }

            id = R.id.selectedItemBg;
            ZMPrismView selectedItemBg = (ZMPrismView) ViewBindings.findChildViewById(rootView, id);
            if (selectedItemBg == null) {
                break missingId;
            }

            // Both children have been found at this point. The root itself is cast, so a root
            // other than a ZMPrismFrameLayout throws ClassCastException.
            return new ZmPrismMonthYearPickerLayoutBinding((ZMPrismFrameLayout) rootView,
                    dateContainer, selectedItemBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
