/*
 * Stand-in for the native conference engine's meeting sub-chat (subgroup and direct-message group)
 * manager (JNI; the engine can't be had). It keeps the groups created on this device, each with its
 * members' join indexes; the meeting servers here hold no groups made elsewhere.
 */
package com.belrozo.videobox.confapp.subchat;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubChatMgr {

    /** Group type of a direct-message group between two users. */
    private static final int GROUP_TYPE_DM = 2;

    private static SubChatMgr instance;

    private final Map<String, ConfAppProtos.CmmSubChatGroupInfo> groups = new LinkedHashMap<>();
    private final Map<String, List<Long>> members = new LinkedHashMap<>();
    private boolean initialized;
    private int nextGroupId = 1;

    private SubChatMgr() {
    }

    public static synchronized SubChatMgr getInstance() {
        if (instance == null) {
            instance = new SubChatMgr();
        }
        return instance;
    }

    /** Binds the manager to the engine at the start of a conference; earlier groups are dropped. */
    public synchronized void nativeInit() {
        initialized = true;
        groups.clear();
        members.clear();
    }

    /** The groups, in the order they were made. */
    public synchronized List<ConfAppProtos.CmmSubChatGroupInfo> getAllSubChatGroups() {
        return new ArrayList<>(groups.values());
    }

    /** The group with the id, or null. */
    public synchronized ConfAppProtos.CmmSubChatGroupInfo getSubChatGroupById(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /** The direct-message group that holds the member with the join index, or null. */
    public synchronized ConfAppProtos.CmmSubChatGroupInfo getDMGroupByMemberIndex(long joinIndex) {
        for (ConfAppProtos.CmmSubChatGroupInfo group : groups.values()) {
            List<Long> groupMembers = members.get(group.getGroupId());
            if (group.getGroupType() == GROUP_TYPE_DM && groupMembers != null && groupMembers.contains(joinIndex)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Creates a group of the type with the members' join indexes (the creator's last); false before
     * nativeInit or without members.
     */
    public synchronized boolean createSubChatGroup(String name, int groupType, List<Long> memberIndexes) {
        if (!initialized || memberIndexes == null || memberIndexes.isEmpty()) {
            return false;
        }
        String groupId = "subchat-" + nextGroupId++;
        groups.put(groupId, ConfAppProtos.CmmSubChatGroupInfo.newBuilder()
                .setGroupId(groupId)
                .setGroupType(groupType)
                .setGroupName(name == null ? "" : name)
                .setCreaterJoinIndex(memberIndexes.get(memberIndexes.size() - 1))
                .build());
        members.put(groupId, new ArrayList<>(memberIndexes));
        com.belrozo.videobox.confapp.SubchatListenerManager.getInstance().onSubChatGroupCreated(
                ConfAppProtos.SubChatGroupList.newBuilder().addGroups(groups.get(groupId)).build());
        return true;
    }

    /** Renames the group; its listeners are told. False for an unknown group. */
    public synchronized boolean renameSubChatGroup(String groupId, String name) {
        ConfAppProtos.CmmSubChatGroupInfo group = getSubChatGroupById(groupId);
        if (group == null || name == null) {
            return false;
        }
        groups.put(groupId, group.toBuilder().setGroupName(name).build());
        com.belrozo.videobox.confapp.SubchatListenerManager.getInstance().onSubChatGroupNameUpdate(groupId, name);
        return true;
    }

    /**
     * Adds members (join index and name each) to the group, by the operator's join index; its
     * listeners are told. False for an unknown group.
     */
    public synchronized boolean addSubChatGroupMembers(String groupId, long operatorIndex, List<Long> joinIndexes,
            List<String> names) {
        List<Long> groupMembers = members.get(groupId);
        if (groupMembers == null || joinIndexes == null || joinIndexes.isEmpty()) {
            return false;
        }
        ConfAppProtos.SubChatGroupMemberList.Builder added = ConfAppProtos.SubChatGroupMemberList.newBuilder();
        for (int i = 0; i < joinIndexes.size(); i++) {
            if (!groupMembers.contains(joinIndexes.get(i))) {
                groupMembers.add(joinIndexes.get(i));
                added.addMembers(ConfAppProtos.CmmSubChatGroupMemberInfo.newBuilder()
                        .setOpetatorIndex(operatorIndex)
                        .setJoinIndex((int) (long) joinIndexes.get(i))
                        .setName(names != null && i < names.size() ? names.get(i) : ""));
            }
        }
        com.belrozo.videobox.confapp.SubchatListenerManager.getInstance().onSubChatGroupMemberAdded(groupId, added.build());
        return true;
    }

    /** Removes the group; its listeners are told. False for an unknown group. */
    public synchronized boolean removeSubChatGroup(String groupId) {
        if (groups.remove(groupId) == null) {
            return false;
        }
        members.remove(groupId);
        List<String> removed = new ArrayList<>();
        removed.add(groupId);
        com.belrozo.videobox.confapp.SubchatListenerManager.getInstance().onSubChatGroupRemoved(removed);
        return true;
    }

    /** The user with the join index leaves the group; its listeners are told. */
    public synchronized boolean leaveSubChatGroup(String groupId, long joinIndex) {
        List<Long> groupMembers = members.get(groupId);
        if (groupMembers == null || !groupMembers.remove(joinIndex)) {
            return false;
        }
        com.belrozo.videobox.confapp.SubchatListenerManager.getInstance().onMyselfLeaveSubChatGroup(groupId, joinIndex);
        return true;
    }

    /** The join indexes of the group's members; empty for an unknown group. */
    public synchronized List<Long> getSubChatGroupMembers(String groupId) {
        List<Long> groupMembers = members.get(groupId);
        return groupMembers == null ? new ArrayList<>() : new ArrayList<>(groupMembers);
    }
}
