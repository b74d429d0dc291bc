package us.zoom.feature.newbo.model;

/**
 * A request for help sent from a breakout room to the host: who asks (unique join index and
 * screen name) and from which room.
 */
public class BoHelpRequest {

    private final long joinIndex;

    private final long roomId;

    private final String screenName;

    public BoHelpRequest(long joinIndex, long roomId, String screenName) {
        this.joinIndex = joinIndex;
        this.roomId = roomId;
        this.screenName = screenName;
    }

    public long getJoinIndex() {
        return joinIndex;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getScreenName() {
        return screenName;
    }

    @Override
    public String toString() {
        return "BoHelpRequest{joinIndex=" + joinIndex + ", roomId=" + roomId + ", screenName='" + screenName + "'}";
    }
}
