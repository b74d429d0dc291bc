/*
 * Inflates the list sheet layout, or wraps a view tree already built from it, and exposes the
 * ZMPrismLinearLayout root and its one recycler view. Both inflate overloads end in bind, which
 * looks up the single required child and, if it is absent, throws with that child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmPrismListSheetLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismRecyclerView recyclerView;

    private ZmPrismListSheetLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismListSheetLayoutBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root is detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    public static ZmPrismListSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot is false, so the parent only supplies layout
        // params for the root and the addView below does the attaching. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_prism_list_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismListSheetLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            // findChildViewById searches below rootView, never rootView itself, and returns null
            // when no descendant has the id.
            ZMPrismRecyclerView recyclerView = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ZMPrismLinearLayout; any other root type
            // throws ClassCastException here.
            return new ZmPrismListSheetLayoutBinding((ZMPrismLinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
