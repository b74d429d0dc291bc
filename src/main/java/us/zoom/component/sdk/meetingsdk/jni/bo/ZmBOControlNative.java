/*
 * Exposes breakout-room control operations by forwarding each call to a private native method.
 * Every public method first checks MeetingSdkMgr's init flag and returns a fixed default when the
 * SDK is not ready: false for actions and flags, 0 for counts, ids and times, and null for
 * byte-array results. Arguments such as room ids, join indexes, names, Java Lists and pre-encoded
 * config bytes go to native code unchanged. Results, including serialized room and config lists,
 * come back as raw bytes for callers to decode. moveUserToBo and removeAssignment additionally
 * reject a null or empty user list before the init check.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomControl;

/**
 * Holds no fields, so each result depends only on the call's arguments, the SDK init flag and
 * native state.
 */
public class ZmBOControlNative implements BreakoutRoomControl {
    @Override
    public int getDefaultAssignedRoomIdByJoinIndex(long userJoinIndex) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getDefaultAssignedRoomIdByJoinIndexImpl(userJoinIndex);
    }

    @Override
    public boolean broadcastMessage(boolean toMainSession, @NonNull String message) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return broadcastMessageImpl(toMainSession, message);
    }

    @Override
    public boolean moveUserToMainSession(@NonNull List<Long> userJoinIndexes, boolean remove,
                                         boolean isAutoMove) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return moveUserToMainSessionImpl(userJoinIndexes, remove, isAutoMove);
    }

    @Override
    public boolean moveUserToBo(@NonNull List<Long> userJoinIndexes, int boIndex) {
        if (userJoinIndexes == null || userJoinIndexes.isEmpty()) {
            return false;
        }
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return moveUserToBoImpl(userJoinIndexes, boIndex);
    }

    @Override
    public boolean removeAssignment(@NonNull List<Long> userJoinIndexes, int boIndex) {
        if (userJoinIndexes == null || userJoinIndexes.isEmpty()) {
            return false;
        }
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return removeAssignmentImpl(userJoinIndexes, boIndex);
    }

    @Override
    public long getBORemainStopTime() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getBORemainStopTimeImpl();
    }

    @Override
    public byte[] getBoRoomList() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getBoRoomListImpl();
    }

    @Override
    public boolean canEditWhileStart() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canEditWhileStartImpl();
    }

    @Override
    public long getBORemainTimerTime() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBORemainTimerTimeImpl();
    }

    @Override
    public long getAssignedRoomId() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAssignedRoomIdImpl();
    }

    @Override
    public long getAttendeeCountInNewBo() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAttendeeCountInNewBoImpl();
    }

    @Nullable
    @Override
    public byte[] getConfigs() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getConfigsImpl();
    }

    @Override
    public int getRoomCount() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getRoomCountImpl();
    }

    @Override
    public boolean needToBeBuild() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return needToBeBuildImpl();
    }
    
    @Override
    public byte[] getBOList() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getBOListImpl();
    }

    @Override
    public boolean canControlBO() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canControlBOImpl();
    }

    @Override
    public boolean boClearAll() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clearAllImpl();
    }

    @Override
    public boolean leaveBO() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return leaveBOImpl();
    }

    @Override
    public boolean start() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startImpl();
    }

    @Override
    public boolean stop() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return stopImpl();
    }

    @Override
    public int getCurrentRoomIdByJoinIndex(long userJoinIndex) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getCurrentRoomIdByJoinIndexImpl(userJoinIndex);
    }

    @Override
    public boolean canBroadcastMessage() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canBroadcastMessageImpl();
    }

    @Override
    public boolean createBoWithConfiguration(@NonNull byte[] configs) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return createBoWithConfigurationImpl(configs);
    }

    @Override
    public boolean broadcastMessageToBO(long roomId, @Nullable String message) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return broadcastMessageToBOImpl(roomId, message);
    }

    @Override
    public boolean changeBoConfigs(@NonNull byte[] configs) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeBoConfigsImpl(configs);
    }

    @Override
    public int getBoStatus() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBoStatusImpl();
    }

    @Override
    public boolean joinBO(long roomId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return joinBOImpl(roomId);
    }

    @Override
    public boolean createBO(@Nullable List<String> names, boolean openTeleComm) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return createBOImpl(names, openTeleComm);
    }

    @Override
    public boolean renameBO(long roomId, @NonNull String name, boolean openPSTNComm) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return renameBOImpl(roomId, name, openPSTNComm);
    }

    @Override
    public boolean removeBO(@Nullable List<Integer> breakoutRooms) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return removeBOImpl(breakoutRooms);
    }

    @Override
    public boolean setRoomUserLimits(long roomId, long limit) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setRoomUserLimitsImpl(roomId, limit);
    }

    /**
     * List parameters are handed to native code as java.util.List objects rather than arrays, so
     * the element types declared here are what native code receives.
     */
    private native boolean removeBOImpl(List<Integer> breakoutRooms);

    private native long getBORemainStopTimeImpl();

    private native long getBORemainTimerTimeImpl();

    private native int getCurrentRoomIdByJoinIndexImpl(long userJoinIndex);

    private native boolean canControlBOImpl();

    private native boolean renameBOImpl(long roomId, String name, boolean openPSTNComm);

    private native boolean stopImpl();

    private native boolean canBroadcastMessageImpl();

    private native boolean createBoWithConfigurationImpl(byte[] configs);

    private native long getAttendeeCountInNewBoImpl();

    private native boolean broadcastMessageToBOImpl(long roomId, String message);

    private native int getRoomCountImpl();

    private native boolean canEditWhileStartImpl();

    private native long getAssignedRoomIdImpl();

    private native int getBoStatusImpl();

    private native boolean joinBOImpl(long roomId);

    private native boolean createBOImpl(List<String> names, boolean enabled);

    private native byte[] getConfigsImpl();

    private native boolean clearAllImpl();

    private native boolean changeBoConfigsImpl(byte[] configs);

    private native boolean leaveBOImpl();

    private native byte[] getBoRoomListImpl();

    private native int getDefaultAssignedRoomIdByJoinIndexImpl(long userJoinIndex);

    private native boolean setRoomUserLimitsImpl(long roomId, long max);

    private native boolean broadcastMessageImpl(boolean toMainSession, String message);

    private native boolean moveUserToMainSessionImpl(List<Long> userJoinIndexes, boolean remove, boolean isAutoMove);

    private native boolean moveUserToBoImpl(List<Long> userJoinIndexes, int boIndex);

    private native boolean removeAssignmentImpl(List<Long> userJoinIndexes, int boIndex);

    private native boolean needToBeBuildImpl();

    private native byte[] getBOListImpl();

    private native boolean startImpl();
}
