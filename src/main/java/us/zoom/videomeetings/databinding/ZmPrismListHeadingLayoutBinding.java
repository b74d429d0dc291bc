package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds a table list heading row.
 */
public final class ZmPrismListHeadingLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismTextView heading;

    private ZmPrismListHeadingLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismTextView heading) {
        this.rootView = rootView;
        this.heading = heading;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismListHeadingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismListHeadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_list_heading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismListHeadingLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.heading;
            ZMPrismTextView heading = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            return new ZmPrismListHeadingLayoutBinding((ZMPrismLinearLayout) rootView, heading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
