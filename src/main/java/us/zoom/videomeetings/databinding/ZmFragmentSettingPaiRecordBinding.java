package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_fragment_setting_pai_record. Instances come only from bind, and only after
 * all the children were found.
 */
public final class ZmFragmentSettingPaiRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button btnRecording;

    private ZmFragmentSettingPaiRecordBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull ProgressBar progressBar, @NonNull Button btnRecording) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.progressBar = progressBar;
        this.btnRecording = btnRecording;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSettingPaiRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSettingPaiRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_setting_pai_record, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentSettingPaiRecordBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.btnRecording;
            Button btnRecording = ViewBindings.findChildViewById(rootView, id);
            if (btnRecording == null) {
                break missingId;
            }

            return new ZmFragmentSettingPaiRecordBinding((LinearLayout) rootView, topBar, progressBar, btnRecording);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
