package us.zoom.zmsg.model;

/**
 * A change to a group chat that the engine reports: its kind (created, members added or removed,
 * renamed, ...) and the group it happened to.
 */
public class GroupAction {

    private final int actionType;
    private final String groupId;

    public GroupAction(int actionType, String groupId) {
        this.actionType = actionType;
        this.groupId = groupId;
    }

    public int getActionType() {
        return actionType;
    }

    public String getNewGroupName() {
        return newGroupName;
    }

    public String getGroupId() {
        return groupId;
    }
    /** Who made the change: JID and the name shown for it. */
    private String actionOwnerId;
    private String actionOwnerName;
    /** The members added or removed, by name and by JID. */
    private String[] buddyNames;
    private String[] buddyJids;
    /** The group's new name, for a rename. */
    private String newGroupName;
    /** The user made the change; the user is among the members it names. */
    private boolean ownerIsMe;
    private boolean meInBuddies;

    /**
     * An action the user's client reports itself (a meeting's sub chat group renamed, members
     * added, removed or gone): who made it (by name; its JID is the user's when ownerIsMe), the
     * members, and the new name.
     */
    public GroupAction(int actionType, String actionOwnerName, String[] buddyNames, boolean ownerIsMe,
            boolean meInBuddies, String newGroupName, us.zoom.zmsg.msgapp.MessengerInstance messengerInstance) {
        this(actionType, null);
        this.actionOwnerName = actionOwnerName;
        this.buddyNames = buddyNames;
        this.ownerIsMe = ownerIsMe;
        this.meInBuddies = meInBuddies;
        this.newGroupName = newGroupName;
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
        if (ownerIsMe && zoomMessenger != null && zoomMessenger.getMyself() != null) {
            this.actionOwnerId = zoomMessenger.getMyself().getJid();
        }
    }

    public String[] getBuddyJids() {
        return buddyJids;
    }

    public void setBuddyJids(String[] buddyJids) {
        this.buddyJids = buddyJids;
    }

    public void setActionOwnerId(String actionOwnerId) {
        this.actionOwnerId = actionOwnerId;
    }

    /** The action as a group event message's body: the form loadFromString reads. */
    public static String serializeToString(GroupAction action) {
        return action == null ? null : new com.google.gson.Gson().toJson(action);
    }

    /**
     * The action of a group event message's body: the action serialized to JSON under its field
     * names. Null for an empty body or one that is no such object.
     */
    public static GroupAction loadFromString(String body) {
        if (body == null || !body.trim().startsWith("{")) {
            return null;
        }
        try {
            return new com.google.gson.Gson().fromJson(body, GroupAction.class);
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }

    public String getActionOwnerId() {
        return actionOwnerId;
    }

    /** The user is among the members the action names (added or removed). */
    public boolean isMeInBuddies() {
        return meInBuddies;
    }

    /** The sub-groups of the group that the action takes along (a removal or leave covers them too). */
    private java.util.List<String> subGroupIds;

    public java.util.List<String> getSubGroupIds() {
        return subGroupIds == null ? java.util.Collections.emptyList() : subGroupIds;
    }

    /**
     * The line a chat shows for the action: who did what (1 renamed the group, 3 added members,
     * 4 removed members, 5 left, 0 created it; another kind: changed the group). The user is "You".
     */
    public CharSequence toMessage(android.content.Context context, us.zoom.zmsg.msgapp.MessengerInstance messengerInstance) {
        String owner = actionOwnerName != null ? actionOwnerName : (actionOwnerId != null ? actionOwnerId : "");
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        if (myself != null && actionOwnerId != null && actionOwnerId.equals(myself.getJid())) {
            owner = context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_you);
        }
        String names = buddyNames == null ? ""
                : android.text.TextUtils.join(context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_comma_213614), buddyNames);
        switch (actionType) {
            case 0:
                return context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_created, owner);
            case 1:
                return context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_renamed, owner,
                        newGroupName == null ? "" : newGroupName);
            case 3:
                return context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_added, owner, names);
            case 4:
                return context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_removed, owner, names);
            case 5:
                return context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_left, owner);
            default:
                return context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_changed, owner);
        }
    }

    /** The request the action answers (the id an add or remove request returned); null when none. */
    private String reqId;
    /** For a refused add: how many members may be added at most (0: not said). */
    private int maxAllowed;

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public int getMaxAllowed() {
        return maxAllowed;
    }

    public void setMaxAllowed(int maxAllowed) {
        this.maxAllowed = maxAllowed;
    }
}
