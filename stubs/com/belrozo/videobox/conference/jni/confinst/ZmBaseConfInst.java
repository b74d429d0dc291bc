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
    private boolean companionMode;
    private final AudioSessionMgr audioObj;
    private final VideoSessionMgr videoObj;
    private final com.belrozo.videobox.confapp.CmmConfLTTMgr lttMgr = new com.belrozo.videobox.confapp.CmmConfLTTMgr();
    private final com.belrozo.videobox.confapp.RecordMgr recordMgr = new com.belrozo.videobox.confapp.RecordMgr();

    protected ZmBaseConfInst(int confInstType) {
        this.confInstType = confInstType;
        this.audioObj = new AudioSessionMgr(confInstType);
        this.videoObj = new VideoSessionMgr(confInstType);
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
    public com.belrozo.videobox.confapp.CmmConfLTTMgr getConfLTTMgr() {
        return lttMgr;
    }

    @Override
    public com.belrozo.videobox.confapp.RecordMgr getRecordMgr() {
        return recordMgr;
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

    private boolean chatDisabledByCMA;

    @Override
    public boolean isChatDisabledByCMA() {
        return chatDisabledByCMA;
    }

    /** The account's chat archiving policy turns chat off (or back on) in this conference. */
    public void setChatDisabledByCMA(boolean disabled) {
        this.chatDisabledByCMA = disabled;
    }

    @Override
    public com.belrozo.videobox.conference.module.confinst.ConfInstSession getConfInstSession(int sessionType) {
        // The stand-in's sessions (audio, video) are plain objects that need no initializing.
        return null;
    }

    @Override
    public synchronized boolean enterCompanionMode() {
        companionMode = true;
        return true;
    }

    @Override
    public synchronized boolean leaveCompanionMode(boolean keepAudio, boolean backToMeeting) {
        boolean wasIn = companionMode;
        companionMode = false;
        return wasIn;
    }

    @Override
    public synchronized boolean leaveCompanionModeWithVideoOff(boolean keepAudio, boolean backToMeeting) {
        return leaveCompanionMode(keepAudio, backToMeeting);
    }

    @Override
    public synchronized boolean leaveImprovedCompanionMode() {
        return leaveCompanionMode(true, true);
    }

    @Override
    public synchronized boolean isInCompanionMode() {
        return companionMode;
    }

    @Override
    public synchronized int getClientWithoutOnHoldUserCount(boolean includeMyself) {
        int count = 0;
        for (CmmUser user : users.values()) {
            if (!user.inSilentMode() && (includeMyself || user.getNodeId() != myselfId)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized boolean noOneIsSendingVideo() {
        for (CmmUser user : users.values()) {
            if (user.isSendingVideo()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized int getUserCount(boolean includeMyself) {
        int count = users.size();
        return includeMyself || !users.containsKey(myselfId) ? count : count - 1;
    }

    /** The users held in the waiting room. */
    public synchronized java.util.List<CmmUser> getClientOnHoldUserList() {
        java.util.List<CmmUser> onHold = new java.util.ArrayList<>();
        for (CmmUser user : users.values()) {
            if (user.inSilentMode()) {
                onHold.add(user);
            }
        }
        return onHold;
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
        context.boEnabled = false;
        context.boJoinReason = 0;
        context.audioOnlyMeeting = false;
        context.participantLimit = 0;
        context.appContextParams = new us.zoom.core.data.AppContextParams();
        context.userAudioChoice = 0;
        status.langcode = null;
        status.attendeeVideoLayoutMode = 0;
        status.attendeeVideoControlMode = 0;
        status.inPracticeSession = false;
        status.confConnected = false;
        status.liveChannels.clear();
        recordMgr.release();
    }

    /** The settings the instance was started with. */
    public static class Context implements IDefaultConfContext {
        /** The first-use hints (bit flags) the user has seen in this meeting. */
        private long notFirstTimeUseFlags;

        @Override
        public boolean isFirstTimeUse(long flag) {
            return (notFirstTimeUseFlags & flag) == 0;
        }

        @Override
        public void setNotFirstTimeUse(long flag) {
            notFirstTimeUseFlags |= flag;
        }

        /** A meeting's option on its servers; a conference on this device has no unencrypted connections to tell of. */
        @Override
        public boolean isUnencryptedDataPromptEnabled() {
            return false;
        }

        private int launchReason;
        private boolean call;
        private boolean webinar;
        private boolean practiceSessionFeatureOn;
        private boolean alwaysAudioVO;
        private boolean pmcNewExperienceEnabled;
        private boolean subChatGroupEnabled;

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

        /** Sub chat groups are a chat service of the servers: off unless the meeting's options turn them on. */
        @Override
        public boolean isSubChatGroupEnabled() {
            return subChatGroupEnabled;
        }

        public void setSubChatGroupEnabled(boolean enabled) {
            this.subChatGroupEnabled = enabled;
        }

        /**
         * Persistent chat is a team chat service of the servers, which a conference here lacks: off
         * unless the meeting's options turn it on.
         */
        @Override
        public boolean isPMCNewExperienceEnabled() {
            return pmcNewExperienceEnabled;
        }

        public void setPMCNewExperienceEnabled(boolean enabled) {
            this.pmcNewExperienceEnabled = enabled;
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
        private boolean boEnabled;

        @Override
        public boolean isBOEnabled() {
            return boEnabled;
        }

        private int boJoinReason;
        private boolean audioOnlyMeeting;
        private int participantLimit;
        private int userAudioChoice;

        @Override
        public int getBOJoinReason() {
            return boJoinReason;
        }

        public void setBOJoinReason(int boJoinReason) {
            this.boJoinReason = boJoinReason;
        }

        private us.zoom.core.data.AppContextParams appContextParams = new us.zoom.core.data.AppContextParams();

        @Override
        public us.zoom.core.data.AppContextParams getAppContextParams() {
            return appContextParams;
        }

        @Override
        public void setAppContextParams(us.zoom.core.data.AppContextParams appContextParams) {
            this.appContextParams = appContextParams;
        }

        /** The waiting room of the conference that ZoomMeetingSDKMeetingHelper runs. */
        @Override
        public boolean inSilentMode() {
            return us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper.getInstance().isSelfInWaitingRoom();
        }

        /** No Kubi stand is paired with this device. */
        @Override
        public boolean isKubiEnabled() {
            return false;
        }

        @Override
        public boolean isAudioOnlyMeeting() {
            return audioOnlyMeeting;
        }

        public void setAudioOnlyMeeting(boolean audioOnlyMeeting) {
            this.audioOnlyMeeting = audioOnlyMeeting;
        }

        @Override
        public boolean getOrginalHost() {
            return us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper.getInstance().isSelfOriginalHost();
        }

        /** Gift meetings, upgrades and credits are the account servers' billing, which answers none. */
        @Override
        public int getGiftMeetingCount() {
            return 0;
        }

        @Override
        public String getUpgradeUrl() {
            return "";
        }

        @Override
        public com.belrozo.videobox.confapp.ConfAppProtos.BasicPlusCredits getUserBasicPlusCredits() {
            return null;
        }

        /** A conference on this device has no sub-conference whose leave could fail. */
        @Override
        public int getSubConfLeaveErrorCode() {
            return 0;
        }

        /** Immersive layout packages come from the servers; none is downloaded here. */
        @Override
        public boolean isImmersePackageDownloaded(String layoutId) {
            return false;
        }

        /** Immersive scenes are set up by the host on the servers; none is on here. */
        @Override
        public boolean isImmersiveModeEnabled() {
            return false;
        }

        /** The immersive scene's layouts come from the servers, so this client offers none. */
        @Override
        public boolean isImmersiveModeSupported() {
            return false;
        }

        @Override
        public long getConfNumber() {
            String number = getLocalMeetingNumber();
            return number.isEmpty() ? 0L : Long.parseLong(number);
        }

        @Override
        public String getLocalMeetingNumber() {
            String number = us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().getMeetingNumber();
            return number == null ? "" : number;
        }

        /** The host joins with the app's own sign-in, without a join token. */
        @Override
        public String getHostJoinZak() {
            return "";
        }

        /** The leave reasons come from the servers, which a conference here lacks. */
        @Override
        public com.belrozo.videobox.confapp.LeaveReasonErrorDesc getLeaveReasonErrorDesc() {
            return null;
        }

        /** Live streams go out through the servers; there is no stream to view. */
        @Override
        public String getLiveStreamViewUrl() {
            return "";
        }

        @Override
        public int getParticipantLimit() {
            return participantLimit;
        }

        public void setParticipantLimit(int participantLimit) {
            this.participantLimit = participantLimit;
        }

        /** Captions run on the servers, so there is no captions disclaimer to prompt. */
        @Override
        public boolean needPromptCaptionsDisclaimer() {
            return false;
        }

        @Override
        public boolean needPromptInputScreenName() {
            String name = us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().getMyName();
            return name == null || name.trim().isEmpty();
        }

        /** The join on this device is confirmed by the join call itself. */
        @Override
        public boolean needUserConfirmToJoinOrStartMeeting() {
            return false;
        }

        @Override
        public int getUserAudioChoice() {
            return userAudioChoice;
        }

        public void setUserAudioChoice(int userAudioChoice) {
            this.userAudioChoice = userAudioChoice;
        }

        /** The conference is a meeting, not a connect service session. */
        @Override
        public boolean isConnectServiceMode() {
            return false;
        }

        public void setBOEnabled(boolean boEnabled) {
            this.boEnabled = boEnabled;
        }

        @Override
        public boolean isZappBlocked() {
            return zappBlocked;
        }

        public void setZappBlocked(boolean zappBlocked) {
            this.zappBlocked = zappBlocked;
        }
    }

    /** The instance's live status. */
    public class Status implements IDefaultConfStatus {
        /** Whether the bandwidth limit alert may be shown again; the code sets and reads it back. */
        private boolean showBandwidthLimitAgain = true;

        @Override
        public boolean getShowBandwidthLimitAgain() {
            return showBandwidthLimitAgain;
        }

        @Override
        public void setShowBandwidthLimitAgain(boolean showAgain) {
            showBandwidthLimitAgain = showAgain;
        }

        /** A conference on this device is not live streamed. */
        @Override
        public boolean isLiveUnencrypted() {
            return false;
        }

        /** The channels the meeting streams live to, as the meeting's server reported them. */
        private final java.util.List<com.belrozo.videobox.confapp.LiveStreamChannelItem> liveChannels = new java.util.ArrayList<>();

        /** The meeting's server reports that the meeting now streams live to the channel. */
        public synchronized void addLiveChannel(com.belrozo.videobox.confapp.LiveStreamChannelItem channel) {
            liveChannels.add(channel);
        }

        @Override
        public synchronized boolean isLiveOn() {
            return !liveChannels.isEmpty();
        }

        @Override
        public synchronized java.util.List<com.belrozo.videobox.confapp.LiveStreamChannelItem> getLiveChannelsList() {
            return new java.util.ArrayList<>(liveChannels);
        }

        /**
         * Stops the meeting's live stream on every channel; the engine reports the change to the
         * meeting (conference command 54). False when it streams nowhere.
         */
        @Override
        public boolean stopLiveStream(int streamType) {
            synchronized (this) {
                if (liveChannels.isEmpty()) {
                    return false;
                }
                liveChannels.clear();
            }
            com.belrozo.videobox.conference.jni.ZmConfDefaultCallback.getInstance().onConfCmdStatus(54, 0);
            return true;
        }

        private boolean inPracticeSession;
        private boolean confConnected;

        private long connectedAtMillis;
        private String langcode;
        private int attendeeVideoLayoutMode;
        private int attendeeVideoControlMode;

        @Override
        public boolean isConfConnected() {
            return confConnected;
        }

        public void setConfConnected(boolean confConnected) {
            if (confConnected && !this.confConnected) {
                connectedAtMillis = System.currentTimeMillis();
            }
            this.confConnected = confConnected;
        }

        /** Extending a free meeting is the account servers' billing, which extends none. */
        @Override
        public boolean isMeetingAlreadyExtend() {
            return false;
        }

        @Override
        public long getFreeMeetingElapsedTimeInSecs() {
            return confConnected ? (System.currentTimeMillis() - connectedAtMillis) / 1000L : 0L;
        }

        @Override
        public void setLiveLayoutMode(boolean liveLayout) {
            attendeeVideoLayoutMode = liveLayout ? 0 : 1;
        }

        @Override
        public void setLangcode(String langcode) {
            this.langcode = langcode;
        }

        @Override
        public int getAttendeeVideoLayoutMode() {
            return attendeeVideoLayoutMode;
        }

        public void setAttendeeVideoLayoutMode(int attendeeVideoLayoutMode) {
            this.attendeeVideoLayoutMode = attendeeVideoLayoutMode;
        }

        @Override
        public int getAttendeeVideoControlMode() {
            return attendeeVideoControlMode;
        }

        public void setAttendeeVideoControlMode(int attendeeVideoControlMode) {
            this.attendeeVideoControlMode = attendeeVideoControlMode;
        }

        /** The audio here is VoIP only: there is no telephone call to hang up. */
        @Override
        public boolean hangUp() {
            return false;
        }

        @Override
        public boolean isInPracticeSession() {
            return inPracticeSession;
        }

        public void setInPracticeSession(boolean inPracticeSession) {
            this.inPracticeSession = inPracticeSession;
        }

        @Override
        public boolean isMyself(long userId) {
            synchronized (ZmBaseConfInst.this) {
                return userId != 0 && userId == myselfId;
            }
        }

        /**
         * Within one instance a user is known by one id. Across instances (the main meeting and a
         * breakout room), the same person keeps the same unique join index.
         */
        @Override
        public boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2) {
            if (confInstType1 == confInstType2) {
                return userId1 == userId2;
            }
            com.belrozo.videobox.conference.module.confinst.ConfInstMgr mgr =
                    com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance();
            CmmUser user1 = mgr.getConfInst(confInstType1).getUserById(userId1);
            CmmUser user2 = mgr.getConfInst(confInstType2).getUserById(userId2);
            return user1 != null && user2 != null && user1.getUniqueJoinIndex() == user2.getUniqueJoinIndex();
        }
    }
}
