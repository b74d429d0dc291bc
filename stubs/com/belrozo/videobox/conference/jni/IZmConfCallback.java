/*
 * Stand-in for the native conference engine's outer conference callback (JNI; the engine can't be
 * had): a listener that a conference callback (ZmConfDefaultCallback.registerOuterListener) tells
 * of each user's event and status change besides the meeting screens. True: the listener handled
 * it; the defaults handle nothing.
 */
package com.belrozo.videobox.conference.jni;

public interface IZmConfCallback {

    /** A user event (0: the user joined, 1: left) of the conference instance confInstType. */
    default boolean onUserEvent(int confInstType, int event, long userId, long userName, int propertyChangedMask) {
        return false;
    }

    /** A status of a user changed (status: the command of the change), of all users when isAll. */
    default boolean onUserStatusChanged(int confInstType, int status, long userId, int groupId, boolean isAll) {
        return false;
    }
}
