/*
 * Answers breakout-room display and state queries by forwarding to native code. Each public method
 * first checks MeetingSdkMgr's init flag and returns a fixed default when the SDK is not ready: 0
 * or 0L for counts and ids, false for flags, and null for byte-array lists. Otherwise it returns
 * the native answer unchanged. Room and user lists come back as serialized bytes. The list getters
 * take status, order, sort, offset and count values that pass straight through to native code. A
 * few getters also log before the native call.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomState;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;

/**
 * Holds no fields. Every answer is read fresh from native code on each call.
 */
public class ZmBOJavaHelperNative implements BreakoutRoomState {

    @Override
    public long getBoRoomCount() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getBoRoomCountImpl();
    }

    @Override
    public byte[] getBoRoomList(int status, int order) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        AppVersionUtil.trace("getBoRoomList");
        LogHelper.debug("getBoRoomList", ",getBoRoomList",new Object[0]);

        // status and order are forwarded positionally to the native method's two int parameters.
        return getBoRoomListImpl(status, order);
    }

    @Override
    public boolean canAddRoomBtnClicked() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canAddRoomBtnClickedImpl();
    }

    @Override
    public boolean canEditRoomBtnShow() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canEditRoomBtnShowImpl();
    }

    @Override
    public boolean canDeleteRoomBtnShow() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canDeleteRoomBtnShowImpl();
    }

    @Override
    public long getBORoomUserCount(int roomId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBORoomUserCountImpl(roomId);
    }

    @Override
    public boolean canBroadcastMessage() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canBroadcastMessageImpl();
    }

    @Override
    public int getLocalState(int state) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLocalStateImpl(state);
    }

    @Override
    public int getCurrentRoomId() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getCurrentRoomIdImpl();
    }


    @Override
    public boolean isInviteHostBtnEnabled() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInviteHostBtnEnabledImpl();
    }

    @Override
    public void onInviteHostBtnClicked() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        onInviteHostBtnClickedImpl();
    }

    @Override
    public boolean isAskForHelpToolBarBtnShow() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAskForHelpToolBarBtnShowImpl();
    }

    @Override
    public boolean isInBoMeeting() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInBoMeetingImpl();
    }

    @Override
    public boolean replyAskForHelp(long ownerId, int answer) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return replyAskForHelpImpl(ownerId, answer);
    }

    @Override
    public long getPreCreateUserCount(boolean ignoreJoinCall, boolean ignoreCallOut) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getPreCreateUserCountImpl(ignoreJoinCall, ignoreCallOut);
    }

    @Override
    public long getUnAssignUserCount() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnAssignUserCountImpl();
    }

    @Override
    public byte[] getBoRoomUsersList(boolean isAsc, int sortType, int offset, int maxCount) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }

        LogHelper.debug("getBoRoomList", ",getBoRoomList",new Object[0]);

        return getBoRoomUsersListImpl(isAsc, sortType, offset, maxCount);
    }

    private native long getBoRoomCountImpl();

    private native byte[] getBoRoomListImpl(int status, int roomId);

    private native boolean canEditRoomBtnShowImpl();

    private native boolean canAddRoomBtnClickedImpl();

    private native long getBORoomUserCountImpl(int roomId);

    private native boolean canDeleteRoomBtnShowImpl();

    private native boolean canBroadcastMessageImpl();

    private native int getLocalStateImpl(int state);

    private native int getCurrentRoomIdImpl();

    private native boolean isInviteHostBtnEnabledImpl();

    private native boolean onInviteHostBtnClickedImpl();

    private native boolean isAskForHelpToolBarBtnShowImpl();

    private native boolean isInBoMeetingImpl();

    private native boolean replyAskForHelpImpl(long userId, int requestType);

    private native long getPreCreateUserCountImpl(boolean ignoreJoinCall, boolean ignoreCallOut);

    private native long getUnAssignUserCountImpl();

    private native byte[] getBoRoomUsersListImpl(boolean isAsc, int sortType, int offset, int count);

    private native byte[] getBoMoveToRoomListImpl(long userId, int offset, int roomCount, int maxCount);

    @Override
    public byte[] getBoMoveToRoomList(long userId, int currentRoomId, int offset, int maxCount) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }

        LogHelper.debug("getBoMoveToRoomList", ",getBoMoveToRoomList",new Object[0]);
        return getBoMoveToRoomListImpl(userId, currentRoomId, offset, maxCount);
    }
}
