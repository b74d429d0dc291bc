/*
 * Contract for checking and requesting runtime permissions from a Fragment and for showing the
 * settings-guide and unable-access dialogs; PermissionHelper implements it.
 */
package us.zoom.hybrid;

import androidx.fragment.app.Fragment;

public interface PermissionDelegate {

    interface DismissListener {
        void onDismiss();
    }

    int checkPermission(Fragment fragment, String permission);

    boolean requestPermissions(Fragment fragment, String[] permission, int i);

    boolean showPermissionSettingGuide(Fragment fragment, String[] permissions, DismissListener dismissListener);

    void showPermissionUnableDialog(Fragment fragment, String permission);

}
