package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_sip_call_forward_banner. Instances come only from bind, and only after all
 * the children were found.
 */
public final class ZmSipCallForwardBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtBannerInfo;

    @NonNull
    public final ImageButton btnBanner;

    private ZmSipCallForwardBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBannerInfo,
            @NonNull ImageButton btnBanner) {
        this.rootView = rootView;
        this.txtBannerInfo = txtBannerInfo;
        this.btnBanner = btnBanner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipCallForwardBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipCallForwardBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_sip_call_forward_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmSipCallForwardBannerBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.txtBannerInfo;
            TextView txtBannerInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtBannerInfo == null) {
                break missingId;
            }

            id = R.id.btnBanner;
            ImageButton btnBanner = ViewBindings.findChildViewById(rootView, id);
            if (btnBanner == null) {
                break missingId;
            }

            return new ZmSipCallForwardBannerBinding((LinearLayout) rootView, txtBannerInfo, btnBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
