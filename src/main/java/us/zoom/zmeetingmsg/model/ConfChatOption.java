package us.zoom.zmeetingmsg.model;

/**
 * The meeting chat option that the main process keeps for the meeting in progress: which meeting
 * it belongs to, whether it was set, and whether it is on. Sent to and from the main process as
 * JSON.
 */
public class ConfChatOption {
    private String meetingId;
    private boolean status;
    private boolean enabled;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /** True once the option was set for its meeting. */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
