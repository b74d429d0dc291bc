package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Holds the views of fragment_device_session. Instances come only from bind, and only after all the
 * children were found.
 */
public final class FragmentDeviceSessionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final ProgressBar progressBar4;

    @NonNull
    public final RecyclerView deviceList;

    @NonNull
    public final Button btnSignOutAll;

    private FragmentDeviceSessionBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull Button btnRight, @NonNull ProgressBar progressBar4, @NonNull RecyclerView deviceList,
            @NonNull Button btnSignOutAll) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.btnRight = btnRight;
        this.progressBar4 = progressBar4;
        this.deviceList = deviceList;
        this.btnSignOutAll = btnSignOutAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_device_session, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentDeviceSessionBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.btnRight;
            Button btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.progressBar4;
            ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar4 == null) {
                break missingId;
            }

            id = R.id.deviceList;
            RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            id = R.id.btnSignOutAll;
            Button btnSignOutAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSignOutAll == null) {
                break missingId;
            }

            return new FragmentDeviceSessionBinding((LinearLayout) rootView, topBar, btnRight, progressBar4,
                    deviceList, btnSignOutAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
