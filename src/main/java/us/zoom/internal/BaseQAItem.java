package us.zoom.internal;

/**
 * A Q&A question or answer as the Q&A controller caches it, by the engine's id. Once released the
 * item no longer reads the engine's data, and answers as empty.
 */
public abstract class BaseQAItem {

    private final String id;

    protected BaseQAItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Drops the engine's data when the item leaves the controller's cache. */
    public abstract void release();
}
