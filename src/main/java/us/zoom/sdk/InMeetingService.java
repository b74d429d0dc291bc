package us.zoom.sdk;

import java.util.List;

/**
 * The running meeting: its users, its controllers and leaving it. Handed out by
 * ZoomSDK.getInMeetingService() once the SDK is initialized.
 */
public interface InMeetingService {

    /**
     * endForAll ends the meeting for everyone, and only takes effect for a user who may end it.
     */
    void leaveCurrentMeeting(boolean endForAll);

    void addListener(InMeetingServiceListener listener);

    void removeListener(InMeetingServiceListener listener);

    long getMyUserID();

    List<Long> getInMeetingUserList();

    InMeetingUserInfo getUserInfoById(long userId);

    InMeetingVideoController getInMeetingVideoController();

    InMeetingAudioController getInMeetingAudioController();
}
