/*
 * Stand-in for the native conference engine's conference instance base (JNI; the engine can't be had).
 * Each instance keeps the context and status values that the engine would report; the
 * stand-in's join sets them through the setters, and a release clears them.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;

import java.util.LinkedHashMap;
import java.util.Map;

/** One conference instance and the state the engine keeps for it. */
public class ZmBaseConfInst implements IConfInst {

    private final int confInstType;
    private final Context context = new Context();
    private final Status status = new Status();
    private final Map<Long, CmmUser> users = new LinkedHashMap<>();
    private final CmmUserList userList = new CmmUserList(this);
    private long myselfId = 0;
    private final AudioSessionMgr audioObj = new AudioSessionMgr();
    private final VideoSessionMgr videoObj = new VideoSessionMgr();

    protected ZmBaseConfInst(int confInstType) {
        this.confInstType = confInstType;
    }

    @Override
    public int getConfInstType() {
        return confInstType;
    }

    @Override
    public Context getConfContext() {
        return context;
    }

    @Override
    public Status getConfStatusObj() {
        return status;
    }

    @Override
    public synchronized CmmUser getMyself() {
        return users.get(myselfId);
    }

    @Override
    public synchronized CmmUser getUserById(long userId) {
        return users.get(userId);
    }

    @Override
    public CmmUserList getUserList() {
        return userList;
    }

    @Override
    public AudioSessionMgr getAudioObj() {
        return audioObj;
    }

    @Override
    public VideoSessionMgr getVideoObj() {
        return videoObj;
    }

    @Override
    public synchronized java.util.List<CmmUser> getAllUsers() {
        return new java.util.ArrayList<>(users.values());
    }

    /** Data loss prevention is a policy of the account's servers, which a conference here lacks. */
    @Override
    public boolean isMyDlpEnabled() {
        return false;
    }

    /** With no data loss prevention policy, nothing turns chat off for it. */
    @Override
    public boolean isChatDisabledByDlp() {
        return false;
    }

    /** A user joined; with isMyself, the user is the local one. */
    public synchronized void addUser(CmmUser user, boolean isMyself) {
        users.put(user.getNodeId(), user);
        if (isMyself) {
            myselfId = user.getNodeId();
        }
    }

    /** A user left. */
    public synchronized void removeUser(long userId) {
        users.remove(userId);
        if (userId == myselfId) {
            myselfId = 0;
        }
    }

    /** The conference ended: its context and status go back to their first values. */
    public synchronized void releaseConfResource() {
        users.clear();
        myselfId = 0;
        context.launchReason = 0;
        context.call = false;
        context.webinar = false;
        context.practiceSessionFeatureOn = false;
        context.alwaysAudioVO = false;
        status.inPracticeSession = false;
        status.confConnected = false;
    }

    /** The settings the instance was started with. */
    public static class Context implements IDefaultConfContext {
        private int launchReason;
        private boolean call;
        private boolean webinar;
        private boolean practiceSessionFeatureOn;
        private boolean alwaysAudioVO;

        @Override
        public int getLaunchReason() {
            return launchReason;
        }

        public void setLaunchReason(int launchReason) {
            this.launchReason = launchReason;
        }

        @Override
        public boolean isCall() {
            return call;
        }

        public void setCall(boolean call) {
            this.call = call;
        }

        @Override
        public boolean isWebinar() {
            return webinar;
        }

        public void setWebinar(boolean webinar) {
            this.webinar = webinar;
        }

        @Override
        public boolean isPracticeSessionFeatureOn() {
            return practiceSessionFeatureOn;
        }

        public void setPracticeSessionFeatureOn(boolean on) {
            this.practiceSessionFeatureOn = on;
        }

        @Override
        public boolean isAlwaysAudioVO() {
            return alwaysAudioVO;
        }

        /** Persistent chat is a team chat service of the servers, which a conference here lacks. */
        @Override
        public boolean isPMCNewExperienceEnabled() {
            return false;
        }

        public void setAlwaysAudioVO(boolean alwaysAudioVO) {
            this.alwaysAudioVO = alwaysAudioVO;
        }

        /** The meeting that the engine stand-in runs is known by its number. */
        @Override
        public String getMeetingId() {
            String number = us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().getMeetingNumber();
            return number == null ? "" : number;
        }

        @Override
        public com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
            return us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().getMeetingItem();
        }

        private boolean zappBlocked;

        @Override
        public boolean isZappBlocked() {
            return zappBlocked;
        }

        public void setZappBlocked(boolean zappBlocked) {
            this.zappBlocked = zappBlocked;
        }
    }

    /** The instance's live status. */
    public static class Status implements IDefaultConfStatus {
        private boolean inPracticeSession;
        private boolean confConnected;

        @Override
        public boolean isConfConnected() {
            return confConnected;
        }

        public void setConfConnected(boolean confConnected) {
            this.confConnected = confConnected;
        }

        @Override
        public boolean isInPracticeSession() {
            return inPracticeSession;
        }

        public void setInPracticeSession(boolean inPracticeSession) {
            this.inPracticeSession = inPracticeSession;
        }
    }
}
