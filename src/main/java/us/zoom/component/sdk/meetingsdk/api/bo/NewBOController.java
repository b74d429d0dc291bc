package us.zoom.component.sdk.meetingsdk.api.bo;

import java.util.List;

/**
 * The engine's controller of the new breakout rooms, as us.zoom.feature.newbo.BOControl drives it:
 * start, stop, join and leave the rooms, create and assign them, and read the room list and state.
 * The boolean results are the engine's own success flags.
 */
public interface NewBOController {

    boolean leaveBO();

    boolean start();

    boolean stop();

    boolean configure(boolean autoMoveAllState, String mainHostName);

    boolean assignBO(long boId, String roomName);

    boolean joinBO(long roomId);

    boolean canJoinBO();

    boolean isBOAvailable();

    boolean isBOInProgress();

    boolean isBOHost();

    boolean createBO(List<String> assignedParticipants, boolean autoMoveAll);

    boolean updateBO(long boId, String boName, boolean autoMoveAll);

    boolean assignRooms(List<Integer> roomCount);

    boolean moveToRoom(long boId, long roomId);

    boolean batchAssign(List<Long> assignedParticipants, boolean allowedSelfSelect, boolean doAssign);

    long getBORoomId();

    long getAttendeeCountInNewBo();

    /** The room list as IBOListProto bytes; null when the engine has none. */
    byte[] getBOListData();

    long getBOState();

    long getBOTotalCount();
}
