/*
 * Inflates or wraps the menu layout, rooted in a ZMPrismConstraintLayout, and exposes its recycler
 * view as listView. bind is the single place that validates the view tree, and both inflate
 * overloads return through it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmPrismMenuLayoutBinding implements ViewBinding {
    private final ZMPrismConstraintLayout rootView;
    public final ZMPrismRecyclerView listView;

    private ZmPrismMenuLayoutBinding(ZMPrismConstraintLayout rootView, ZMPrismRecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    public static ZmPrismMenuLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismMenuLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params on the root.
        // The later addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_prism_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismMenuLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.listView;
            // Returns null when the view is absent, including when rootView has no children to
            // search.
            ZMPrismRecyclerView listView = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The cast requires the root to be a ZMPrismConstraintLayout.
            return new ZmPrismMenuLayoutBinding((ZMPrismConstraintLayout) rootView, listView);
        }
        // Reached only through the break, with id still set to the listView lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
