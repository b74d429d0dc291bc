package us.zoom.common.render.i420;

/**
 * A mask over a unit's video: its shape; NONE shows the video whole.
 */
public class VideoMask {

    private final I420BitmapMaskType type;
    /** The mask's own pixels (width x height), which the renderer stores before using them. */
    private final int[] data;
    private final int width;
    private final int height;
    /** Whether the renderer must store the pixels before applying the mask. */
    private final boolean needSave;

    public VideoMask(I420BitmapMaskType type) {
        this(type, null, 0, 0, false);
    }

    public VideoMask(I420BitmapMaskType type, int[] data, int width, int height, boolean needSave) {
        this.type = type == null ? I420BitmapMaskType.NONE : type;
        this.data = data;
        this.width = width;
        this.height = height;
        this.needSave = needSave;
    }

    public int[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean getNeedSave() {
        return needSave;
    }

    public I420BitmapMaskType getType() {
        return type;
    }
}
