package us.zoom.module.api.sdk;

/**
 * The current meeting's details as the SDK hands them to the meeting UI (the invite text, the
 * topic, the number, the join link and the passcodes).
 */
public interface MeetingInfoProvider {

    String getContent();

    String getTopic();

    long getMeetingId();

    String getMeetingUrl();

    String getMeetingPassword();

    String getMeetingRawPassword();
}
