package com.belrozo.videobox.confapp.subchat;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

/**
 * Told of the meeting's sub chat groups: groups created, renamed or removed, members added,
 * removed or changing state, the user leaving a group, and sub chat turned on or off.
 */
public interface IZmSubchatUIListener {

    void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList groups);

    void OnSubChatGroupMemberAdded(String groupId, ConfAppProtos.SubChatGroupMemberList members);

    void OnSubChatGroupMemberRemoved(String groupId, ConfAppProtos.SubChatGroupMemberList members);

    void OnSubChatGroupNameUpdate(String groupId, String name);

    void OnSubChatGroupRemoved(List<String> groupIds);

    void onAllowSubChatStatusChanged(boolean allowed);

    void onMyselfLeaveSubChatGroup(String groupId, long joinIndex);

    void onSubChatEnableStatusChanged(boolean enabled);

    void onSubChatGroupMemberStatusUpdate(String groupId, long joinIndex, int status);

    void onSubChatOperateResultReceived(long operation, long result);
}
