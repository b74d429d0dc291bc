/*
 * Gives typed access to the IMCommentsRecyclerView at the root of
 * viewstub_im_comment_recycler_view. The constructor is private, so instances come only from
 * inflate or bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.IMCommentsRecyclerView;

public final class ViewstubImCommentRecyclerViewBinding implements ViewBinding {
    private final IMCommentsRecyclerView rootView;

    private ViewstubImCommentRecyclerViewBinding(IMCommentsRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMCommentsRecyclerView getRoot() {
        return this.rootView;
    }

    public static ViewstubImCommentRecyclerViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z decides attachment. With false, the returned view must be added by the caller; with true,
     * it is added to viewGroup before binding, which requires viewGroup to be non-null.
     */
    public static ViewstubImCommentRecyclerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_comment_recycler_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Casting to IMCommentsRecyclerView fails with ClassCastException if the view is another
     * class.
     */
    public static ViewstubImCommentRecyclerViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImCommentRecyclerViewBinding((IMCommentsRecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }
}
