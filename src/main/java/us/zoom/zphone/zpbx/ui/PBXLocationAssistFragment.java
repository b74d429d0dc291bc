/*
 * Walks the user through turning on the location service, granting fine location permission and,
 * before Android Q, granting phone-state permission, then closes itself once all are in place.
 * Each resume runs the checks in that order, and the first missing item shows a dialog and stops
 * the chain. Settings dialogs send the user to system settings, while OK dialogs start the runtime
 * permission request, routed through a ZMDialogFragment parent when there is one. Each of these
 * dialogs dismisses the fragment when it closes, and onDestroyView closes any that are still open.
 * show() adds one instance to the front activity when shouldShow allows it.
 */
package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.core.app.ActivityCompat;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class PBXLocationAssistFragment extends ZMDialogFragment {
    private static final String TAG = "PBXLocationAssistFragment";
    /**
     * Request codes handed to the permission requests: the phone-state code is used inside
     * checkPhoneStatePermission, and the location code reaches checkLocationPermission through
     * checkLocationReady.
     */
    private static final int REQUEST_PHONE_STATE_PERMISSION = 102;
    private static final int REQUEST_LOCATION_PERMISSION = 101;
    private static final String ARG_CALL_ID = "arg_location_fragment_call_id";
    /**
     * Each dialog field holds at most one dialog of its kind: a check keeps one that is still
     * showing, drops a closed leftover before creating a new one, and onDestroyView dismisses and
     * clears all three.
     */
    private CommonAlertDialog locationServiceDialog;
    private CommonAlertDialog settingsDialog;
    private CommonAlertDialog okDialog;

    /**
     * A detached fragment asks for nothing.
     */
    private void requestPermission(int requestCode, String[] permissions) {
        if (!isAdded()) {
            return;
        }
        // With no parent fragment, the request goes through this fragment itself.
        if (getParentFragment() == null) {
            LogHelper.log(TAG, "requestLocationPermission: getParentFragment() == null");
            zm_requestPermissions(permissions, requestCode);
            return;
        }

        LogHelper.log(TAG, "requestLocationPermission: getParentFragment() != null");
        // A ZMDialogFragment parent makes the request in its place; a parent of any other type
        // gets no request at all.
        if (getParentFragment() instanceof ZMDialogFragment) {
            ZMDialogFragment parentFragment = (ZMDialogFragment) getParentFragment();
            parentFragment.zm_requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Static entry point that the OK dialogs' click listeners use to reach the private request
     * method.
     */
    public static void dispatchPermissionRequest(PBXLocationAssistFragment fragment, int requestCode, String[] permissions) {
        fragment.requestPermission(requestCode, permissions);
    }

    private boolean checkLocationReady() {
        if (!isAdded()) {
            return false;
        }
        // Short-circuits, so permission is checked only once the location service is on, and one
        // call shows at most one dialog.
        return checkLocationService() && checkLocationPermission(REQUEST_LOCATION_PERMISSION);
    }

    private boolean checkPhoneStatePermission() {
        if (!isAdded()) {
            return false;
        }
        // On Android Q and above the fragment finishes at this step and reports not ready, so the
        // phone-state dialog never appears there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dismiss();
            return false;
        }
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            FragmentActivity context = getActivity();
            if (!(context instanceof ZMActivity)) {
                dismiss();
                return false;
            }
            String title = getString(R.string.zm_sip_title_request_imei_permission_for_india_cdr_569254);
            String message = getString(R.string.zm_sip_msg_request_imei_permission_for_india_cdr_569254);
            // When the system reports that no rationale is needed, the user is sent to app
            // settings; otherwise an OK dialog starts the runtime request.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_PHONE_STATE)) {
                // A settings dialog still on screen means this check already ran; returning false
                // keeps it rather than stacking a second one.
                if (settingsDialog != null) {
                    if (settingsDialog.isShowing()) {
                        return false;
                    }
                    settingsDialog.dismiss();
                    settingsDialog = null;
                }

                settingsDialog = DialogUtils.showConfirmDialog(
                        (ZMActivity) context,
                        title,
                        message,
                        R.string.zm_btn_open_settings_33300,
                        R.string.zm_btn_cancel,
                        true,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The click can arrive after the fragment has been detached, so
                                // settings open only while it is still added.
                                if (isAdded()) {
                                    BroadcastUtils.openAppSettings(context, context.getPackageName());
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Closing the dialog by either button or by cancelling ends the
                                // whole fragment.
                                dismiss();
                            }
                        });
            } else {
                if (okDialog != null) {
                    if (okDialog.isShowing()) {
                        return false;
                    }
                    okDialog.dismiss();
                    okDialog = null;
                }

                okDialog = DialogUtils.showAlertDialog((ZMActivity) context, title, message, R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dispatchPermissionRequest(PBXLocationAssistFragment.this, REQUEST_PHONE_STATE_PERMISSION,
                                        new String[]{Manifest.permission.READ_PHONE_STATE});
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dismiss();
                            }
                        });
            }
            // Returns false whenever the permission is missing, whether a new dialog was shown or
            // one was kept, so onResume does not dismiss.
            return false;
        }
        return true;
    }

    /**
     * Uses the front activity's support fragment manager and the class name as tag; showNow
     * commits at once, and shouldShow decides whether to add.
     */
    public static void show() {
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (shouldShow(fragmentManager, PBXLocationAssistFragment.class.getName(), null)) {
                LogHelper.log(TAG, "show: ");
                new PBXLocationAssistFragment().showNow(fragmentManager, PBXLocationAssistFragment.class.getName());
            }
        }
    }

    /**
     * Takes a request code, which the OK dialog uses to ask for fine and coarse location together;
     * a detached fragment gets true here.
     */
    public boolean checkLocationPermission(int requestCode) {
        LogHelper.log(TAG, "checkLocationPermission: ");
        if (!isAdded()) {
            return true;
        }
        // Only fine location is tested, although both location permissions are requested.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The stored flag starts true and is cleared at the first missing-permission check.
            // Example: on the first check the flag is true, so the OK dialog appears even when no
            // rationale is reported; on a later check the flag is false, and with no rationale the
            // settings dialog appears.
            boolean isFirstRequest = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
            if (isFirstRequest) {
                PreferenceUtil.saveBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", false);
            }
            String message;

            FragmentActivity context = getActivity();
            if (!(context instanceof ZMActivity)) {
                dismiss();
                return false;
            }

            message = getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678);
            // The settings path needs both an earlier ask and no rationale, which is what Android
            // reports once the user has blocked further prompts.
            if (!isFirstRequest &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (settingsDialog != null) {
                    if (settingsDialog.isShowing()) {
                        return false;
                    }
                    settingsDialog.dismiss();
                    settingsDialog = null;
                }

                settingsDialog = DialogUtils.showConfirmDialog(
                        (ZMActivity) context,
                        getString(R.string.zm_sip_title_request_location_permission_274626),
                        message,
                        R.string.zm_btn_open_settings_33300,
                        R.string.zm_btn_cancel,
                        true,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isAdded()) {
                                    BroadcastUtils.openAppSettings(context, context.getPackageName());
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dismiss();
                            }
                        });

            } else {
                // The same keep-or-replace rule as for the settings dialog, applied to the OK
                // dialog.
                if (okDialog != null) {
                    if (okDialog.isShowing()) {
                        return false;
                    }
                    okDialog.dismiss();
                    okDialog = null;
                }

                okDialog = DialogUtils.showAlertDialog(
                        (ZMActivity) context,
                        getString(R.string.zm_sip_title_request_location_permission_274626),
                        message,
                        R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // requestCode is the caller's argument; checkLocationReady passes
                                // REQUEST_LOCATION_PERMISSION.
                                dispatchPermissionRequest(PBXLocationAssistFragment.this, requestCode,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dismiss();
                            }
                        });
            }
            return false;
        }
        return true;
    }

    @Override
    public void dismiss() {

        // Dialog dismiss listeners and the check methods can call this after the fragment has left
        // its manager, and a detached instance ignores the call; removal goes through
        // finishFragment.
        if (!isAdded()) {
            return;
        }
        finishFragment(false);
    }

    public boolean checkLocationService() {
        LogHelper.log(TAG, "checkLocationServiceSetting: ");
        // A null context means the fragment is detached, so dismiss does nothing and the check
        // reports not ready.
        Context context = getContext();
        if (context == null) {
            dismiss();
            return false;
        }

        // When the service is off, the settings dialog reuses the permission title and message
        // strings.
        if (!ZmDeviceUtils.isLocationServiceOpened(context)) {
            FragmentActivity currentActivity = getActivity();
            if (!(currentActivity instanceof ZMActivity)) {
                dismiss();
                return false;
            }

            // Keeps a location-service dialog that is still showing, and clears a closed one
            // before building the next.
            if (locationServiceDialog != null) {
                if (locationServiceDialog.isShowing()) {
                    return false;
                }
                locationServiceDialog.dismiss();
                locationServiceDialog = null;
            }

            locationServiceDialog = DialogUtils.showConfirmDialog(
                    (ZMActivity) currentActivity,
                    context.getString(R.string.zm_sip_title_request_location_permission_274626),
                    context.getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678),
                    R.string.zm_btn_open_settings_33300,
                    R.string.zm_btn_cancel,
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings screen, using the context
                            // captured when the check ran.
                            BroadcastUtils.openLocationSettings(context);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismiss();
                        }
                    });
            return false;
        }
        return true;
    }

    // === Fragment life circle ===

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogHelper.log(TAG, "onActivityCreated: " + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.log(TAG, "onCreate: " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.log(TAG, "onDestroy: " + this);
    }

    @Override
    public void onDestroyView() {

        LogHelper.log(TAG, "onDestroyView: " + this);

        super.onDestroyView();
        // The dialogs are shown on the activity, so any still open are dismissed here; their
        // dismiss listeners then call dismiss, which does nothing once the fragment is detached.
        if (locationServiceDialog != null) {
            locationServiceDialog.dismiss();
            locationServiceDialog = null;
        }
        if (settingsDialog != null) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }
        if (okDialog != null) {
            okDialog.dismiss();
            okDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogHelper.log(TAG, "onPause: " + this);
    }

    @Override
    public void onResume() {
        LogHelper.log(TAG, "onResume: " + this);
        super.onResume();
        // Each resume reruns the checks in order; both true means nothing is missing and the
        // fragment closes, while a false result has either shown a dialog or already dismissed.
        if (checkLocationReady() && checkPhoneStatePermission()) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        LogHelper.log(TAG, "onStart: " + this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogHelper.log(TAG, "onStop: " + this);
    }
}
