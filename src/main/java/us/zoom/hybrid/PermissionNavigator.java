/*
 * Contract for starting an activity for a result, requesting permissions and showing the
 * unable-access dialog, each from a Fragment.
 */
package us.zoom.hybrid;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface PermissionNavigator {
    void startActivityForResult(Fragment fragment, Intent intent, int i);

    boolean requestPermissions(Fragment fragment, String[] strArr, int i);

    void showPermissionUnableDialog(Fragment fragment, String permission);
}
