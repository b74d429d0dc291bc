package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Holds the views of fragment_scan_qr_code_container. Instances come only from bind, and only after
 * all the children were found.
 */
public final class FragmentScanQrCodeContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutScanQrCodeContainer;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ImageButton btnOpenGallery;

    @NonNull
    public final LinearLayout btnMyQrCode;

    @NonNull
    public final TextView myQrCodeButtonTextView;

    @NonNull
    public final ImageButton btnToggleFlashlight;

    @NonNull
    public final TextView errorDialog;

    private FragmentScanQrCodeContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout layoutScanQrCodeContainer, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull ImageButton btnOpenGallery, @NonNull LinearLayout btnMyQrCode,
            @NonNull TextView myQrCodeButtonTextView, @NonNull ImageButton btnToggleFlashlight,
            @NonNull TextView errorDialog) {
        this.rootView = rootView;
        this.layoutScanQrCodeContainer = layoutScanQrCodeContainer;
        this.topBar = topBar;
        this.btnOpenGallery = btnOpenGallery;
        this.btnMyQrCode = btnMyQrCode;
        this.myQrCodeButtonTextView = myQrCodeButtonTextView;
        this.btnToggleFlashlight = btnToggleFlashlight;
        this.errorDialog = errorDialog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanQrCodeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanQrCodeContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_scan_qr_code_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentScanQrCodeContainerBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.layoutScanQrCodeContainer;
            FrameLayout layoutScanQrCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutScanQrCodeContainer == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.btnOpenGallery;
            ImageButton btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenGallery == null) {
                break missingId;
            }

            id = R.id.btnMyQrCode;
            LinearLayout btnMyQrCode = ViewBindings.findChildViewById(rootView, id);
            if (btnMyQrCode == null) {
                break missingId;
            }

            id = R.id.myQrCodeButtonTextView;
            TextView myQrCodeButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (myQrCodeButtonTextView == null) {
                break missingId;
            }

            id = R.id.btnToggleFlashlight;
            ImageButton btnToggleFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleFlashlight == null) {
                break missingId;
            }

            id = R.id.errorDialog;
            TextView errorDialog = ViewBindings.findChildViewById(rootView, id);
            if (errorDialog == null) {
                break missingId;
            }

            return new FragmentScanQrCodeContainerBinding((FrameLayout) rootView, layoutScanQrCodeContainer, topBar,
                    btnOpenGallery, btnMyQrCode, myQrCodeButtonTextView, btnToggleFlashlight, errorDialog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
