/*
 * Stand-in for the native client engine's breakout room sink (the engine calls into it from its
 * libraries, which can't be had). It is attached while the SDK's meeting module runs: the events of
 * a meeting's breakout rooms, which a host opens; the engine stand-in's meetings have no host, so
 * no room opens and no event is raised.
 */
package us.zoom.internal.event;

public class SDKBOUIEventHandler {

    private static final SDKBOUIEventHandler instance = new SDKBOUIEventHandler();

    private boolean initialized;

    public static SDKBOUIEventHandler getInstance() {
        return instance;
    }

    /** Starts taking the engine's events. */
    public void initialize() {
        initialized = true;
    }

    /** Stops taking the engine's events. */
    public void unInit() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
