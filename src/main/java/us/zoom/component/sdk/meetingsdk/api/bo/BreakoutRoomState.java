/*
 * Declares breakout-room queries and button-state checks, plus onInviteHostBtnClicked and
 * replyAskForHelp, with no ConfInstInfo argument.
 */
package us.zoom.component.sdk.meetingsdk.api.bo;

public interface BreakoutRoomState {

    int getCurrentRoomId();

    long getBoRoomCount();

    byte[] getBoRoomList(int status, int order);

    boolean canAddRoomBtnClicked();

    boolean canEditRoomBtnShow();

    boolean canDeleteRoomBtnShow();

    long getBORoomUserCount(int roomId);

    boolean canBroadcastMessage();

    int getLocalState(int state);

    boolean isInviteHostBtnEnabled();

    void onInviteHostBtnClicked();

    boolean isAskForHelpToolBarBtnShow();

    boolean isInBoMeeting();

    boolean replyAskForHelp(long ownerId, int answer);

    long getPreCreateUserCount(boolean ignoreJoinCall, boolean ignoreCallOut);

    long getUnAssignUserCount();

    /**
     * Room and user lists come back as byte arrays paged by offset and maxCount, so a caller
     * fetches later pages by raising offset.
     */
    byte[] getBoRoomUsersList(boolean isAsc, int sortType, int offset, int maxCount);

    byte[] getBoMoveToRoomList(long userId, int currentRoomId, int offset, int maxCount);
}
