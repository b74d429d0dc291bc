package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_phone_pbx_history_load_more_view. Instances come only from bind, and only after
 * all three children were found.
 */
public final class ZmPhonePbxHistoryLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ZMCommonTextView txtMsg;

    @NonNull
    public final ZMCommonTextView txtVisitWeb;

    private ZmPhonePbxHistoryLoadMoreViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull ZMCommonTextView txtMsg, @NonNull ZMCommonTextView txtVisitWeb) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.txtMsg = txtMsg;
        this.txtVisitWeb = txtVisitWeb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPhonePbxHistoryLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPhonePbxHistoryLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_phone_pbx_history_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPhonePbxHistoryLoadMoreViewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtMsg;
            ZMCommonTextView txtMsg = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.txtVisitWeb;
            ZMCommonTextView txtVisitWeb = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVisitWeb == null) {
                break missingId;
            }

            return new ZmPhonePbxHistoryLoadMoreViewBinding((LinearLayout) rootView, progressBar, txtMsg, txtVisitWeb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
