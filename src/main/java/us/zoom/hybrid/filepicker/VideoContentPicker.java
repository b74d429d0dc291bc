/*
 * Restricts the photo picker to videos through the video-only type that MediaContentPicker.prepare
 * sets on its request.
 */
package us.zoom.hybrid.filepicker;

import androidx.activity.result.contract.ActivityResultContracts;

public class VideoContentPicker extends MediaContentPicker {

    @Override
    public ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType() {
        return ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
    }
}
