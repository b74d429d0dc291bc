package us.zoom.core.interfaces;

/** A business module that a service creates for a main board; it is initialized with the board and torn down with it. */
public interface ZmModule {

    void initialize();

    void unInitialize();
}
