package us.zoom.zmsg.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.zmsg.model.MMZoomFile;

/** The file checks of one messaging context's screens (what a message's file menu may offer). */
public class ChatFileHelper {

    /**
     * True when the file is an image that can be saved to the device: there is a screen and a
     * file, and its name names an image type. With checkStoragePermission the storage write
     * permission must also be granted where the system still asks for it (before Android 10).
     */
    public boolean canSaveImage(Activity activity, MMZoomFile file, boolean checkStoragePermission) {
        if (activity == null || file == null) {
            return false;
        }
        if (!ZmMimeTypeUtils.isImageFile(file.getFileName())) {
            return false;
        }
        if (checkStoragePermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}
