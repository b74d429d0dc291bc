package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import us.zoom.videomeetings.R;

/**
 * Holds the views of im_bottom_sheet_invite_link_qr_code. Instances come only from bind, and only
 * after all the children were found.
 */
public final class ImBottomSheetInviteLinkQrCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutMyQrCode;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final ImageView ivMyQr;

    @NonNull
    public final ImageView ivZoomLogoOnQr;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final View buttonDividerView;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final Button btnScan;

    private ImBottomSheetInviteLinkQrCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMyQrCode,
            @NonNull AvatarView avatarView, @NonNull TextView tvFullName, @NonNull ImageView ivMyQr,
            @NonNull ImageView ivZoomLogoOnQr, @NonNull ProgressBar progressBar, @NonNull Button btnShare,
            @NonNull View buttonDividerView, @NonNull Button btnReset, @NonNull Button btnScan) {
        this.rootView = rootView;
        this.layoutMyQrCode = layoutMyQrCode;
        this.avatarView = avatarView;
        this.tvFullName = tvFullName;
        this.ivMyQr = ivMyQr;
        this.ivZoomLogoOnQr = ivZoomLogoOnQr;
        this.progressBar = progressBar;
        this.btnShare = btnShare;
        this.buttonDividerView = buttonDividerView;
        this.btnReset = btnReset;
        this.btnScan = btnScan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImBottomSheetInviteLinkQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImBottomSheetInviteLinkQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.im_bottom_sheet_invite_link_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImBottomSheetInviteLinkQrCodeBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.layoutMyQrCode;
            LinearLayout layoutMyQrCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyQrCode == null) {
                break missingId;
            }

            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.tvFullName;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.ivMyQr;
            ImageView ivMyQr = ViewBindings.findChildViewById(rootView, id);
            if (ivMyQr == null) {
                break missingId;
            }

            id = R.id.ivZoomLogoOnQr;
            ImageView ivZoomLogoOnQr = ViewBindings.findChildViewById(rootView, id);
            if (ivZoomLogoOnQr == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.btnShare;
            Button btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.buttonDividerView;
            View buttonDividerView = ViewBindings.findChildViewById(rootView, id);
            if (buttonDividerView == null) {
                break missingId;
            }

            id = R.id.btnReset;
            Button btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btnScan;
            Button btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            return new ImBottomSheetInviteLinkQrCodeBinding((LinearLayout) rootView, layoutMyQrCode, avatarView,
                    tvFullName, ivMyQr, ivZoomLogoOnQr, progressBar, btnShare, buttonDividerView, btnReset, btnScan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
