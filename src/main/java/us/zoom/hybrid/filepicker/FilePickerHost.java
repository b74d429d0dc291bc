/*
 * Declares what a file picker host offers: launching, starting a pick for an event type with
 * selection mode, limit, helper and callback, canceling, forwarding permission results, and a
 * registry mapping file paths to URIs.
 */
package us.zoom.hybrid.filepicker;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.IFilePickerCallback;

public interface FilePickerHost {
    void launch(Fragment fragment);


    boolean start(Fragment fragment,
                  int eventType, boolean multiSelect,
                  int limitCount, PermissionDelegate helper, IFilePickerCallback callback);

    void cancel(Fragment fragment);

    boolean hasFile(String filePath);
    void addFileUri(String filePath, Uri uri);

    Uri getUriForPath(String path);

    String getPickerName();

    void onPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
}
