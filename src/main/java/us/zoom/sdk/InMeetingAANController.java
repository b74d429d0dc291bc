package us.zoom.sdk;

public interface InMeetingAANController {

    void hideDynamicNoticeForAICompanionPanel();
}
