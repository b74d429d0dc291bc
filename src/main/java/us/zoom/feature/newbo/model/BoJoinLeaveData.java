package us.zoom.feature.newbo.model;

/**
 * An invitation to join a breakout room, or to leave it for the main session: the room and the
 * unique join index of the user who sent it (0 when the host sent it).
 */
public class BoJoinLeaveData {

    private final long roomId;

    private final long userId;

    public BoJoinLeaveData(long roomId, long userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "BoJoinLeaveData{roomId=" + roomId + ", userId=" + userId + '}';
    }
}
