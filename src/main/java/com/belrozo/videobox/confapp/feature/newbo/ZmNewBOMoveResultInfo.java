package com.belrozo.videobox.confapp.feature.newbo;

/**
 * ON_NEW_BO_JOIN_LEAVE_RESULT: how a move into (join) or out of a room of the new breakout feature ended, with the
 * room's id and, on failure, the error code.
 */
public class ZmNewBOMoveResultInfo {

    private final boolean join;
    private final boolean success;
    private final long roomId;
    private final int newBoErrorCode;

    public ZmNewBOMoveResultInfo(boolean join, boolean success, long roomId, int newBoErrorCode) {
        this.join = join;
        this.success = success;
        this.roomId = roomId;
        this.newBoErrorCode = newBoErrorCode;
    }

    public boolean isJoin() {
        return join;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getNewBoErrorCode() {
        return newBoErrorCode;
    }
}
