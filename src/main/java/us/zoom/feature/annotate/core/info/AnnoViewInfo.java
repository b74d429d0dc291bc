package us.zoom.feature.annotate.core.info;

/**
 * Everything one annotation instance is set up with: its key, how it draws, where it lies on
 * screen and its view state.
 */
public class AnnoViewInfo {
    private final AnnoInstInfo instInfo;
    private final AnnoDrawConfig drawConfig;
    private final AnnoLayoutInfo layoutInfo = new AnnoLayoutInfo();
    private final AnnoViewController controller = new AnnoViewController();
    private final AnnoPageInfo pageData = new AnnoPageInfo();
    private final AnnoNativeHandles nativeHandles = new AnnoNativeHandles();

    public AnnoViewInfo(AnnoInstInfo instInfo, AnnoDrawConfig drawConfig) {
        this.instInfo = instInfo;
        this.drawConfig = drawConfig;
    }

    public AnnoInstInfo getInstInfo() {
        return instInfo;
    }

    public AnnoDrawConfig getDrawConfig() {
        return drawConfig;
    }

    public AnnoLayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    public AnnoViewController getController() {
        return controller;
    }

    /** The pages of a multi-page annotation (whiteboard), with their snapshots. */
    public AnnoPageInfo getPageData() {
        return pageData;
    }

    /** The engine's handles of this instance. */
    public AnnoNativeHandles getNativeHandles() {
        return nativeHandles;
    }
}
