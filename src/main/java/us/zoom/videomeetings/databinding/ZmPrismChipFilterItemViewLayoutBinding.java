package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the filter chip's label and dismiss button, merged into the chip view.
 */
public final class ZmPrismChipFilterItemViewLayoutBinding implements ViewBinding {
    private final View rootView;
    public final ZMPrismButton btnDismiss;
    public final ZMPrismTextView tvLabel;

    private ZmPrismChipFilterItemViewLayoutBinding(View rootView, ZMPrismButton btnDismiss, ZMPrismTextView tvLabel) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.tvLabel = tvLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which becomes the root. */
    public static ZmPrismChipFilterItemViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_prism_chip_filter_item_view_layout, parent);
        return bind(parent);
    }

    public static ZmPrismChipFilterItemViewLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnDismiss;
            ZMPrismButton btnDismiss = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            ZMPrismTextView tvLabel = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            return new ZmPrismChipFilterItemViewLayoutBinding(rootView, btnDismiss, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
