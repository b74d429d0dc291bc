package us.zoom.zmsg.eventbus;

/**
 * Posted when a meeting whose group chat was used has ended while the chat tab is showing, in
 * place of the post-meeting chat bubble.
 */
public class GroupMeetingEndedEvent {
    private final String groupId;

    public GroupMeetingEndedEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
