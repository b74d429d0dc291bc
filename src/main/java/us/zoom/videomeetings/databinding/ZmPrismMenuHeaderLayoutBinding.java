/*
 * Inflates or wraps the menu header layout, whose ZMPrismLinearLayout root holds one required text
 * view named header. Both inflate overloads end in bind, which throws with the missing view's
 * resource name when header cannot be found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismMenuHeaderLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismTextView header;

    private ZmPrismMenuHeaderLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismTextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismMenuHeaderLayoutBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false yields a detached root with no parent-supplied
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ZmPrismMenuHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_menu_header_layout, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and that case requires parent to be
            // non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismMenuHeaderLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            ZMPrismTextView header = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // A root of any type other than ZMPrismLinearLayout fails this cast with a
            // ClassCastException.
            return new ZmPrismMenuHeaderLayoutBinding((ZMPrismLinearLayout) rootView, header);
        }
        // Reached only through the break, with id still holding the header lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
