/*
 * Captures one photo with the camera instead of picking existing content. prepare forces single
 * selection with a limit of one and requests the camera permissions. It launches right away when
 * the helper returns true; otherwise onPermissionsResult launches later. launchPicker creates a
 * fresh capture URI and keeps it in mCameraUri until the host passes the capture outcome to
 * onCaptureResult, which delivers that URI or an empty result. setCameraLauncher has to be called
 * before launching.
 */
package us.zoom.hybrid.filepicker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResultLauncher;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.PermissionDelegate;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unite.base.IFilePickerCallback;

public class CameraContentPicker extends BaseContentPicker {
    private static final String TAG90 = "CameraContentPicker";

    private Uri mCameraUri;
    private ActivityResultLauncher<Uri> mCameraLauncher;

    @Override
    public boolean launchPicker(Fragment fragment) {
        // A null context also yields a null URI, so it too reports code 17; this path returns
        // without deliverUris, leaving the callback set.
        mCameraUri = FilePickerUtils.createCaptureUri(fragment.getContext());
        if (mCameraUri == null) {
            if (callback != null) {
                callback.onPick(17, null);
            }
            LogHelper.error(TAG90, "Camera Uri is null");
            return false;
        }

        boolean launchCameraSuccess = false;

        try {
            if (mCameraLauncher != null ) {
                mCameraLauncher.launch(mCameraUri);
                launchCameraSuccess = true;
            } else {
                LogHelper.error(TAG90, "startPicker, mCameraLauncher == null");
            }
        } catch (ActivityNotFoundException e) {
            LogHelper.error(TAG90, "startPicker, ActivityNotFoundException");
        }

        // A missing launcher or no camera activity ends the request through deliverUris, which
        // reports code 23.
        if (!launchCameraSuccess) {
            deliverUris(fragment.getContext(), null);
        }
        return launchCameraSuccess;
    }

    @Override
    public String[] getRequiredPermissions() {
        // When ZmOsUtils.isAtLeastT() is true only CAMERA is requested; otherwise
        // WRITE_EXTERNAL_STORAGE is requested as well.
        return ZmOsUtils.isAtLeastT() ? new String[]{Manifest.permission.CAMERA} : new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public boolean prepare(Fragment fragment, boolean multiSelect, int maxCount, PermissionDelegate helper,
                           IFilePickerCallback callback) {

        if (super.prepare(fragment, false, 1, helper, callback)) {
            if (requestPermissions(fragment, ContentPicker.REQUEST_CODE)) {
                launchPicker(fragment);
            }
            // Returns true once preparation succeeds, whether the launch happens now, waits for
            // the permission result, or fails.
            return true;
        }
        return false;
    }

    public void setCameraLauncher(ActivityResultLauncher<Uri> launcher) {
        mCameraLauncher = launcher;
    }

    public void onCaptureResult(Fragment fragment, boolean ret) {
        if (ret) {
            // Before Android Q the photo is written to a file path, so a media scanner broadcast
            // is sent for it before the URI is delivered.
            if (!ZmOsUtils.isAtLeastQ() && fragment.getContext() != null) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(mCameraUri);
                fragment.getContext().sendBroadcast(mediaScanIntent);
            }
            deliverUris(fragment.getContext(), new Uri[] {mCameraUri});
        } else {
            deliverUris(fragment.getContext(), null);
        }
    }
}
