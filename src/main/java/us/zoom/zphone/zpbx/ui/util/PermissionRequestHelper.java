/*
 * Handles runtime permission results for a dialog fragment in two steps. First it posts the result
 * through the fragment's EventTaskManager as a PermissionResultEvent. When that event runs for the
 * same fragment, it reports to a two-argument callback with the request code and a Boolean that
 * says whether every requested permission was granted. For the first denied permission that the
 * system would not explain with a rationale, it also shows an unable-access dialog.
 */
package us.zoom.zphone.zpbx.ui.util;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;

import androidx.core.app.ActivityCompat;

import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public final class PermissionRequestHelper {
    public static final int MAX_PERMISSION_COUNT = 8;
    private final ZMDialogFragment fragment;
    private final Function2 callback;

    public PermissionRequestHelper(ZMDialogFragment fragment, Function2 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * A null permissions or grantResults array ends without any callback. grantResults must have
     * at least as many entries as permissions.
     */
    private final void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null) {
            if (grantResults == null) {
                return;
            }
            int index = 0;
            int length = permissions.length;
            while (true) {
                // Reaching the end means every result was granted; an empty permissions array also
                // reports TRUE.
                if (index >= length) {
                    this.callback.invoke(requestCode, Boolean.TRUE);
                    return;
                }
                // 0 is PackageManager.PERMISSION_GRANTED. The scan stops at the first non-zero
                // result, and only that permission is examined afterwards.
                if (grantResults[index] != 0) break;
                ++index;
            }
            FragmentActivity activity = this.fragment.getActivity();
            // A fragment detached from its activity gets no callback.
            if (activity == null) return;
            String permission = permissions[index];
            // A null name becomes "" only for the rationale check; the dialog still receives the
            // original entry.
            if (permission == null) {
                permission = "";
            }
            // The unable-access dialog appears only when no rationale would be shown. The callback
            // gets FALSE either way.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), permissions[index]);
            }
            this.callback.invoke(requestCode, Boolean.FALSE);
            return;
        }
    }

    public static final void dispatchPermissionResult(PermissionRequestHelper permissionRequestHelper, int requestCode, String[] permissions, int[] grantResults) {
        permissionRequestHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * The result is posted under a task name made of the fragment's simple class name plus
     * "PermissionResult". The same simple name later decides which fragment handles it. Without an
     * EventTaskManager the result is dropped.
     */
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String simpleName = this.fragment.getClass().getSimpleName();
        EventTaskManager eventTaskManager = this.fragment.getEventTaskManager();
        if (eventTaskManager == null) return;
        eventTaskManager.postUniqueAsync(simpleName.concat("PermissionResult"), new PermissionResultEvent(simpleName, this, requestCode, permissions, grantResults, simpleName.concat("PermissionResult")));
    }

    public final ZMDialogFragment getFragment() {
        return this.fragment;
    }

    public final Function2 getCallback() {
        return this.callback;
    }
}
