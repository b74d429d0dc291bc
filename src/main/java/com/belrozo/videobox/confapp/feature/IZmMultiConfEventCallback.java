package com.belrozo.videobox.confapp.feature;

/**
 * The engine's events of a move between the main meeting and a sub-conference (the green room, a new breakout
 * room, a personal breakout room), as MultiConfEventCallbackCompat hands them to the sink of that kind of
 * conference. Every event has an empty default body, as in MeetingSink: a sink overrides the events it follows.
 */
public interface IZmMultiConfEventCallback {
    default void onPrepareSubConfMaterial(int nRoomID) {
    }

    default void onSignDisclaimer(int nRoomID, int reason, int sponsorJoinIndex) {
    }

    default void onBeginJoinSub(int nRoomID, int reason, int sponsorJoinIndex) {
    }

    default void onSwitchSub(int nRoomID, int errorCode) {
    }

    default void onJoinSub(int nRoomID, int errorCode) {
    }

    default void onSubConfCreated(boolean isOK, int nRoomID, long subInstHandle) {
    }

    default void onSubConfDestroying(int nRoomID, long subInstHandle) {
    }

    default void onLocalStateChanged(boolean hasOldState, int oldState, int newState) {
    }

    default void onBeginLeaveSub(int nRoomID, int reason, int sponsorJoinIndex) {
    }

    default void onLeaveSub(int nRoomID, int errorCode) {
    }

    default void onBeginSwitchSub(int newRoomID, int oldRoomID, int reason, int sponsorJoinIndex) {
    }
}
