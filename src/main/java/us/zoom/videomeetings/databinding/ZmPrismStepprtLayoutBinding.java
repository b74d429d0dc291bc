package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.R;

/**
 * Binds the stepper's decrement and increment buttons.
 */
public final class ZmPrismStepprtLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismButton btnDecrement;
    public final ZMPrismButton btnIncrement;

    private ZmPrismStepprtLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismButton btnDecrement, ZMPrismButton btnIncrement) {
        this.rootView = rootView;
        this.btnDecrement = btnDecrement;
        this.btnIncrement = btnIncrement;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismStepprtLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismStepprtLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_stepprt_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismStepprtLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnDecrement;
            ZMPrismButton btnDecrement = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDecrement == null) {
                break missingId;
            }

            id = R.id.btnIncrement;
            ZMPrismButton btnIncrement = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btnIncrement == null) {
                break missingId;
            }

            return new ZmPrismStepprtLayoutBinding((ZMPrismLinearLayout) rootView, btnDecrement, btnIncrement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
