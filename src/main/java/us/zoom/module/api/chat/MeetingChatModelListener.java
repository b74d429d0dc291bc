package us.zoom.module.api.chat;

import java.util.List;

/**
 * Told of the meeting's user events while it is added to the meeting's chat helper
 * (INewMeetingChatHelper.addMeetingChatModelListener): type is the conference instance each time.
 */
public interface MeetingChatModelListener {

    /** A user's status changed: userType says what changed, data its new value. */
    void onUserStatusChanged(int type, int userType, long userId, int data);

    /** Users joined, left or changed (msgType says which); msgInfoList holds the events' data. */
    void onUserEvents(int type, boolean onStart, int msgType, List<Object> msgInfoList);

    /** As onUserEvents, for events that name the users by id only. */
    void onUserIdEvents(int type, boolean onStart, int msgType, List<Long> msgInfoList);
}
