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
    private final Map<String, String> groupNames = new LinkedHashMap<>();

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

    /** Names the group groupId. */
    public void setMentionGroupName(String groupId, String name) {
        groupNames.put(groupId, name);
    }

    /** The mention groups that can be mentioned in the channel sessionId: every group kept (no per-channel scope here). */
    public List<com.belrozo.videobox.ptapp.IMProtos.MentionGroupInfo> getMentionGroupsForChannel(String sessionId) {
        return getMentionGroupsForUser(sessionId, null);
    }

    /** The mention groups of the channel sessionId that have jid as a member (all of them for a null jid). */
    public List<com.belrozo.videobox.ptapp.IMProtos.MentionGroupInfo> getMentionGroupsForUser(String sessionId, String jid) {
        List<com.belrozo.videobox.ptapp.IMProtos.MentionGroupInfo> infos = new ArrayList<>();
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            if (jid != null && !group.getValue().contains(jid)) {
                continue;
            }
            String name = groupNames.get(group.getKey());
            infos.add(com.belrozo.videobox.ptapp.IMProtos.MentionGroupInfo.newBuilder()
                .setId(group.getKey())
                .setName(name == null ? "" : name)
                .build());
        }
        return infos;
    }
}
