/*
 * Defines the picker contract. prepare stores a request and may launch it, requestPermissions and
 * onPermissionsResult handle runtime permissions under a request code, and deliverUris returns the
 * result. CameraContentPicker requests with REQUEST_CODE.
 */
package us.zoom.hybrid.filepicker;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.IFilePickerCallback;

public interface ContentPicker {
    int REQUEST_CODE = 1000;

    boolean prepare(Fragment fragment, boolean multiSelect,
                    int maxCount, PermissionDelegate helper, IFilePickerCallback callback);
    boolean requestPermissions(Fragment fragment, int requestCode);
    void onPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
    void deliverUris(Context context, Uri[] uris);
    boolean isMultiSelect();

    int getMaxCount();
}
