package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;

import java.util.List;

/**
 * A sub chat listener that ignores every event; a listener overrides the events it cares about.
 */
public abstract class SimpleSubChatGroupUIListener implements IZmSubchatUIListener {

    @Override
    public void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList groups) {
    }

    @Override
    public void OnSubChatGroupMemberAdded(String groupId, ConfAppProtos.SubChatGroupMemberList members) {
    }

    @Override
    public void OnSubChatGroupMemberRemoved(String groupId, ConfAppProtos.SubChatGroupMemberList members) {
    }

    @Override
    public void OnSubChatGroupNameUpdate(String groupId, String name) {
    }

    @Override
    public void OnSubChatGroupRemoved(List<String> groupIds) {
    }

    @Override
    public void onAllowSubChatStatusChanged(boolean allowed) {
    }

    @Override
    public void onMyselfLeaveSubChatGroup(String groupId, long joinIndex) {
    }

    @Override
    public void onSubChatEnableStatusChanged(boolean enabled) {
    }

    @Override
    public void onSubChatGroupMemberStatusUpdate(String groupId, long joinIndex, int status) {
    }

    @Override
    public void onSubChatOperateResultReceived(long operation, long result) {
    }
}
