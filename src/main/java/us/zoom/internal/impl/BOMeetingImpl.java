package us.zoom.internal.impl;

import java.util.List;

import us.zoom.internal.BOController;
import us.zoom.sdk.BOCtrlUserStatus;
import us.zoom.sdk.IBOMeeting;

/**
 * One breakout room, by its id: its name, the users assigned to it, and where a user stands with
 * it (unassigned, assigned but not joined, in the room).
 */
public class BOMeetingImpl implements IBOMeeting {
    private final long boId;

    public BOMeetingImpl(long boId) {
        this.boId = boId;
    }

    @Override
    public String getBoId() {
        return String.valueOf(boId);
    }

    @Override
    public String getBoName() {
        return BOController.getInstance().getBOName(boId);
    }

    @Override
    public List<String> getBoUserList() {
        return BOController.getInstance().getBOUserList(boId);
    }

    @Override
    public BOCtrlUserStatus getBOUserStatus(String userId) {
        if (userId == null || !getBoUserList().contains(userId)) {
            return BOCtrlUserStatus.BO_CTRL_USER_STATUS_UNASSIGNED;
        }
        return BOController.getInstance().isUserInBO(boId, userId)
                ? BOCtrlUserStatus.BO_CTRL_USER_STATUS_IN_BO : BOCtrlUserStatus.BO_CTRL_USER_STATUS_ASSIGNED_NOT_JOIN;
    }
}
