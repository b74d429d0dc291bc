/*
 * Stand-in for the native client engine's docs helper (JNI; the engine and the docs servers can't
 * be had). The stand-in's meetings have no docs service: no doc is shared or can be, and there is
 * no docs home page to open. The meeting's docs options are kept while the meeting runs, starting
 * from its defaults (create: host only; share: the host shares); only the host or a co-host may
 * change them.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.jni.bean.CmmDocsCollaborationSource;

public class ZoomMeetingSDKDocsHelper {

    /** canStartShareDoc's codes: 0 the share may start, 1 it may not (no docs service). */
    public static final int SHARE_REASON_NONE = 0;
    public static final int SHARE_REASON_UNKNOWN = 1;

    private static final int CREATE_HOST_ONLY = 0;
    private static final int SHARE_HOST_SHARE = 1;

    private static final ZoomMeetingSDKDocsHelper instance = new ZoomMeetingSDKDocsHelper();

    private int createOption = CREATE_HOST_ONLY;
    private int shareOption = SHARE_HOST_SHARE;
    /** The user id of the meeting whose options are held; another meeting starts from the defaults. */
    private long optionsUserId;

    public static ZoomMeetingSDKDocsHelper getInstance() {
        return instance;
    }

    private static boolean inMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus() == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING;
    }

    private void syncMeeting() {
        long myUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        if (myUserId != optionsUserId) {
            optionsUserId = myUserId;
            createOption = CREATE_HOST_ONLY;
            shareOption = SHARE_HOST_SHARE;
        }
    }

    public boolean isSupportDocs() {
        return false;
    }

    public boolean isSharingDocsOut() {
        return false;
    }

    public boolean isOtherSharingDocs() {
        return false;
    }

    public int canStartShareDoc() {
        return SHARE_REASON_UNKNOWN;
    }

    /** The source with this id; no doc is shared. */
    public CmmDocsCollaborationSource getDocsSource(long shareSourceId) {
        return null;
    }

    /** The shared docs, the first skip of them left out; null outside a meeting. */
    public List<CmmDocsCollaborationSource> getDocsSharingSourceList(long skip) {
        return inMeeting() ? new ArrayList<>() : null;
    }

    /** The users whose shared doc this user can view; null outside a meeting. */
    public long[] getViewableDocsSharingUserList() {
        return inMeeting() ? new long[0] : null;
    }

    /** The docs home page of this meeting; there is no docs service, so there is none. */
    public String getDocsUrl() {
        return "";
    }

    public synchronized boolean canSetDocsOption() {
        return inMeeting() && ZoomMeetingSDKParticipantHelper.getInstance()
                .isHostOrCoHost(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId());
    }

    /** Puts the create option in out[0]; false outside a meeting. */
    public synchronized boolean getDocsCreateOption(int[] out) {
        if (!inMeeting() || out == null || out.length == 0) {
            return false;
        }
        syncMeeting();
        out[0] = createOption;
        return true;
    }

    public synchronized int getDocsShareOption() {
        if (!inMeeting()) {
            return 0;
        }
        syncMeeting();
        return shareOption;
    }

    /** 0 host only, 1 the account's users, 2 everyone. */
    public synchronized boolean setDocsCreateOption(int option) {
        if (!canSetDocsOption() || option < 0 || option > 2) {
            return false;
        }
        syncMeeting();
        createOption = option;
        return true;
    }

    /** 1 the host shares, 2 the host may grab a share, 3 anyone may grab a share. */
    public synchronized boolean setDocsShareOption(int option) {
        if (!canSetDocsOption() || option < 1 || option > 3) {
            return false;
        }
        syncMeeting();
        shareOption = option;
        return true;
    }
}
