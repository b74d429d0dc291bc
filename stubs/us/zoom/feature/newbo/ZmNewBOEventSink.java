/*
 * Stand-in for the native conference engine's event sink of the new breakout rooms (JNI callbacks; the
 * engine and the breakout rooms' servers can't be had). The engine tells through it whether the user is in
 * a breakout room and whether a move between the main meeting and a room is under way: both follow the
 * sub-conference events handed to it (MultiConfEventCallbackCompat, type 5). The stand-in's meetings have no
 * breakout rooms, so no such event comes and neither holds.
 */
package us.zoom.feature.newbo;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;

public class ZmNewBOEventSink implements IZmMultiConfEventCallback {

    private static final ZmNewBOEventSink INSTANCE = new ZmNewBOEventSink();

    private boolean inNewBO;
    private boolean transForm;

    private ZmNewBOEventSink() {
    }

    public static ZmNewBOEventSink getsInstance() {
        return INSTANCE;
    }

    /** The user is in one of the new breakout rooms. */
    public boolean isInNewBO() {
        return inNewBO;
    }

    /** A move between the main meeting and a breakout room is under way. */
    public boolean isTransForm() {
        return transForm;
    }

    @Override
    public void onBeginJoinSub(int nRoomID, int reason, int sponsorJoinIndex) {
        transForm = true;
    }

    @Override
    public void onBeginLeaveSub(int nRoomID, int reason, int sponsorJoinIndex) {
        transForm = true;
    }

    @Override
    public void onBeginSwitchSub(int newRoomID, int oldRoomID, int reason, int sponsorJoinIndex) {
        transForm = true;
    }

    /** The move into a room is over; errorCode 0: the user is in the room. */
    @Override
    public void onJoinSub(int nRoomID, int errorCode) {
        transForm = false;
        if (errorCode == 0) {
            inNewBO = true;
        }
    }

    @Override
    public void onSwitchSub(int nRoomID, int errorCode) {
        transForm = false;
    }

    /** The move back to the main meeting is over; errorCode 0: the user left the room. */
    @Override
    public void onLeaveSub(int nRoomID, int errorCode) {
        transForm = false;
        if (errorCode == 0) {
            inNewBO = false;
        }
    }
}
