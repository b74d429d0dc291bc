/*
 * Binds the zm_polling_more_action_sheet layout into an object with typed final fields; its
 * ConstraintLayout root holds an action list, a cancel button and a title text. Callers either
 * inflate the layout through one of the two inflate methods or pass an existing root to bind. Both
 * routes end in bind, which resolves the children in the order actionList, btnCancel, txtTitle. It
 * stops at the first child not found and turns that id into a resource name for the exception
 * message.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Produce ViewBinding for inflating {@link ZmPollingMoreActionSheetBinding} class.
 */
public final class ZmPollingMoreActionSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the reference from the layout is held; nothing in this class sets an adapter or layout
     * manager on it.
     */
    @NonNull
    public final ZMRecyclerView actionList;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ZMCommonTextView txtTitle;

    private ZmPollingMoreActionSheetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ZMRecyclerView actionList,
            @NonNull Button btnCancel,
            @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.actionList = actionList;
        this.btnCancel = btnCancel;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPollingMoreActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingMoreActionSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout params
        // for parent without attaching. Attachment then happens only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_polling_more_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPollingMoreActionSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure path can report which view is missing.
        int id;
        missingId: {
            id = R.id.actionList;
            ZMRecyclerView actionList = (ZMRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (actionList == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            // A view with this id that is not a Button fails the cast with ClassCastException
            // rather than reaching the NullPointerException below.
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMCommonTextView txtTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout, as the field
            // and getRoot's return type require.
            return new ZmPollingMoreActionSheetBinding((ConstraintLayout) rootView, actionList,
                    btnCancel, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
