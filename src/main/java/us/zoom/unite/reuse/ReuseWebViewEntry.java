package us.zoom.unite.reuse;

import androidx.annotation.NonNull;

import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;

/**
 * One web view kept for reuse: its wrapper, which the next page of the same name borrows.
 */
public class ReuseWebViewEntry {
    @NonNull
    private final UniteSafeWebViewWrapper wrapper;

    public ReuseWebViewEntry(@NonNull UniteSafeWebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @NonNull
    public UniteSafeWebViewWrapper getWrapper() {
        return wrapper;
    }

    /**
     * Lets the wrapper go: its native callbacks and listeners are dropped; the web view itself is
     * disposed by the caller.
     */
    public void release() {
        wrapper.release();
    }
}
