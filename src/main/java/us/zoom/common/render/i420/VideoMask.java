package us.zoom.common.render.i420;

/**
 * A mask over a unit's video: its shape; NONE shows the video whole.
 */
public class VideoMask {

    private final I420BitmapMaskType type;

    public VideoMask(I420BitmapMaskType type) {
        this.type = type == null ? I420BitmapMaskType.NONE : type;
    }

    public I420BitmapMaskType getType() {
        return type;
    }
}
