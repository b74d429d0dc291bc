/*
 * Lets the user open documents of any MIME type through the document launcher, supplying the
 * wildcard both as one string and as the one-element array that DocumentContentPicker.launchPicker
 * passes to the launcher.
 */
package us.zoom.hybrid.filepicker;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.IFilePickerCallback;

public class AnyTypeDocumentPicker extends DocumentContentPicker {

    @Override
    public boolean prepare(Fragment fragment, boolean multiSelect, int maxCount, PermissionDelegate helper, IFilePickerCallback callback) {
        if (!super.prepare(fragment, multiSelect, maxCount, helper, callback)) {
            return false;
        }
        return launchPicker(fragment);
    }

    @Override
    public String getMimeType() {
        return "*/*";
    }

    @Override
    public String[] getMimeTypes() {
        return new String[]{"*/*"};
    }
}
