/*
 * Guides the user to the app's system settings page after camera or microphone access was refused.
 * showPermissionsSettingGuide accepts only requests made up of those two permissions and wraps the
 * array in PermissionsArgs. It stores that in the fragment arguments, attaches the caller's
 * dismiss listener, shows the fragment synchronously and returns whether a dialog was shown.
 * onCreateDialog picks the texts from the array's length and contents. Its Settings button opens
 * the application details screen and falls back to a toast built from the same texts.
 */
package us.zoom.uicommon.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.HashSet;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class PermissionsSettingGuideDialog extends ZMDialogFragment {
    private static final String TAG = "PermissionsSettingDlg";
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Parcelable holder for the requested permission array, used both as the fragment argument and
     * as the parameter given to shouldShow.
     */
    public static class PermissionsArgs implements Parcelable {
        public static final Parcelable.Creator<PermissionsArgs> CREATOR = new Parcelable.Creator<PermissionsArgs>() {
            @Override
            public PermissionsArgs createFromParcel(Parcel parcel) {
                // Reads back exactly what writeToParcel wrote: a single string array.
                return new PermissionsArgs(parcel.createStringArray());
            }

            @Override
            public PermissionsArgs[] newArray(int size) {
                return new PermissionsArgs[size];
            }
        };
        private String[] permissions;

        public PermissionsArgs(String[] permissions) {
            this.permissions = permissions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof PermissionsArgs) {
                // Equality is element by element and order sensitive, so {CAMERA, RECORD_AUDIO}
                // does not equal {RECORD_AUDIO, CAMERA}.
                return Arrays.equals(this.permissions, ((PermissionsArgs) obj).permissions);
            }
            return false;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeStringArray(this.permissions);
        }
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public static boolean showPermissionsSettingGuide(FragmentManager fragmentManager, String[] permissions, DialogInterface.OnDismissListener onDismissListener) {
        // Returning false, here or when shouldShow refuses, tells the caller that no dialog was
        // shown and that its listener was never attached.
        if (!isCameraOrMicrophoneOnly(permissions)) {
            return false;
        }
        PermissionsArgs permissionsArgs = new PermissionsArgs(permissions);
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, permissionsArgs)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("dialog_fragment_parameters", permissionsArgs);
            PermissionsSettingGuideDialog permissionsSettingGuideDialog = new PermissionsSettingGuideDialog();
            permissionsSettingGuideDialog.setArguments(bundle);
            // The listener lives only in this instance's field, not in the arguments, so a
            // fragment the system recreates from its arguments has no listener.
            permissionsSettingGuideDialog.setOnDismissListener(onDismissListener);
            permissionsSettingGuideDialog.showNow(fragmentManager, TAG);
            return true;
        } else {
            return false;
        }
    }

    private static boolean isCameraOrMicrophoneOnly(String[] permissions) {
        // Null or empty input is rejected before any set is built.
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        HashSet requested = new HashSet(Arrays.asList(permissions));
        HashSet allowed = new HashSet();
        allowed.add("android.permission.CAMERA");
        allowed.add("android.permission.RECORD_AUDIO");
        // True only when every requested name is CAMERA or RECORD_AUDIO. {CAMERA} and
        // {RECORD_AUDIO, CAMERA} pass, while {CAMERA, READ_PHONE_STATE} fails because
        // READ_PHONE_STATE is outside the allowed set.
        return allowed.containsAll(requested);
    }

    private void openAppSettings(String label, DialogInterface dialogInterface, int which) {
        // A detached fragment has no context, so the click then does nothing.
        if (getContext() != null) {
            Uri uri = Uri.parse("package:" + getContext().getPackageName());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            // NEW_TASK is needed because the intent is started from a Context that may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ActivityUtils.startActivityFromContext(getContext(), intent);
            } catch (ActivityNotFoundException e) {
                // No settings screen available: show the dialog text instead
                ToastUtils.show(label, 1);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        String message;
        String title;
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        PermissionsArgs permissionsArgs = (PermissionsArgs) arguments.getParcelable("dialog_fragment_parameters");
        if (permissionsArgs == null) {
            return createEmptyDialog();
        }
        String[] permissions = permissionsArgs.permissions;
        // After the filter in the show method, one entry means a single permission and two entries
        // mean both permissions, in either order.
        if (permissions.length == 1) {
            if ("android.permission.CAMERA".equals(permissions[0])) {
                title = getString(R.string.zm_title_permission_setting_camera);
                message = getString(R.string.zm_msg_permission_setting_camera);
            } else if ("android.permission.RECORD_AUDIO".equals(permissions[0])) {
                title = getString(R.string.zm_title_permission_setting_microphone);
                message = getString(R.string.zm_msg_permission_setting_microphone);
            } else {
                message = "";
                title = message;
            }
        } else if (permissions.length == 2) {
            title = getString(R.string.zm_title_permission_setting_camera_microphone);
            message = getString(R.string.zm_msg_permission_setting_camera_microphone);
        } else {
            message = "";
            title = message;
        }
        // For example, title "T" and message "M" give the fallback toast text "T(M)".
        String label = title + "(" + message + ")";
        // The Settings click captures label, so the fallback toast reuses exactly the texts shown
        // in the dialog.
        return new CommonAlertDialog.Builder(getContext()).setCancelable(true).setTitle((CharSequence) title).setMessage(message).setPositiveButton(R.string.zm_btn_settings, (dialogInterface, which) -> openAppSettings(label, dialogInterface, which)).setNegativeButton(R.string.zm_btn_cancel, null).create();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The base dismissal handling runs first, then the same DialogInterface is forwarded to
        // the caller's listener when one was attached.
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }
}
