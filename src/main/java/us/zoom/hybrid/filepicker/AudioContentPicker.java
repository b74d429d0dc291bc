package us.zoom.hybrid.filepicker;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Media picker restricted to the audio media type.
 */
public class AudioContentPicker extends MediaContentPicker {

    @Override
    public ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType() {
        return new ActivityResultContracts.PickVisualMedia.SingleMimeType("audio/*");
    }
}
