package us.zoom.zmsg.ptapp.mgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native messaging engine's mention groups (named groups of contacts that can be
 * @-mentioned at once): it keeps the groups it is given, by group id, with their member JIDs.
 */
public class MentionGroupMgr {
    private final Map<String, List<String>> groups = new LinkedHashMap<>();

    /** Keeps (or replaces) the group groupId with the given member JIDs. */
    public void setMentionGroupMembers(String groupId, List<String> memberJids) {
        groups.put(groupId, new ArrayList<>(memberJids));
    }

    public boolean isMentionGroup(String groupId) {
        return groupId != null && groups.containsKey(groupId);
    }

    /** The member JIDs of the group; empty for an unknown group. */
    public List<String> getMentionGroupMembers(String groupId) {
        List<String> members = groupId == null ? null : groups.get(groupId);
        return members == null ? new ArrayList<>() : new ArrayList<>(members);
    }
}
