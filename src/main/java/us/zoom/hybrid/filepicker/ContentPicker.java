package us.zoom.hybrid.filepicker;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.o;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.IFilePickerCallback;

/**
 * One picking flow. prepare stores the request and may launch the picker, and deliverUris hands
 * the result to the callback.
 */
public interface ContentPicker {
    /**
     * Request code the camera picker uses for its permission request.
     */
    int REQUEST_CODE = 1000;

    boolean prepare(o fragment, boolean multiSelect,
                    int maxCount, PermissionDelegate helper, IFilePickerCallback callback);
    boolean requestPermissions(o fragment, int requestCode);
    void onPermissionsResult(o fragment, int requestCode, String[] permissions, int[] grantResults);
    void deliverUris(Context context, Uri[] uris);
    boolean isMultiSelect();

    int getMaxCount();
}
