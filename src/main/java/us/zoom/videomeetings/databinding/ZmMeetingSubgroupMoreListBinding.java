/*
 * Binds the zm_meeting_subgroup_more_list layout, whose LinearLayout root holds a title bar with a
 * back button and title, an edit field, an alert panel and a list of all subgroups. inflate builds
 * the tree and delegates to bind. bind looks up six required descendants by id and builds the
 * binding only when all are present; otherwise it throws naming the first missing id. Every field
 * is final, so a binding always points at the views of the one tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.SubgroupAllListView;

public final class ZmMeetingSubgroupMoreListBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final ZMEditText edtSelected;

    @NonNull
    public final SubgroupAllListView groupsListView;

    @NonNull
    public final ZMAlertView panelInviteMaxAlert;

    @NonNull
    public final LinearLayout panelTitleBar;

    /**
     * The LinearLayout at the top of the layout. panelTitleBar is a separate LinearLayout found
     * below it, not the root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtTitle;

    /**
     * Only bind calls this, after each argument has been found non-null.
     */
    private ZmMeetingSubgroupMoreListBinding(@NonNull LinearLayout rootView2, @NonNull Button btnBack2, @NonNull ZMEditText edtSelected2, @NonNull SubgroupAllListView groupsListView2, @NonNull ZMAlertView panelInviteMaxAlert2, @NonNull LinearLayout panelTitleBar2, @NonNull ZMCommonTextView txtTitle2) {
        rootView = rootView2;
        btnBack = btnBack2;
        edtSelected = edtSelected2;
        groupsListView = groupsListView2;
        panelInviteMaxAlert = panelInviteMaxAlert2;
        panelTitleBar = panelTitleBar2;
        txtTitle = txtTitle2;
    }

    @NonNull
    public static ZmMeetingSubgroupMoreListBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, so no container layout params are derived.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSubgroupMoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attaching is left to addView so that the
        // value handed to bind is always the layout root. When attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.zm_meeting_subgroup_more_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMeetingSubgroupMoreListBinding bind(@NonNull View rootView2) {
        // Each lookup reassigns id before searching. If, for instance, groupsListView is missing
        // while btnBack and edtSelected exist, id holds groupsListView's id when control reaches
        // the throw.
        int id = R.id.btnBack;
        Button btnBack2 = (Button) ViewBindings.findChildViewById(rootView2, id);
        if (btnBack2 != null) {
            id = R.id.edtSelected;
            ZMEditText edtSelected2 = (ZMEditText) ViewBindings.findChildViewById(rootView2, id);
            if (edtSelected2 != null) {
                id = R.id.groupsListView;
                SubgroupAllListView groupsListView2 = (SubgroupAllListView) ViewBindings.findChildViewById(rootView2, id);
                if (groupsListView2 != null) {
                    id = R.id.panelInviteMaxAlert;
                    ZMAlertView panelInviteMaxAlert2 = (ZMAlertView) ViewBindings.findChildViewById(rootView2, id);
                    if (panelInviteMaxAlert2 != null) {
                        id = R.id.panelTitleBar;
                        LinearLayout panelTitleBar2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id);
                        if (panelTitleBar2 != null) {
                            id = R.id.txtTitle;
                            ZMCommonTextView txtTitle2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView2, id);
                            if (txtTitle2 != null) {
                                // The root is cast to LinearLayout only after all six children are
                                // found, so a missing child is reported before any cast problem. A
                                // root of another type throws ClassCastException here.
                                return new ZmMeetingSubgroupMoreListBinding((LinearLayout) rootView2, btnBack2, edtSelected2, groupsListView2, panelInviteMaxAlert2, panelTitleBar2, txtTitle2);
                            }
                        }
                    }
                }
            }
        }
        // Converts the last attempted id into its resource name so the exception identifies which
        // view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
