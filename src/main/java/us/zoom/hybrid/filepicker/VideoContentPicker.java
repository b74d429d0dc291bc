package us.zoom.hybrid.filepicker;

import unnamed.VideoMediaType;
import unnamed.MediaType;

/**
 * Media picker restricted to the video media type.
 */
public class VideoContentPicker extends MediaContentPicker {

    @Override
    public MediaType getMediaType() {
        return VideoMediaType.INSTANCE;
    }
}
