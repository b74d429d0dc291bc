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
}
