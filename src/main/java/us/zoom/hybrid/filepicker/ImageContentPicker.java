/*
 * Restricts the photo picker to images through the image-only type that MediaContentPicker.prepare
 * sets on its request.
 */
package us.zoom.hybrid.filepicker;

import androidx.activity.result.contract.ActivityResultContracts;

public class ImageContentPicker extends MediaContentPicker {

    @Override
    public ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType() {
        return ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
    }
}
