package us.zoom.business.interfaces;

/**
 * An engine api that follows its business module's lifecycle: the module calls initialize after its
 * own initialisation and unInitialize after its own teardown.
 */
public interface CallStatusNotification {
    void initialize();

    void unInitialize();
}
