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
        return true;
    }
}
