/*
 * Stand-in for the native conference engine's event sink of the personal breakout rooms (JNI callbacks; the
 * engine and the rooms' servers can't be had). The stand-in's meetings have no personal breakout rooms: it
 * hears the sub-conference events MultiConfEventCallbackCompat hands to it and follows none of them.
 */
package us.zoom.feature.pbo;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;

public class ZmPBOEventSink implements IZmMultiConfEventCallback {

    private static final ZmPBOEventSink INSTANCE = new ZmPBOEventSink();

    private ZmPBOEventSink() {
    }

    public static ZmPBOEventSink getsInstance() {
        return INSTANCE;
    }
}
