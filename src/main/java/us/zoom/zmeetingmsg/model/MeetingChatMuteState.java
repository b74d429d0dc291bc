package us.zoom.zmeetingmsg.model;

/** Whether this user muted the meeting chat's notifications; it lasts for the app's run. */
public class MeetingChatMuteState {

    private static final MeetingChatMuteState instance = new MeetingChatMuteState();

    private boolean muted;

    public static MeetingChatMuteState getInstance() {
        return instance;
    }

    public synchronized boolean isMuted() {
        return muted;
    }

    public synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }
}
