/*
 * Stand-in for the native client engine's breakout room UI sink (JNI; the engine can't be had).
 * The SDK creates it when a conference starts, so that the engine has a sink to call, and clears
 * it when the conference ends.
 */
package us.zoom.feature.bo;

public final class BOUI {

    private static BOUI instance;

    private BOUI() {
    }

    public static synchronized BOUI getInstance() {
        if (instance == null) {
            instance = new BOUI();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }
}
