package us.zoom.feature.annotate.core.info;

/**
 * The view state of one annotation instance that its parts set and read: whether the content
 * changed since it was last taken (dirty), whether a drawing canvas is gone, the current tool, the
 * share type it draws on, whether it is editable and shown, and the status bar height.
 */
public class AnnoViewController {
    private volatile boolean dirty;
    private volatile boolean anyCanvasDestroyed;
    private volatile int toolType;
    private volatile int type;
    private volatile boolean editable;
    private volatile boolean shown;
    private volatile int statusBarHeight;

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isAnyCanvasDestroyed() {
        return anyCanvasDestroyed;
    }

    public void setAnyCanvasDestroyed(boolean anyCanvasDestroyed) {
        this.anyCanvasDestroyed = anyCanvasDestroyed;
    }

    public int getToolType() {
        return toolType;
    }

    public void setToolType(int toolType) {
        this.toolType = toolType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    private volatile boolean moveThrottled;

    /** The current tool takes about one move every 100 ms (set with the tool). */
    public boolean isMoveThrottled() {
        return moveThrottled;
    }

    public void setMoveThrottled(boolean moveThrottled) {
        this.moveThrottled = moveThrottled;
    }

    private volatile long annoViewHandle;

    /** The handle of the annotation view the engine allocated for this instance (0 before). */
    public long getAnnoViewHandle() {
        return annoViewHandle;
    }

    public void setAnnoViewHandle(long annoViewHandle) {
        this.annoViewHandle = annoViewHandle;
    }
}
