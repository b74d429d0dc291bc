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

    private boolean amIInGroup = true;

    /** The signed-in user is a member (the groups the stand-in keeps are the user's own unless set otherwise). */
    public boolean amIInGroup() {
        return amIInGroup;
    }

    public void setAmIInGroup(boolean inGroup) {
        this.amIInGroup = inGroup;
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

    /** No group is the chat of a recurring meeting (the stand-in keeps no meeting chat channels). */
    public boolean isRecurringPersistentMeetingGroup() {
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

    /** The name of the shared space the channel belongs to; none, as the stand-in keeps no shared spaces. */
    public String getSharedSpaceName() {
        return null;
    }

    private String groupName;
    private String chatTopic;
    private String ownerJid;
    private final java.util.Set<String> adminJids = new java.util.HashSet<>();
    private String myJid;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** The group's name, else its members' JIDs joined by commas. */
    public String getGroupDisplayName(android.content.Context context) {
        if (groupName != null && !groupName.isEmpty()) {
            return groupName;
        }
        return android.text.TextUtils.join(", ", memberJids);
    }

    /** Whether the group chat has a topic set (a topic chat, not a plain group of people). */
    public boolean hasChatTopic() {
        return chatTopic != null && !chatTopic.isEmpty();
    }

    public void setChatTopic(String chatTopic) {
        this.chatTopic = chatTopic;
    }

    /** The stand-in keeps no shared spaces, so no channel is one's open or general channel. */
    public boolean isSharedSpaceOpenChannel() {
        return false;
    }

    public boolean isSharedSpaceGeneralChannel() {
        return false;
    }

    /** No channel is a universal channel made by the Mio service. */
    public boolean isUniversalChannelByMio() {
        return false;
    }

    /** No channel is a spot channel (one made for a place or an event). */
    public boolean isSpotChannel() {
        return false;
    }

    /** The stand-in encrypts no channel end to end, so none is forced to. */
    public boolean isForceE2EGroup() {
        return false;
    }

    /** The signed-in user's JID, for the roles below. */
    public void setMyJid(String myJid) {
        this.myJid = myJid;
    }

    public void setOwner(String jid) {
        this.ownerJid = jid;
    }

    public void setAdmin(String jid, boolean admin) {
        if (admin) {
            adminJids.add(jid);
        } else {
            adminJids.remove(jid);
        }
    }

    public boolean amIGroupOwner() {
        return myJid != null && myJid.equals(ownerJid);
    }

    public boolean amIGroupAdmin() {
        return amIGroupOwner() || (myJid != null && adminJids.contains(myJid));
    }

    private boolean publicRoom;
    private long mucType;

    /** The user may manage the channel (add members, change settings): its owner or an admin. */
    public boolean isGroupOperatorable() {
        return amIGroupAdmin();
    }

    /** The channel's sub-admins: the stand-in keeps none. */
    public java.util.List<String> getGroupSubAdmins() {
        return new java.util.ArrayList<>();
    }

    /**
     * The channel's settings: public, who may add external users (0 anyone, 2 admins only), its
     * name, description and classification.
     */
    public com.belrozo.videobox.ptapp.IMProtos.zGroupProperty getGroupProperty() {
        return com.belrozo.videobox.ptapp.IMProtos.zGroupProperty.newBuilder()
                .setIsPublic(publicRoom).setWhoCanAddExternal(0)
                .setName(getGroupName() == null ? "" : getGroupName())
                .setDesc(groupDesc == null ? "" : groupDesc)
                .setClassificationID(classificationId).build();
    }

    private String classificationId = "";

    /** The id of the channel's classification label; empty when it has none. */
    public String getGroupClassificationID() {
        return classificationId;
    }

    public void setGroupClassificationID(String classificationId) {
        this.classificationId = classificationId == null ? "" : classificationId;
    }

    public boolean isPublicRoom() {
        return publicRoom;
    }

    public void setPublicRoom(boolean publicRoom) {
        this.publicRoom = publicRoom;
    }

    /** The kind bits of the channel (bit 4: members of the same organization only). */
    public long getMucType() {
        return mucType;
    }

    public void setMucType(long mucType) {
        this.mucType = mucType;
    }

    /** An announcement (broadcast) channel, where only admins post; the stand-in has none (as ZoomMessenger.isAnnouncement). */
    public boolean isBroadcast() {
        return false;
    }

    /** A contact center channel; the stand-in has none (no contact center runs here). */
    public boolean isZccChannel() {
        return false;
    }

    /** The group lets its members send GIFs: no group of the stand-in turns them off. */
    public boolean isGiphyEnable() {
        return true;
    }

    /** The stand-in keeps owners and admins only; there are no sub-admins. */
    public boolean amIGroupSubAdmin() {
        return false;
    }

    private boolean audited;
    private boolean atAllEnabled = true;
    private int whoCanChannelInstantMeeting;

    /** The channel has an auditor among its members (it is not counted as a participant). */
    public boolean isAudited() {
        return audited;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    /** Whether @all may be used in the channel. */
    public boolean isAtAllEnabledInSession() {
        return atAllEnabled;
    }

    public void setAtAllEnabledInSession(boolean atAllEnabled) {
        this.atAllEnabled = atAllEnabled;
    }

    /** Who may start an instant meeting from the channel (0 everyone). */
    public int getWhoCanChannelInstantMeeting() {
        return whoCanChannelInstantMeeting;
    }

    public void setWhoCanChannelInstantMeeting(int who) {
        this.whoCanChannelInstantMeeting = who;
    }

    /** How many members the group has. */
    public int getMemberCount() {
        return memberJids.size();
    }

    /** The owner's JID; null when not known. */
    public String getOwnerJid() {
        return ownerJid;
    }

    /** The channel a sub-channel belongs to; the stand-in keeps no sub-channels. */
    public String getGroupCommonInfoParentId() {
        return null;
    }
    /** How many members the group has (the engine's other name for the member count). */
    public int getBuddyCount() {
        return getMemberCount();
    }

    /** The member at that index, in the order the stand-in keeps them; null out of range. */
    public ZoomBuddy getBuddyAt(int index) {
        if (index < 0 || index >= memberJids.size()) {
            return null;
        }
        return new ZoomBuddy(new java.util.ArrayList<>(memberJids).get(index), null);
    }
    /** Messages may be sent in this persistent meeting chat; the stand-in's stay open. */
    public boolean isPMCCanSendMessage() {
        return true;
    }

    /** The member count of a large group as the server reports it; the stand-in knows every member. */
    public int getTotalMemberCount() {
        return getMemberCount();
    }

    /** The owner's JID; null when not known. */
    public String getGroupOwner() {
        return ownerJid;
    }

    /** The channel's admins' JIDs. */
    public java.util.List<String> getGroupAdmins() {
        return new java.util.ArrayList<>(adminJids);
    }

    private String groupDesc;

    /** The channel's description; null when it has none. */
    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    /** A channel synced from a shared space (off unless set). */
    private boolean syncedSharedSpaceChannel;

    public boolean isSyncedSharedSpaceChannel() {
        return syncedSharedSpaceChannel;
    }

    public void setSyncedSharedSpaceChannel(boolean synced) {
        this.syncedSharedSpaceChannel = synced;
    }

    /** Asks the engine to load the group admins' contact cards again; nothing to load in the stand-in. */
    public void refreshAdminVcard() {
    }
}
