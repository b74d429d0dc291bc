package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InMeetingWebinarController {

    void addListener(InMeetingWebinarListener listener);

    void removeListener(InMeetingWebinarListener listener);

    MobileRTCSDKError allowAttendeeTalk(long userId);

    MobileRTCSDKError disAllowAttendeeTalk(long userId);

    MobileRTCSDKError promptAttendee2Panelist(long userId);

    MobileRTCSDKError depromptPanelist2Attendee(long userId);

    MobileRTCSDKError allowAttendeeRaiseHand();

    MobileRTCSDKError disallowAttendeeRaiseHand();

    MobileRTCSDKError setAttendeeViewMode(ZoomSDKAttendeeViewMode viewMode);

    int getParticipantCount();

    boolean isAttendeeViewTheParticipantCountAllowed();

    boolean isAttendeeRaiseHandAllowed();

    MobileRTCSDKError allowAttendeeViewTheParticipantCount();

    MobileRTCSDKError disallowAttendeeViewTheParticipantCount();

    ZoomSDKAttendeeViewMode getAttendeeViewMode();

    WebinarRegistLegalNoticeContent getWebinarRegistrationLegalNoticesExplained();

    String getWebinarRegistrationLegalNoticesPrompt();

    boolean isSupportAttendeeTalk();

    boolean isWebinarEmojiReactionAllowed();

    MobileRTCSDKError allowWebinarEmojiReaction();

    MobileRTCSDKError disallowWebinarEmojiReaction();

    boolean isWebinarEmojiReactionSupported();

    MobileRTCSDKError allowPanelistStartVideo();

    MobileRTCSDKError disallowPanelistStartVideo();

    boolean isAllowPanellistStartVideo();

    boolean isAllowAttendeeChat();

    interface InMeetingWebinarListener extends IListener {
        void onAllowAttendeeViewTheParticipantCountStatusChanged(boolean allow);

        void onAllowAttendeeChatResult();

        void onDisallowAttendeeChatResult();

        void onAllowAttendeeRaiseHandStatusChanged(boolean allow);

        void onPromptAttendee2PanelistResult(long lResult);

        void onDepromptPanelist2AttendeeResult(long lResult);

        void onAllowWebinarReactionStatusChanged(boolean allow);

        void onSelfAllowTalkNotification();

        void onSelfDisallowTalkNotification();

        void onAllowPanelistStartVideoNotification();

        void onDisallowPanelistStartVideoNotification();

        void onAttendeePromoteConfirmResult(boolean confirm, long selfUserId);

        void onAttendeeAudioStatusNotification(long userId, boolean canTalk, boolean oldCanTalk);
    }
}
