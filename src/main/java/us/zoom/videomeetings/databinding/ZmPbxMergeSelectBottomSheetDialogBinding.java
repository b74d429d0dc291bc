package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_pbx_merge_select_bottom_sheet_dialog. Instances come only from bind, and
 * only after all the children were found.
 */
public final class ZmPbxMergeSelectBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callersDialog;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final TextView mergeCallCallerName;

    @NonNull
    public final TextView mergeCalleeName;

    @NonNull
    public final RecyclerView callList;

    @NonNull
    public final Button mergeBtn;

    @NonNull
    public final Button mergeAndHoldBtn;

    @NonNull
    public final TextView cancelBtn;

    private ZmPbxMergeSelectBottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView callersDialog,
            @NonNull AppCompatImageView arrow, @NonNull TextView mergeCallCallerName,
            @NonNull TextView mergeCalleeName, @NonNull RecyclerView callList, @NonNull Button mergeBtn,
            @NonNull Button mergeAndHoldBtn, @NonNull TextView cancelBtn) {
        this.rootView = rootView;
        this.callersDialog = callersDialog;
        this.arrow = arrow;
        this.mergeCallCallerName = mergeCallCallerName;
        this.mergeCalleeName = mergeCalleeName;
        this.callList = callList;
        this.mergeBtn = mergeBtn;
        this.mergeAndHoldBtn = mergeAndHoldBtn;
        this.cancelBtn = cancelBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxMergeSelectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMergeSelectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_pbx_merge_select_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPbxMergeSelectBottomSheetDialogBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.callersDialog;
            TextView callersDialog = ViewBindings.findChildViewById(rootView, id);
            if (callersDialog == null) {
                break missingId;
            }

            id = R.id.arrow;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.mergeCallCallerName;
            TextView mergeCallCallerName = ViewBindings.findChildViewById(rootView, id);
            if (mergeCallCallerName == null) {
                break missingId;
            }

            id = R.id.mergeCalleeName;
            TextView mergeCalleeName = ViewBindings.findChildViewById(rootView, id);
            if (mergeCalleeName == null) {
                break missingId;
            }

            id = R.id.callList;
            RecyclerView callList = ViewBindings.findChildViewById(rootView, id);
            if (callList == null) {
                break missingId;
            }

            id = R.id.mergeBtn;
            Button mergeBtn = ViewBindings.findChildViewById(rootView, id);
            if (mergeBtn == null) {
                break missingId;
            }

            id = R.id.mergeAndHoldBtn;
            Button mergeAndHoldBtn = ViewBindings.findChildViewById(rootView, id);
            if (mergeAndHoldBtn == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            return new ZmPbxMergeSelectBottomSheetDialogBinding((LinearLayout) rootView, callersDialog, arrow,
                    mergeCallCallerName, mergeCalleeName, callList, mergeBtn, mergeAndHoldBtn, cancelBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
