package us.zoom.component.sdk.meetingsdk.api.sink.meeting;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Every callback has an empty default body, so an implementer overrides only the events it needs;
 * any event it does not override is silently ignored.
 */
public interface MeetingSink {
    default void onUserStatusChanged(ConfInstInfo confInstInfo, int userId, int value, int extra) {
    }

    default void onUserLeft(ConfInstInfo confInst, int userId) {
    }

    default void onUserHandChanged(ConfInstInfo confInst, boolean raised, int userId, int extra) {
    }

    default void onUserInfoChanged(ConfInstInfo confInst, int userId, int value, int extra) {
    }

    default void onUserTimeUpdated(ConfInstInfo confInst, int userId, boolean forceUpdate, long time) {
    }

    default void onUserStateUpdated(ConfInstInfo confInst, int userId, long state) {
    }

    default void onUserRoleChanged(ConfInstInfo confInst, int userId, int role) {
    }

    default void onUserMediaChanged(ConfInstInfo confInst, int userId, int media) {
    }

    /**
     * This is the only callback here without a userId argument.
     */
    default void onUserLayoutChanged(ConfInstInfo confInst, int viewCode, int index, int inmeetingId, int isAttendeeVideoSwitchOn) {
    }

    default void onUserJoined(ConfInstInfo confInst, int userId, int extra) {
    }

    default void onUserAudioChanged(ConfInstInfo confInst, int userId, int num, int isAttendeeMuted) {
    }

    /**
     * Called for the engine's OnBeginJoinSub event.
     */
    default void onBeginJoinSub(ConfInstInfo decode, int nRoomID, int reason, int sponsorJoinIndex) {}

    /**
     * Called for the engine's OnBeginLeaveSub event.
     */
    default void onBeginLeaveSub(ConfInstInfo decode, int nRoomID, int reason, int sponsorJoinIndex) {}

    /**
     * Called for the engine's OnBeginSwitchSub event.
     */
    default void onBeginSwitchSub(ConfInstInfo decode, int newRoomID, int oldRoomID, int reason, int sponsorJoinIndex) {}

    /**
     * Called for the engine's OnJoinSub event.
     */
    default void onJoinSub(ConfInstInfo decode, int nRoomID, int errorCode) {}

    /**
     * Called for the engine's OnLeaveSub event.
     */
    default void onLeaveSub(ConfInstInfo decode, int nRoomID, int errorCode) {}

    /**
     * Called for the engine's OnLocalStateChanged event.
     */
    default void onLocalStateChanged(ConfInstInfo decode, boolean hasOldState, int oldState, int newState) {}

    /**
     * Called for the engine's OnPrepareSubConfMaterial event.
     */
    default void onPrepareSubConfMaterial(ConfInstInfo decode, int nRoomID) {}

    /**
     * Called for the engine's OnSignDisclaimer event.
     */
    default void onSignDisclaimer(ConfInstInfo decode, int nRoomID, int reason, int sponsorJoinIndex) {}

    /**
     * Called for the engine's OnSubConfCreated event.
     */
    default void onSubConfCreated(ConfInstInfo decode, int nRoomID, boolean isOK, long subInstHandle) {}

    /**
     * Called for the engine's OnSubConfDestroying event.
     */
    default void onSubConfDestroying(ConfInstInfo decode, int nRoomID, long subInstHandle) {}

    /**
     * Called for the engine's OnSwitchSub event.
     */
    default void onSwitchSub(ConfInstInfo decode, int nRoomID, int errorCode) {}
}
