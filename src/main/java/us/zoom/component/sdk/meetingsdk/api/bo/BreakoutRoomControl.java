/*
 * Declares breakout-room actions and reads with no ConfInstInfo argument, so the instance they act
 * on is fixed by the implementation. Users are passed as lists of long join indexes. Rooms are an
 * int index in moveUserToBo and removeAssignment but a long roomId in joinBO, renameBO and
 * setRoomUserLimits. Configurations travel as byte arrays between getConfigs,
 * createBoWithConfiguration and changeBoConfigs.
 */
package us.zoom.component.sdk.meetingsdk.api.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface BreakoutRoomControl {

    long getAttendeeCountInNewBo();

    byte[] getConfigs();

    int getRoomCount();

    boolean leaveBO();

    boolean start();

    boolean stop();

    int getDefaultAssignedRoomIdByJoinIndex(long userJoinIndex);

    /**
     * broadcastMessage requires a non-null message, while broadcastMessageToBO accepts null.
     */
    boolean broadcastMessage(boolean toMainSession, @NonNull String message);

    boolean moveUserToMainSession(@NonNull List<Long> userJoinIndexes, boolean remove, boolean isAutoMove);

    boolean moveUserToBo(@NonNull List<Long> userJoinIndexes, int boIndex);

    boolean removeAssignment(@NonNull List<Long> userJoinIndexes, int boIndex);

    long getBORemainStopTime();

    byte[] getBoRoomList();

    boolean canEditWhileStart();

    long getBORemainTimerTime();

    long getAssignedRoomId();

    boolean needToBeBuild();

    byte[] getBOList();

    boolean canControlBO();

    boolean boClearAll();

    int getCurrentRoomIdByJoinIndex(long userJoinIndex);

    boolean canBroadcastMessage();

    boolean createBoWithConfiguration(@NonNull byte[] configs);

    boolean broadcastMessageToBO(long roomId, @Nullable String message);

    boolean changeBoConfigs(@NonNull byte[] configs);

    int getBoStatus();

    boolean joinBO(long roomId);

    boolean createBO(@Nullable List<String> names, boolean openTeleComm);

    boolean renameBO(long roomId, @NonNull String name, boolean openPSTNComm);

    boolean removeBO(@Nullable List<Integer> breakoutRooms);

    boolean setRoomUserLimits(long roomId, long limit);
}
