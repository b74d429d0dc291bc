package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.RoomDevice;

/** A call out to a room system that failed (SHOW_CALL_ROOM_FAIL): the room called and the call type, to call it back. */
public class CallRoomFailInfo {
    @NonNull
    private final RoomDevice roomDevice;
    private final int callType;

    public CallRoomFailInfo(@NonNull RoomDevice roomDevice, int callType) {
        this.roomDevice = roomDevice;
        this.callType = callType;
    }

    @NonNull
    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public int getCallType() {
        return callType;
    }
}
