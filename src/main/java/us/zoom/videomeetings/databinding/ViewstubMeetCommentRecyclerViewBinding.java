/*
 * Provides the MeetingCommentsRecyclerView at the root of viewstub_meet_comment_recycler_view. It
 * is built by inflate from the layout or by bind from an existing view, and each path ends in the
 * private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.mm.MeetingCommentsRecyclerView;

public final class ViewstubMeetCommentRecyclerViewBinding implements ViewBinding {
    private final MeetingCommentsRecyclerView rootView;

    private ViewstubMeetCommentRecyclerViewBinding(MeetingCommentsRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MeetingCommentsRecyclerView getRoot() {
        return this.rootView;
    }

    /**
     * Produces a detached view: no parent is given and nothing is attached.
     */
    public static ViewstubMeetCommentRecyclerViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is not delegated to LayoutInflater. The explicit addView runs only when z is true
     * and requires a non-null viewGroup.
     */
    public static ViewstubMeetCommentRecyclerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_meet_comment_recycler_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Null throws NullPointerException("rootView") before any cast.
     */
    public static ViewstubMeetCommentRecyclerViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubMeetCommentRecyclerViewBinding((MeetingCommentsRecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }
}
