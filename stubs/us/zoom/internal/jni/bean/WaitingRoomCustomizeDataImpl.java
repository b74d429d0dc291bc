/*
 * Stand-in for the native client engine's customized waiting room look (JNI; the engine and the
 * meeting servers can't be had): how far its download has come.
 */
package us.zoom.internal.jni.bean;

import us.zoom.sdk.CustomWaitingRoomData;
import us.zoom.sdk.InMeetingWaitingRoomController.CustomWaitingRoomDataStatus;

public class WaitingRoomCustomizeDataImpl implements CustomWaitingRoomData {

    private CustomWaitingRoomDataStatus status = CustomWaitingRoomDataStatus.CustomWaitingRoomDataStatus_Init;

    @Override
    public CustomWaitingRoomDataStatus getStatus() {
        return status;
    }

    /** Sets the status from the engine's code, the status's ordinal. */
    public void setStatus(int code) {
        CustomWaitingRoomDataStatus[] values = CustomWaitingRoomDataStatus.values();
        if (code >= 0 && code < values.length) {
            status = values[code];
        }
    }
}
