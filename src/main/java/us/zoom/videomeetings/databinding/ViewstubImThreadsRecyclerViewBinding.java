/*
 * Provides the IMThreadsRecyclerView rooted in viewstub_im_threads_recycler_view through getRoot.
 * Bindings are created only by inflate, which inflates and optionally attaches, or by bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.IMThreadsRecyclerView;

public final class ViewstubImThreadsRecyclerViewBinding implements ViewBinding {
    private final IMThreadsRecyclerView rootView;

    private ViewstubImThreadsRecyclerViewBinding(IMThreadsRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMThreadsRecyclerView getRoot() {
        return this.rootView;
    }

    public static ViewstubImThreadsRecyclerViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Example: inflate(inflater, container, false) leaves container unchanged and returns a
     * binding whose root has no parent yet.
     */
    public static ViewstubImThreadsRecyclerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_threads_recycler_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Non-null views are cast, and anything that is not an IMThreadsRecyclerView throws
     * ClassCastException.
     */
    public static ViewstubImThreadsRecyclerViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImThreadsRecyclerViewBinding((IMThreadsRecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }
}
