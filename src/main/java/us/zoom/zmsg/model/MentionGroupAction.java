package us.zoom.zmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * What changed in a mention group, as the engine reports it: the kind of change (actionType, 2: the
 * group was deleted), the group, and the members taken out of it.
 */
public class MentionGroupAction {
    private final int actionType;
    @Nullable
    private final String groupId;
    @NonNull
    private final List<String> membersToRemove;

    public MentionGroupAction(int actionType, @Nullable String groupId, @Nullable List<String> membersToRemove) {
        this.actionType = actionType;
        this.groupId = groupId;
        this.membersToRemove = membersToRemove == null ? new ArrayList<>() : new ArrayList<>(membersToRemove);
    }

    public int getActionType() {
        return actionType;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    /** The JIDs of the members taken out of the group; empty when none. */
    @NonNull
    public List<String> getMembersToRemove() {
        return membersToRemove;
    }
}
