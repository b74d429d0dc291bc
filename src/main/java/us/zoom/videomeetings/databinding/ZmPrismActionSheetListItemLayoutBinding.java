package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds one action sheet row: its leading icon and action text.
 */
public final class ZmPrismActionSheetListItemLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismTextView action;
    public final ZMPrismImageView leadingIcon;

    private ZmPrismActionSheetListItemLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismTextView action, ZMPrismImageView leadingIcon) {
        this.rootView = rootView;
        this.action = action;
        this.leadingIcon = leadingIcon;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismActionSheetListItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismActionSheetListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_action_sheet_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismActionSheetListItemLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action;
            ZMPrismTextView action = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.leadingIcon;
            ZMPrismImageView leadingIcon = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            return new ZmPrismActionSheetListItemLayoutBinding((ZMPrismLinearLayout) rootView, action, leadingIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
