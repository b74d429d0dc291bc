package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.R;

/**
 * Binds the time picker: the band behind the selected row and the container of the wheels.
 */
public final class ZmPrismTimePickerLayoutBinding implements ViewBinding {
    private final ZMPrismFrameLayout rootView;
    public final ZMPrismView selectedItemBg;
    public final ZMPrismLinearLayout timeContainer;

    private ZmPrismTimePickerLayoutBinding(ZMPrismFrameLayout rootView, ZMPrismView selectedItemBg, ZMPrismLinearLayout timeContainer) {
        this.rootView = rootView;
        this.selectedItemBg = selectedItemBg;
        this.timeContainer = timeContainer;
    }

    @Override
    public ZMPrismFrameLayout getRoot() {
        return rootView;
    }

    public static ZmPrismTimePickerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismTimePickerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_time_picker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismTimePickerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.selectedItemBg;
            ZMPrismView selectedItemBg = (ZMPrismView) ViewBindings.findChildViewById(rootView, id);
            if (selectedItemBg == null) {
                break missingId;
            }

            id = R.id.timeContainer;
            ZMPrismLinearLayout timeContainer = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            return new ZmPrismTimePickerLayoutBinding((ZMPrismFrameLayout) rootView, selectedItemBg, timeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
