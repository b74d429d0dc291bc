/*
 * Stand-in for the native client engine's whiteboard helper (JNI; the engine and the whiteboard
 * servers can't be had). The engine applies the app's customization of the web whiteboard
 * (the buttons it hides, the feedback link) when a meeting starts; the stand-in's meetings share
 * no whiteboard, so there is nothing to apply it to. No whiteboard can be shared (there are no
 * whiteboard servers); the meeting's whiteboard options are kept while it runs, starting from its
 * defaults (create: host only; share: the host shares; participants create only with the host
 * there), and only the host or a co-host may change them.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKWhiteboardHelper {

    private static final ZoomMeetingSDKWhiteboardHelper instance = new ZoomMeetingSDKWhiteboardHelper();

    public static ZoomMeetingSDKWhiteboardHelper getInstance() {
        return instance;
    }

    /** Applies the app's whiteboard customization to the meeting's whiteboard, of which there is none. */
    public void updateCustomizedFeature() {
    }

    /** canStartShareWhiteboard's codes: 0 the share may start, 1 it may not (no whiteboard service). */
    public static final int SHARE_REASON_NONE = 0;
    public static final int SHARE_REASON_UNKNOWN = 1;

    private int createOption;
    private int shareOption = 1;
    private boolean participantsCreateWithoutHost;
    /** The user id of the meeting whose options are held; another meeting starts from the defaults. */
    private long optionsUserId;

    private static boolean inMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus() == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING;
    }

    private void syncMeeting() {
        long myUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        if (myUserId != optionsUserId) {
            optionsUserId = myUserId;
            createOption = 0;
            shareOption = 1;
            participantsCreateWithoutHost = false;
        }
    }

    public boolean isSupportWhiteBoard() {
        return false;
    }

    public boolean isSharingWhiteboardOut() {
        return false;
    }

    public boolean isOtherSharingWhiteboard() {
        return false;
    }

    public int canStartShareWhiteboard() {
        return SHARE_REASON_UNKNOWN;
    }

    public synchronized boolean canSetWhiteboardOption() {
        return inMeeting() && ZoomMeetingSDKParticipantHelper.getInstance()
                .isHostOrCoHost(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId());
    }

    /** 0 host only, 1 the account's users, 2 everyone; -1 outside a meeting. */
    public synchronized int getWhiteboardCreateOption() {
        if (!inMeeting()) {
            return -1;
        }
        syncMeeting();
        return createOption;
    }

    public synchronized boolean setWhiteboardCreateOption(int option) {
        if (!canSetWhiteboardOption() || option < 0 || option > 2) {
            return false;
        }
        syncMeeting();
        createOption = option;
        return true;
    }

    /** 1 the host shares, 2 the host may grab a share, 3 anyone may grab a share; -1 outside a meeting. */
    public synchronized int getWhiteboardShareOption() {
        if (!inMeeting()) {
            return -1;
        }
        syncMeeting();
        return shareOption;
    }

    public synchronized boolean setWhiteboardShareOption(int option) {
        if (!canSetWhiteboardOption() || option < 1 || option > 3) {
            return false;
        }
        syncMeeting();
        shareOption = option;
        return true;
    }

    public synchronized boolean isParticipantsCreateWithoutHostEnabled() {
        if (!inMeeting()) {
            return false;
        }
        syncMeeting();
        return participantsCreateWithoutHost;
    }

    public synchronized boolean enableParticipantsCreateWithoutHost(boolean enable) {
        if (!canSetWhiteboardOption()) {
            return false;
        }
        syncMeeting();
        participantsCreateWithoutHost = enable;
        return true;
    }
}
