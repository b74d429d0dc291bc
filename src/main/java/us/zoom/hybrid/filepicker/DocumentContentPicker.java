/*
 * Picks files through an open-document launcher filtered by the MIME types that a subclass
 * supplies. prepare launches immediately after base preparation, without requesting permissions,
 * and a failed launch is turned into an empty result through deliverUris. setOpenDocumentLauncher
 * has to be called before prepare.
 */
package us.zoom.hybrid.filepicker;

import android.content.ActivityNotFoundException;

import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResultLauncher;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.IFilePickerCallback;

public abstract class DocumentContentPicker extends BaseContentPicker {
    private static final String TAG89 = "DocumentContentPicker";

    private ActivityResultLauncher<String[]> mOpenDocumentLauncher;

    @Override
    public boolean launchPicker(Fragment fragment) {
        boolean launchSuccess = false;
        try {
            if (mOpenDocumentLauncher != null) {
                // The launcher receives the whole array, so a subclass can allow several types at
                // once.
                mOpenDocumentLauncher.launch(getMimeTypes());
                launchSuccess = true;
            } else {
                LogHelper.error(TAG89, "openPickerAndReturnContent: mOpenDocumentsLauncher == null");
            }
        } catch (ActivityNotFoundException e) {
            LogHelper.error(TAG89, "openPickerAndReturnContent: ActivityNotFoundException");
        }

        if (!launchSuccess) {
            deliverUris(fragment.getContext(), null);
        }
        // Returns true only when launch did not throw; the chosen documents are not known yet.
        return launchSuccess;
    }

    public void setOpenDocumentLauncher(ActivityResultLauncher<String[]> launcher) {
        mOpenDocumentLauncher = launcher;
    }

    @Override
    public boolean prepare(Fragment fragment, boolean multiSelect,
                           int maxCount, PermissionDelegate helper, IFilePickerCallback callback) {

        if (super.prepare(fragment, multiSelect, maxCount, helper, callback)) {
            return launchPicker(fragment);
        }
        return false;
    }

    /**
     * Subclasses supply the filter in both forms: getMimeTypes feeds the launcher, and getMimeType
     * gives it as one string.
     */
    public abstract String[] getMimeTypes();

    public abstract String getMimeType();
}
