package us.zoom.sdk;

public interface InMeetingWhiteboardCtrlEvent {

    void onWhiteboardStatusChanged(SDKWhiteboardStatus status);
}
