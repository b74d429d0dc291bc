package us.zoom.core.interfaces;

/** A business module that a service creates for a main board; it is initialized with the board and torn down with it. */
public interface ZmModule {

    void initialize();

    void unInitialize();

    /** Whether the module is initialized when it is first needed rather than with its main board. */
    default boolean needDynamicInit() {
        return false;
    }
}
