package us.zoom.hybrid.filepicker;

import android.net.Uri;

import androidx.fragment.app.o;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.IFilePickerCallback;

/**
 * Host for the hybrid file picker. start takes an event type plus the same selection limits that a
 * ContentPicker's prepare takes.
 */
public interface FilePickerHost {
    void launch(o fragment);


    boolean start(o fragment,
                  int eventType, boolean multiSelect,
                  int limitCount, PermissionDelegate helper, IFilePickerCallback callback);

    void cancel(o fragment);

    boolean hasFile(String filePath);
    void addFileUri(String filePath, Uri uri);

    Uri getUriForPath(String path);

    String getPickerName();

    void onPermissionsResult(o fragment, int requestCode, String[] permissions, int[] grantResults);
}
