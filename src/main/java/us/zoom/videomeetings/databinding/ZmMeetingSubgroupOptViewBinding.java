/*
 * Binds the zm_meeting_subgroup_opt_view layout, a LinearLayout holding four TextView actions for
 * adding a member, deleting, leaving and renaming a group. inflate builds the tree and passes the
 * root to bind. bind finds each TextView by id and constructs the binding only if all four exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMeetingSubgroupOptViewBinding implements ViewBinding {
    @NonNull
    public final TextView btnAddGroupMember;

    @NonNull
    public final TextView btnDeleteGroup;

    @NonNull
    public final TextView btnLeaveChat;

    @NonNull
    public final TextView btnRenameGroup;

    /**
     * The LinearLayout root, exposed through getRoot. The four action TextViews are its
     * descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    private ZmMeetingSubgroupOptViewBinding(@NonNull LinearLayout rootView2, @NonNull TextView btnAddGroupMember2, @NonNull TextView btnDeleteGroup2, @NonNull TextView btnLeaveChat2, @NonNull TextView btnRenameGroup2) {
        rootView = rootView2;
        btnAddGroupMember = btnAddGroupMember2;
        btnDeleteGroup = btnDeleteGroup2;
        btnLeaveChat = btnLeaveChat2;
        btnRenameGroup = btnRenameGroup2;
    }

    @NonNull
    public static ZmMeetingSubgroupOptViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSubgroupOptViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the root itself. addView below performs the
        // attach when asked, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_meeting_subgroup_opt_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMeetingSubgroupOptViewBinding bind(@NonNull View rootView2) {
        // The ids are checked in the order add member, delete, leave, rename. id tracks the
        // current one, so only the first absent view appears in the error.
        int id = R.id.btnAddGroupMember;
        TextView btnAddGroupMember2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (btnAddGroupMember2 != null) {
            id = R.id.btnDeleteGroup;
            TextView btnDeleteGroup2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
            if (btnDeleteGroup2 != null) {
                id = R.id.btnLeaveChat;
                TextView btnLeaveChat2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                if (btnLeaveChat2 != null) {
                    id = R.id.btnRenameGroup;
                    TextView btnRenameGroup2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (btnRenameGroup2 != null) {
                        // The cast assumes the layout root is a LinearLayout; any other type
                        // throws ClassCastException.
                        return new ZmMeetingSubgroupOptViewBinding((LinearLayout) rootView2, btnAddGroupMember2, btnDeleteGroup2, btnLeaveChat2, btnRenameGroup2);
                    }
                }
            }
        }
        // Reached only if one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
