package us.zoom.feature.newbo.model;

/**
 * One row of the room list the user picks a breakout room from: the room's id, name and
 * participant count, whether the row is selected and whether it is the room the user is assigned
 * to.
 */
public class BORoomItem {

    private final long roomId;

    private final String roomName;

    private final long participantCount;

    private boolean selected;

    private boolean currentRoom;

    public BORoomItem(BORoom room) {
        this.roomId = room.getId();
        this.roomName = room.getName();
        this.participantCount = room.getUserCount();
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getParticipantCount() {
        return participantCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCurrentRoom() {
        return currentRoom;
    }

    public void setCurrentRoom(boolean currentRoom) {
        this.currentRoom = currentRoom;
    }

    @Override
    public String toString() {
        return "BORoomItem{roomId=" + roomId + ", roomName='" + roomName + "', participantCount="
                + participantCount + ", selected=" + selected + ", currentRoom=" + currentRoom + '}';
    }
}
