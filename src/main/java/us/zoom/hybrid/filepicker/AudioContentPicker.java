package us.zoom.hybrid.filepicker;

import unnamed.AudioMediaType;
import unnamed.MediaType;

/**
 * Media picker restricted to the audio media type.
 */
public class AudioContentPicker extends MediaContentPicker {

    @Override
    public MediaType getMediaType() {
        return AudioMediaType.INSTANCE;
    }
}
