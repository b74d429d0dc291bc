package us.zoom.libtools.interfaces;

/**
 * A helper that holds state for a messaging context; the context calls release() when it is
 * dropped, so the helper frees what it holds.
 */
public interface Releasable {
    void release();
}
