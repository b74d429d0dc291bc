/*
 * Singleton PermissionDelegate that checks and requests runtime permissions for a Fragment, and
 * shows the settings-guide or unable-access dialog only when the host activity is a ZMActivity.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.PermissionsSettingGuideDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

public class PermissionHelper implements PermissionDelegate {

    /**
     * Holder class: INSTANCE is created once, when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static final PermissionHelper INSTANCE = new PermissionHelper();

        public static PermissionHelper getInstance() {
            return INSTANCE;
        }
    }

    public static PermissionDelegate getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void showPermissionUnableDialog(Fragment fragment, String permission) {
        FragmentActivity activity = fragment.getActivity();
        // The dialog appears only when the platform says no rationale should be shown for the
        // permission.
        if (activity instanceof ZMActivity
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            PermissionUnableAccessDialog.showUnableAccessDialog(((ZMActivity) activity).getSupportFragmentManager(), permission);
        }
    }

    @Override
    public int checkPermission(Fragment fragment, String permission) {
        Context context = fragment.getContext();
        // A fragment without a context counts as denied.
        if (context == null) {
            return PackageManager.PERMISSION_DENIED;
        }
        return ContextCompat.checkSelfPermission(context, permission);
    }

    @Override
    public boolean requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        FragmentActivity activity = fragment.getActivity();
        // No request is made without a host activity; false is returned.
        if (activity == null) {
            return false;
        }
        return ZmPermissionUIUtils.requestPermissions(fragment, permissions, requestCode);
    }

    @Override
    public boolean showPermissionSettingGuide(Fragment fragment, String[] permissions, DismissListener listener) {
        FragmentActivity activity = fragment.getActivity();
        // Returns false for other activities; otherwise the dialog helper's result, with the
        // listener run when the dialog is dismissed.
        if (activity instanceof ZMActivity) {
            return PermissionsSettingGuideDialog.showPermissionsSettingGuide(
                    ((ZMActivity) activity).getSupportFragmentManager(), permissions,
                    dialog -> notifyDismissListener(listener, dialog));
        }
        return false;
    }

    private static void notifyDismissListener(DismissListener listener, DialogInterface dialog) {
        // A null listener is ignored; the dialog argument is not passed on.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
