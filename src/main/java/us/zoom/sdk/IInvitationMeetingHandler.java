package us.zoom.sdk;

public interface IInvitationMeetingHandler {

    MobileRTCSDKError accept();

    MobileRTCSDKError decline();

    MobileRTCSDKError timeOut();

    long getChannelMemberCount();

    String getChannelName();

    long getMeetingNumber();

    String getSenderId();

    String getSenderName();

    boolean isChannelInvitation();

    void setScreenName(String os_notify_screenname);
}
