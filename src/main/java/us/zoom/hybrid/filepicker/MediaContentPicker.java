/*
 * Picks images or videos through the system photo picker, using the media type that a subclass
 * supplies. prepare runs base preparation, builds a PickVisualMediaRequest and launches it at
 * once, without requesting permissions. setPickMediaLauncher has to be called before prepare. A
 * missing launcher or an ActivityNotFoundException becomes an empty result through deliverUris,
 * which reports code 23.
 */
package us.zoom.hybrid.filepicker;

import android.content.ActivityNotFoundException;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.IFilePickerCallback;

public abstract class MediaContentPicker extends BaseContentPicker {
    private static final String TAG91 = "MediaContentPicker";
    protected ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;

    @Override
    public boolean prepare(Fragment fragment, boolean multiSelect, int maxCount,
                           PermissionDelegate helper, IFilePickerCallback callback) {
        boolean launchSuccess = false;
        PickVisualMedia.VisualMediaType pickMediaType = PickVisualMedia.ImageOnly.INSTANCE;
        // When base preparation fails it has already reported code 12, so false is returned
        // without deliverUris.
        if (super.prepare(fragment, multiSelect, maxCount, helper, callback)) {
            if (pickMediaLauncher != null) {
                LogHelper.info(TAG91, "openPickerAndReturnContent: launch");
                try {
                    // The system limit is read only where MediaStore.getPickImagesMaxLimit is
                    // available: API 33 and up, or API 30 and up with R extension level 2 or
                    // higher; elsewhere the value is Integer.MAX_VALUE.
                    int maxItems = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) < 2) ?
                            Integer.MAX_VALUE : MediaStore.getPickImagesMaxLimit();

                    PickVisualMedia.VisualMediaType mediaType = getMediaType();
                    PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
                    request.setMediaType(pickMediaType);
                    // Uses the same availability check as maxItems above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                        MediaStore.getPickImagesMaxLimit();
                    }
                    // The subclass type replaces the image default set above. The item limit is
                    // the launcher contract's (see HybridServices).
                    request.setMediaType(mediaType);
                    pickMediaLauncher.launch(request.build());
                    launchSuccess = true;
                } catch (ActivityNotFoundException e) {
                    LogHelper.error(TAG91, "openPickerAndReturnContent: ActivityNotFoundException");
                }
            } else {
                LogHelper.error(TAG91, "openPickerAndReturnContent: mPickMediaLauncher == null");
            }

            if (!launchSuccess) {
                deliverUris(fragment.getContext(), null);
            }
            // True only when launch did not throw; the selection itself is not known yet.
            return launchSuccess;
        }
        return false;
    }

    public abstract PickVisualMedia.VisualMediaType getMediaType();

    public void setPickMediaLauncher(ActivityResultLauncher<PickVisualMediaRequest> launcher) {
        pickMediaLauncher = launcher;
    }
}
