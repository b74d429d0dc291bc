/*
 * Binds the history screen's layout to final fields around a ZMPrismLinearLayout root. The layout
 * holds a ViewStub for the filter bar, a ZMPrismRecyclerView list and a SwipeRefreshLayout.
 * inflate builds the tree, and bind checks the three children in order and throws on the first
 * missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxNewHistoryBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    /**
     * A ViewStub replaces itself in its parent when inflated, so this field keeps pointing at the
     * stub and not at the view it inflates into.
     */
    public final ViewStub historyFilterViewStub;
    public final ZMPrismRecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;

    private ZmFragmentPbxNewHistoryBinding(ZMPrismLinearLayout linearLayout, ViewStub viewStub, ZMPrismRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = linearLayout;
        this.historyFilterViewStub = viewStub;
        this.listView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    /**
     * The stub is looked up first, so bind must run before the stub is inflated. After that the
     * stub is gone from the tree, and unless the inflated view carries the same ID, this lookup
     * fails with the stub's ID in the message.
     */
    public static ZmFragmentPbxNewHistoryBinding bind(View view) {
        int i = R.id.historyFilterViewStub;
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
        if (viewStub != null) {
            i = R.id.listView;
            ZMPrismRecyclerView recyclerView = (ZMPrismRecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.refreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                if (swipeRefreshLayout != null) {
                    return new ZmFragmentPbxNewHistoryBinding((ZMPrismLinearLayout) view, viewStub, recyclerView, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxNewHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Passes attachToRoot false and adds the root to the parent itself only when the flag is true,
     * which then needs a non-null parent.
     */
    public static ZmFragmentPbxNewHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_new_history, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }
}
