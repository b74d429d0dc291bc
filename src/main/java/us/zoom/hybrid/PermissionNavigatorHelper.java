package us.zoom.hybrid;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Process-wide PermissionNavigator: starts activities from the fragment, so results come back to
 * its onActivityResult; permission requests and dialogs are PermissionHelper's.
 */
public final class PermissionNavigatorHelper implements PermissionNavigator {

    private static class InstanceHolder {
        private static final PermissionNavigatorHelper INSTANCE = new PermissionNavigatorHelper();
    }

    public static PermissionNavigator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PermissionNavigatorHelper() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        return PermissionHelper.getInstance().requestPermissions(fragment, permissions, requestCode);
    }

    @Override
    public void showPermissionUnableDialog(Fragment fragment, String permission) {
        PermissionHelper.getInstance().showPermissionUnableDialog(fragment, permission);
    }
}
