package us.zoom.hybrid.filepicker;

import unnamed.ImageMediaType;
import unnamed.MediaType;

/**
 * Media picker restricted to the image media type.
 */
public class ImageContentPicker extends MediaContentPicker {

    @Override
    public MediaType getMediaType() {
        return ImageMediaType.INSTANCE;
    }
}
