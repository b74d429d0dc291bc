package us.zoom.common.render.i420;

/**
 * The shape that a video mask cuts out of a unit's I420 video; index is the value the renderer
 * knows it by.
 */
public enum I420BitmapMaskType {
    NONE(0),
    OVAL(1);

    private final int index;

    I420BitmapMaskType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
