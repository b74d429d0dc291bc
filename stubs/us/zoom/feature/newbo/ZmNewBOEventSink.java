/*
 * Stand-in for the native conference engine's event sink of the new breakout rooms (JNI callbacks; the
 * engine and the breakout rooms' servers can't be had). The engine tells through it whether the user is in
 * a breakout room and whether a move between the main meeting and a room is under way; the stand-in's
 * meetings have no breakout rooms, so neither holds.
 */
package us.zoom.feature.newbo;

public class ZmNewBOEventSink {

    private static final ZmNewBOEventSink INSTANCE = new ZmNewBOEventSink();

    private ZmNewBOEventSink() {
    }

    public static ZmNewBOEventSink getsInstance() {
        return INSTANCE;
    }

    /** The user is in one of the new breakout rooms: no. */
    public boolean isInNewBO() {
        return false;
    }

    /** A move between the main meeting and a breakout room is under way: no. */
    public boolean isTransForm() {
        return false;
    }
}
