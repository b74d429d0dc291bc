/*
 * Builds a typed holder for the zm_polling_result_fragment_tablet layout, exposing its
 * ConstraintLayout root and twenty-two child views as public final fields. Field names, types and
 * lookup order match ZmPollingResultFragmentBinding; only the inflated layout resource differs.
 * Code gets an instance either through inflate, which creates the view tree and then calls bind,
 * or by calling bind on a root it already has. bind looks up each child in turn and throws on the
 * first one missing, so no instance with a null field is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmPollingResultFragmentTabletBinding implements ViewBinding {

    /**
     * Holds the view passed to bind after the ConstraintLayout cast; getRoot hands back this exact
     * object, and all child fields point into its subtree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox actionChecker;

    @NonNull
    public final ZMCommonTextView actionName;

    @NonNull
    public final ZMCommonTextView banner;

    @NonNull
    public final Button btnClose;

    /**
     * Kept as a bare View with no cast, as are divider1, divider2 and viewRight, so any view class
     * carrying the id passes bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final Button endBtn;

    @NonNull
    public final ImageButton launchMore;

    /**
     * Typed as ZMIOSStyleTitlebarLayout, so bind's cast fails with ClassCastException if the
     * tablet layout uses another class for this id.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final Placeholder particiPlaceHolder;

    @NonNull
    public final ZMCommonTextView participatedPercent;

    @NonNull
    public final ZMCommonTextView pollCountText;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting it
     * once changes that whole set; shareResultInfoGroup and showCorrectAnswerGroup behave the same
     * way.
     */
    @NonNull
    public final Group pollQuestionCountGroup;

    @NonNull
    public final RecyclerView pollRecyclerView;

    @NonNull
    public final ZMCommonTextView pollStateText;

    @NonNull
    public final ZMCommonTextView pollingTitle;

    @NonNull
    public final Group shareResultInfoGroup;

    @NonNull
    public final Group showCorrectAnswerGroup;

    @NonNull
    public final ImageView timeLabel;

    @NonNull
    public final ZMCommonTextView txtTitle;

    @NonNull
    public final View viewRight;

    /**
     * Only bind calls this, after all twenty-two lookups have succeeded, and the arguments arrive
     * in bind's lookup order.
     */
    private ZmPollingResultFragmentTabletBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox actionChecker,
            @NonNull ZMCommonTextView actionName,
            @NonNull ZMCommonTextView banner,
            @NonNull Button btnClose,
            @NonNull View divider,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull Button endBtn,
            @NonNull ImageButton launchMore,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull Placeholder particiPlaceHolder,
            @NonNull ZMCommonTextView participatedPercent,
            @NonNull ZMCommonTextView pollCountText,
            @NonNull Group pollQuestionCountGroup,
            @NonNull RecyclerView pollRecyclerView,
            @NonNull ZMCommonTextView pollStateText,
            @NonNull ZMCommonTextView pollingTitle,
            @NonNull Group shareResultInfoGroup,
            @NonNull Group showCorrectAnswerGroup,
            @NonNull ImageView timeLabel,
            @NonNull ZMCommonTextView txtTitle,
            @NonNull View viewRight) {
        this.rootView = rootView;
        this.actionChecker = actionChecker;
        this.actionName = actionName;
        this.banner = banner;
        this.btnClose = btnClose;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.endBtn = endBtn;
        this.launchMore = launchMore;
        this.panelTitleBar = panelTitleBar;
        this.particiPlaceHolder = particiPlaceHolder;
        this.participatedPercent = participatedPercent;
        this.pollCountText = pollCountText;
        this.pollQuestionCountGroup = pollQuestionCountGroup;
        this.pollRecyclerView = pollRecyclerView;
        this.pollStateText = pollStateText;
        this.pollingTitle = pollingTitle;
        this.shareResultInfoGroup = shareResultInfoGroup;
        this.showCorrectAnswerGroup = showCorrectAnswerGroup;
        this.timeLabel = timeLabel;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    /**
     * Returns the ConstraintLayout itself rather than a plain View, narrowing the ViewBinding
     * signature so no cast is needed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPollingResultFragmentTabletBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root comes back detached and without layout
        // params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingResultFragmentTabletBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Differs from ZmPollingResultFragmentBinding only in this layout resource; attachToRoot
        // stays false, so the inflater uses parent just to build layout params.
        View root = inflater.inflate(R.layout.zm_polling_result_fragment_tablet, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPollingResultFragmentTabletBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure path can report which view is missing.
        int id;
        // A break from any null check jumps past the closing return to the code after this block;
        // otherwise the block is left only through that return.
        missingId: {
            id = R.id.actionChecker;
            // Worked case: if actionChecker is found but divider1 and timeLabel are missing,
            // lookups stop at divider1 and id still holds R.id.divider1. The exception then names
            // divider1 only, and timeLabel is reported on a later bind once divider1 exists.
            CheckBox actionChecker = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (actionChecker == null) {
                break missingId;
            }

            id = R.id.actionName;
            ZMCommonTextView actionName = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionName == null) {
                break missingId;
            }

            id = R.id.banner;
            ZMCommonTextView banner = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.endBtn;
            Button endBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (endBtn == null) {
                break missingId;
            }

            id = R.id.launchMore;
            ImageButton launchMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (launchMore == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar =
                    (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.particiPlaceHolder;
            // Placeholder is a ConstraintLayout helper that can display another view through
            // setContentId; this code only stores the reference.
            Placeholder particiPlaceHolder = (Placeholder) ViewBindings.findChildViewById(rootView, id);
            if (particiPlaceHolder == null) {
                break missingId;
            }

            id = R.id.participatedPercent;
            ZMCommonTextView participatedPercent =
                    (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (participatedPercent == null) {
                break missingId;
            }

            id = R.id.pollCountText;
            ZMCommonTextView pollCountText = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (pollCountText == null) {
                break missingId;
            }

            id = R.id.pollQuestionCountGroup;
            Group pollQuestionCountGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (pollQuestionCountGroup == null) {
                break missingId;
            }

            id = R.id.pollRecyclerView;
            // Only the reference is taken; any adapter or layout manager is left to the code using
            // the binding.
            RecyclerView pollRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (pollRecyclerView == null) {
                break missingId;
            }

            id = R.id.pollStateText;
            ZMCommonTextView pollStateText = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (pollStateText == null) {
                break missingId;
            }

            id = R.id.pollingTitle;
            ZMCommonTextView pollingTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (pollingTitle == null) {
                break missingId;
            }

            id = R.id.shareResultInfoGroup;
            Group shareResultInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (shareResultInfoGroup == null) {
                break missingId;
            }

            id = R.id.showCorrectAnswerGroup;
            Group showCorrectAnswerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (showCorrectAnswerGroup == null) {
                break missingId;
            }

            id = R.id.timeLabel;
            ImageView timeLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMCommonTextView txtTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            // Final lookup; if it succeeds, control reaches the return and the constructor.
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The cast assumes the tablet layout's top view is a ConstraintLayout; any other root
            // type throws ClassCastException.
            return new ZmPollingResultFragmentTabletBinding((ConstraintLayout) rootView, actionChecker,
                    actionName, banner, btnClose, divider, divider1, divider2, endBtn, launchMore,
                    panelTitleBar, particiPlaceHolder, participatedPercent, pollCountText,
                    pollQuestionCountGroup, pollRecyclerView, pollStateText, pollingTitle,
                    shareResultInfoGroup, showCorrectAnswerGroup, timeLabel, txtTitle, viewRight);
        }
        // id holds the id whose lookup failed; getResourceName yields its package:type/entry
        // string, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException after the fixed prefix, for example a message ending in
        // id/divider1 in the case traced above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
