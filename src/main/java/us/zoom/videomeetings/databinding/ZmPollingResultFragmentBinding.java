/*
 * Turns the zm_polling_result_fragment layout into an object with one public final field per named
 * child, all under a ConstraintLayout root. The twenty-two children include buttons, text views,
 * dividers, a RecyclerView, a title bar, a Placeholder, an image and three ConstraintLayout
 * Groups. Both inflate overloads create the view tree and pass its root to bind, and bind is the
 * only caller of the private constructor. bind fetches the children in the order the fields are
 * declared and gives up at the first id it cannot find, so a binding either has every reference
 * set or is never created.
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

public final class ZmPollingResultFragmentBinding implements ViewBinding {

    /**
     * The same object that was passed to bind, cast to ConstraintLayout; every other field refers
     * to a view found beneath it, and getRoot returns it unchanged.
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
     * Typed as plain View, so bind only checks that a view with this id exists and never casts it;
     * the same holds for divider1, divider2 and viewRight.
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

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    /**
     * ConstraintLayout Placeholder; it can be given another view's id with setContentId to show
     * that view in its place, and nothing in this class calls that.
     */
    @NonNull
    public final Placeholder particiPlaceHolder;

    @NonNull
    public final ZMCommonTextView participatedPercent;

    @NonNull
    public final ZMCommonTextView pollCountText;

    /**
     * ConstraintLayout Group: a visibility change on it is applied to every view it references in
     * the layout, so one call shows or hides that set together. shareResultInfoGroup and
     * showCorrectAnswerGroup work the same way.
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

    private ZmPollingResultFragmentBinding(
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
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPollingResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingResultFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; when a parent is given, the inflater still builds
        // layout params for it, and attaching is left to the next step.
        View root = inflater.inflate(R.layout.zm_polling_result_fragment, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null or addView
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPollingResultFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure path can report which view is missing.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the return at its end and
        // falling through to the error path below. A successful pass leaves the block only by
        // returning.
        missingId: {
            id = R.id.actionChecker;
            // Lookups run in a fixed order and stop at the first miss. For example, if
            // actionChecker is present but both banner and endBtn are absent, the break after
            // banner fires first and the message names only banner.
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
            // Each cast checks the found view's class: a view with the right id but another type
            // throws ClassCastException here, not the NullPointerException below.
            ZMIOSStyleTitlebarLayout panelTitleBar =
                    (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.particiPlaceHolder;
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
            // Only the reference is fetched; no adapter or layout manager is set on the
            // RecyclerView here.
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

            // Last lookup; reaching the return below means all twenty-two ids were found.
            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level view to be a ConstraintLayout,
            // matching the field type and getRoot.
            return new ZmPollingResultFragmentBinding((ConstraintLayout) rootView, actionChecker,
                    actionName, banner, btnClose, divider, divider1, divider2, endBtn, launchMore,
                    panelTitleBar, particiPlaceHolder, participatedPercent, pollCountText,
                    pollQuestionCountGroup, pollRecyclerView, pollStateText, pollingTitle,
                    shareResultInfoGroup, showCorrectAnswerGroup, timeLabel, txtTitle, viewRight);
        }
        // At this point id still holds the lookup that failed; getResourceName turns it into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resolved name, for example one ending in
        // id/banner when banner was the first view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
