package us.zoom.zmsg.ptapp.jnibean;

/**
 * Stand-in for the native messaging engine: a group chat (channel) with its kind and archive
 * state as the engine keeps them.
 */
public class ZoomGroup {
    private final String groupId;
    private final boolean room;
    private boolean archived;
    private boolean largeGroup;
    private final java.util.Set<String> memberJids = new java.util.HashSet<>();

    public ZoomGroup(String groupId, boolean room) {
        this.groupId = groupId;
        this.room = room;
    }

    public String getGroupID() {
        return groupId;
    }

    public boolean isRoom() {
        return room;
    }

    public boolean isArchiveChannel() {
        return archived;
    }

    public void setArchiveChannel(boolean archived) {
        this.archived = archived;
    }

    public void addMember(String jid) {
        memberJids.add(jid);
    }

    public boolean isJidInGroup(String jid) {
        return memberJids.contains(jid);
    }

    private final java.util.Set<String> e2eOnlineJids = new java.util.HashSet<>();

    /** Marks a member as online with an E2E-capable device (or no longer so). */
    public void setE2EOnline(String jid, boolean online) {
        if (online) {
            e2eOnlineJids.add(jid);
        } else {
            e2eOnlineJids.remove(jid);
        }
    }

    /** The members that are online with an E2E-capable device. */
    public java.util.List<String> getE2EOnLineMembers() {
        java.util.List<String> result = new java.util.ArrayList<>();
        for (String jid : memberJids) {
            if (e2eOnlineJids.contains(jid)) {
                result.add(jid);
            }
        }
        return result;
    }

    /** Whether the engine counts the group as large (its mentions and pastes stay plain text). */
    public boolean isLargeGroup() {
        return largeGroup;
    }

    public void setLargeGroup(boolean largeGroup) {
        this.largeGroup = largeGroup;
    }

    /** The stand-in keeps no meeting chat channels: its groups are plain chats and channels. */
    public boolean isPersistentMeetingGroup() {
        return false;
    }

    /** No group is a meeting's sub-chat. */
    public boolean isSubCmc() {
        return false;
    }

    /** The shared space the channel belongs to; the stand-in keeps no shared spaces. */
    public String getSharedSpaceId() {
        return null;
    }
}
