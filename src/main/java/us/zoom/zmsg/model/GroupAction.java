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

    public String getGroupId() {
        return groupId;
    }
}
