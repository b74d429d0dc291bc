package us.zoom.feature.annotate.core.info;

/**
 * The engine's handles of one annotation instance: the annotation handle the UI controls act on and
 * the session handle text input goes to. Both are 0 until the engine's init results are set.
 */
public class AnnoNativeHandles {
    private long annoHandle;
    private long sessionHandle;

    public void set(long annoHandle, long sessionHandle) {
        this.annoHandle = annoHandle;
        this.sessionHandle = sessionHandle;
    }

    public long getAnnoHandle() {
        return annoHandle;
    }

    public long getSessionHandle() {
        return sessionHandle;
    }
}
