/*
 * Binds the views of the zm_meeting_subgroup_list_view layout, which holds a subgroup RecyclerView
 * and controls for creating a group and showing all groups. The inflate overloads build the tree
 * and hand its root to bind. bind resolves the required children in a fixed order and throws on
 * the first one it cannot find, so a constructed binding always has every field set. The root
 * ConstraintLayout is exposed both through getRoot and through the public linearLayout field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupRecyclerView;

public final class ZmMeetingSubgroupListViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnCreateGroup;

    @NonNull
    public final AppCompatImageView btnShowAllGroups;

    @NonNull
    public final ConstraintLayout createGroup;

    /**
     * Despite its name, this field holds the ConstraintLayout root, the same object returned by
     * getRoot, and not a child view.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final TextView newChat;

    @NonNull
    public final ConstraintLayout showAllGroups;

    @NonNull
    public final MeetingSubgroupRecyclerView subgroupRecyclerView;

    /**
     * This is the same instance as linearLayout; both are filled from the one cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtShowAllGroups;

    /**
     * Receives the root twice, once as rootView and once as linearLayout, because bind passes
     * linearLayout2 for both parameters.
     */
    private ZmMeetingSubgroupListViewBinding(@NonNull ConstraintLayout rootView2, @NonNull AppCompatImageView btnCreateGroup2, @NonNull AppCompatImageView btnShowAllGroups2, @NonNull ConstraintLayout createGroup2, @NonNull ConstraintLayout linearLayout2, @NonNull TextView newChat2, @NonNull ConstraintLayout showAllGroups2, @NonNull MeetingSubgroupRecyclerView subgroupRecyclerView2, @NonNull TextView txtShowAllGroups2) {
        rootView = rootView2;
        btnCreateGroup = btnCreateGroup2;
        btnShowAllGroups = btnShowAllGroups2;
        createGroup = createGroup2;
        linearLayout = linearLayout2;
        newChat = newChat2;
        showAllGroups = showAllGroups2;
        subgroupRecyclerView = subgroupRecyclerView2;
        txtShowAllGroups = txtShowAllGroups2;
    }

    @NonNull
    public static ZmMeetingSubgroupListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSubgroupListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root; passing true would
        // make it return the parent. The manual addView then attaches the root when requested,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_meeting_subgroup_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMeetingSubgroupListViewBinding bind(@NonNull View rootView2) {
        // Lookups run in the order btnCreateGroup, btnShowAllGroups, createGroup, newChat,
        // showAllGroups, subgroupRecyclerView, txtShowAllGroups. When several views are absent,
        // only the first in this order is reported, because id is overwritten just before each
        // lookup.
        int id = R.id.btnCreateGroup;
        AppCompatImageView btnCreateGroup2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
        if (btnCreateGroup2 != null) {
            id = R.id.btnShowAllGroups;
            AppCompatImageView btnShowAllGroups2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
            if (btnShowAllGroups2 != null) {
                id = R.id.createGroup;
                ConstraintLayout createGroup2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                if (createGroup2 != null) {
                    // The root is taken directly instead of being searched for, since
                    // findChildViewById looks only below the root. id still holds createGroup's id
                    // at this point, so a failed cast surfaces as ClassCastException, not as the
                    // missing-view message.
                    ConstraintLayout linearLayout2 = (ConstraintLayout) rootView2;
                    id = R.id.newChat;
                    TextView newChat2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (newChat2 != null) {
                        id = R.id.showAllGroups;
                        ConstraintLayout showAllGroups2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                        if (showAllGroups2 != null) {
                            id = R.id.subgroupRecyclerView;
                            MeetingSubgroupRecyclerView subgroupRecyclerView2 = (MeetingSubgroupRecyclerView) ViewBindings.findChildViewById(rootView2, id);
                            if (subgroupRecyclerView2 != null) {
                                id = R.id.txtShowAllGroups;
                                TextView txtShowAllGroups2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                if (txtShowAllGroups2 != null) {
                                    // This point is reached only when all seven lookups returned
                                    // non-null.
                                    return new ZmMeetingSubgroupListViewBinding(linearLayout2, btnCreateGroup2, btnShowAllGroups2, createGroup2, linearLayout2, newChat2, showAllGroups2, subgroupRecyclerView2, txtShowAllGroups2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because id was last set to the failing lookup, the message names the first missing view
        // in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
