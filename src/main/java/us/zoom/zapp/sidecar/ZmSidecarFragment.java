/*
 * Dialog fragment that hosts the sidecar context. Its view and its activity-result, permission,
 * pause, resume and destroy-view callbacks are all handed to a SidecarFragmentDelegate built with
 * this fragment. It is shown under the OPEN_SIDECAR_CONTEXT tag, which SidecarConfirmDialog also
 * looks up to decide whether a confirm dialog may appear, and the back key closes it through
 * onKey.
 */
package us.zoom.zapp.sidecar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.internal.ZappInternalUtils;

/**
 * Dialog fragment that hosts the sidecar context
 */
public final class ZmSidecarFragment extends ZMDialogFragment implements DialogInterface.OnKeyListener {
    private final SidecarFragmentDelegate delegate = new SidecarFragmentDelegate(this);

    /**
     * Creates a fragment on each call but adds it only when shouldShow allows for that tag.
     * showNow commits at once, so the tag can be found immediately afterwards.
     */
    public static void show(FragmentManager fm, Bundle args) {
        ZmSidecarFragment fragment = new ZmSidecarFragment();
        String fragmentClassName = ZappInternalUtils.getFragmentClassName(ZmZappMsgType.OPEN_SIDECAR_CONTEXT);
        if (ZMDialogFragment.shouldShow(fm, fragmentClassName, null)) {
            fragment.setArguments(args);
            // Not cancelable, so back is handled by onKey rather than by the default cancel path.
            fragment.setCancelable(false);
            fragment.showNow(fm, fragmentClassName);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, paired here with the no-title theme.
        this.setStyle(0, R.style.ZMDialog_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The dialog exists here when the fragment is shown as a dialog, so the back-key
            // listener is attached before the delegate builds the view.
            dialog.setOnKeyListener(this);
        }

        return this.delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.delegate.onDestroyView();
    }

    @Override
    public boolean onKey(@Nullable DialogInterface dialog, int keyCode, @Nullable KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Allowing state loss lets back work even after state has been saved; returning true
            // consumes the key, while other keys return false and pass on.
            this.dismissAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.delegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.delegate.onResume();
    }

}
