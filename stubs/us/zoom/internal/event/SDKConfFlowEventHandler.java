/*
 * Stand-in for the native client engine's conference flow sink (the engine calls into it from its
 * libraries, which can't be had). It records whether it is registered with the engine, from the
 * SDK's conference setup until the SDK is uninitialized.
 */
package us.zoom.internal.event;

public class SDKConfFlowEventHandler {

    private static final SDKConfFlowEventHandler instance = new SDKConfFlowEventHandler();

    private boolean initialized;

    public static SDKConfFlowEventHandler getInstance() {
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void unInit() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
