package us.zoom.sdk;

public interface InMeetingEventHandler {

    void cancel();

    boolean endOtherMeeting();

    void inputName(String name);

    void setMeetingNamePassword(String name, String password, boolean allowInput);

    void setRegisterWebinarInfo(String email, String name, boolean allow);
}
