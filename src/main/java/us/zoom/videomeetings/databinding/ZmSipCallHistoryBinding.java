package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.ui.PSICallHistoryListView;

/**
 * Holds the views of zm_sip_call_history. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmSipCallHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutFilter;

    @NonNull
    public final ImageView ivKeyboard;

    @NonNull
    public final TextView btnListEdit;

    @NonNull
    public final LinearLayout layoutHeaderNewNav;

    @NonNull
    public final ImageView ivAdditional;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final ImageView ivMoreNotifier;

    @NonNull
    public final TextView btnExitMode;

    @NonNull
    public final PSICallHistoryListView listviewCallHistory;

    @NonNull
    public final TextView txtEmptyView;

    private ZmSipCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFilter, @NonNull ImageView ivKeyboard, @NonNull TextView btnListEdit, @NonNull LinearLayout layoutHeaderNewNav, @NonNull ImageView ivAdditional, @NonNull ImageView btnMore, @NonNull ImageView ivMoreNotifier, @NonNull TextView btnExitMode, @NonNull PSICallHistoryListView listviewCallHistory, @NonNull TextView txtEmptyView) {
        this.rootView = rootView;
        this.layoutFilter = layoutFilter;
        this.ivKeyboard = ivKeyboard;
        this.btnListEdit = btnListEdit;
        this.layoutHeaderNewNav = layoutHeaderNewNav;
        this.ivAdditional = ivAdditional;
        this.btnMore = btnMore;
        this.ivMoreNotifier = ivMoreNotifier;
        this.btnExitMode = btnExitMode;
        this.listviewCallHistory = listviewCallHistory;
        this.txtEmptyView = txtEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipCallHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_sip_call_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmSipCallHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.layoutFilter;
            LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFilter == null) {
                break missingId;
            }

            id = R.id.ivKeyboard;
            ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (ivKeyboard == null) {
                break missingId;
            }

            id = R.id.btnListEdit;
            TextView btnListEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnListEdit == null) {
                break missingId;
            }

            id = R.id.layoutHeaderNewNav;
            LinearLayout layoutHeaderNewNav = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderNewNav == null) {
                break missingId;
            }

            id = R.id.ivAdditional;
            ImageView ivAdditional = ViewBindings.findChildViewById(rootView, id);
            if (ivAdditional == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.ivMoreNotifier;
            ImageView ivMoreNotifier = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreNotifier == null) {
                break missingId;
            }

            id = R.id.btnExitMode;
            TextView btnExitMode = ViewBindings.findChildViewById(rootView, id);
            if (btnExitMode == null) {
                break missingId;
            }

            id = R.id.listviewCallHistory;
            PSICallHistoryListView listviewCallHistory = ViewBindings.findChildViewById(rootView, id);
            if (listviewCallHistory == null) {
                break missingId;
            }

            id = R.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            return new ZmSipCallHistoryBinding((LinearLayout) rootView, layoutFilter, ivKeyboard, btnListEdit, layoutHeaderNewNav, ivAdditional, btnMore, ivMoreNotifier, btnExitMode, listviewCallHistory, txtEmptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
