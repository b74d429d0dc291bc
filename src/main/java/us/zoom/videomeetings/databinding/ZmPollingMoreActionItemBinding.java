/*
 * Binds the zm_polling_more_action_item layout to typed final fields: a ConstraintLayout root
 * holding a check box, a name text view and a divider view. The inflate overloads create the view
 * tree and hand it to bind, which is the one place instances are made. bind fetches the three
 * children in a fixed order and aborts on the first one that is absent, so callers get either a
 * fully populated binding or an exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingMoreActionItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox actionChecker;

    @NonNull
    public final ZMCommonTextView actionName;

    @NonNull
    public final View divider;

    /**
     * Private so that bind, after checking every child, is the only way to get an instance, which
     * keeps every field non-null.
     */
    private ZmPollingMoreActionItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox actionChecker,
            @NonNull ZMCommonTextView actionName,
            @NonNull View divider) {
        this.rootView = rootView;
        this.actionChecker = actionChecker;
        this.actionName = actionName;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPollingMoreActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated with no parent to derive layout params
        // from and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingMoreActionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_polling_more_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPollingMoreActionItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure path can report which view is missing.
        int id;
        missingId: {
            id = R.id.actionChecker;
            // actionChecker is looked up first, so if it and a later child are both absent, only
            // actionChecker's name appears in the exception.
            CheckBox actionChecker = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (actionChecker == null) {
                break missingId;
            }

            id = R.id.actionName;
            ZMCommonTextView actionName = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionName == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is kept as a plain View with no cast, so a view of any class carrying this
            // id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ZmPollingMoreActionItemBinding((ConstraintLayout) rootView, actionChecker,
                    actionName, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
