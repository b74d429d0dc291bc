/*
 * Keeps a record of one meeting participant, keyed by userId. Some fields are cached and filled
 * through setters, while other getters ask the participant helper on every call. Many setters and
 * several getters check MeetingStateHelper.shouldHideAttendees(), and the setters also check
 * MeetingStateHelper.isMyself(userId). While attendees are hidden, a write for anyone but the
 * local user is dropped, and the live lookups return an empty string, null or false.
 * AudioStatusImpl and WebinarAttendeeStatusImpl are inner classes, so they read the outer userId
 * for the same check; VideoStatusImpl is static and writes without any check.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.List;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.bean.CmmSmartNameTagUser;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKProductionStudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVirtualSmartNameHelper;
import us.zoom.sdk.GrantCoOwnerAssetsInfo;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;
import us.zoom.sdk.ZoomSDKVirtualNameTag;

public class MeetingUserInfoImpl implements InMeetingUserInfo {
    private String avatarPath;
    private String botAppName;
    private String customerKey;
    private boolean h323User;
    private boolean hasCamera = false;
    private boolean inWaitingRoom;
    private boolean inWebinarBackstage;
    private String interpreterActiveLanguage;
    /**
     * This flag is separate from the muted flag inside AudioStatusImpl, and setMuted here does not
     * change audioStatus.
     */
    private boolean muted;
    private boolean pureCallInUser;
    /**
     * userId is assigned only in the constructor. Every live lookup and every attendee-hiding
     * check keys on it, including the checks inside the inner status classes.
     */
    private long userId;
    private String userName;
    private boolean botUser = false;
    /**
     * The role starts as USERROLE_NONE, so isHost() returns false until setInMeetingUserRole
     * stores USERROLE_HOST.
     */
    private InMeetingUserInfo.InMeetingUserRole inMeetingUserRole = InMeetingUserInfo.InMeetingUserRole.USERROLE_NONE;
    /**
     * These status objects start as fresh instances, so their getters return a non-null object
     * unless a setter later stores null.
     */
    private InMeetingUserInfo.VideoStatus videoStatus = new VideoStatusImpl();
    /**
     * Field initialisers run before the constructor body, but the inner object only reads the
     * outer userId when one of its setters is called, and by then the constructor has assigned it.
     */
    private InMeetingUserInfo.AudioStatus audioStatus = new AudioStatusImpl();
    private InMeetingUserInfo.WebinarAttendeeStatus webinarAttendeeStatus = new WebinarAttendeeStatusImpl();

    /**
     * allowTalk starts false and changes only through the checked setter.
     */
    public class WebinarAttendeeStatusImpl implements InMeetingUserInfo.WebinarAttendeeStatus {
        private boolean allowTalk = false;

        public WebinarAttendeeStatusImpl() {
        }

        public void setAllowTalk(boolean allowTalk) {
            // When MeetingStateHelper.shouldHideAttendees() holds and MeetingStateHelper.isMyself(userId) does not, the
            // write is dropped and the old value stays. Every guarded setter below uses this same
            // check.
            if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(MeetingUserInfoImpl.this.userId)) {
                return;
            }
            this.allowTalk = allowTalk;
        }

        @Override // us.zoom.sdk.InMeetingUserInfo.WebinarAttendeeStatus
        public boolean isAllowTalk() {
            return this.allowTalk;
        }
    }

    /**
     * All three setters drop the write while attendees are hidden and the outer user is not the
     * local user. The getters return the last accepted values, which default to 0 and false.
     */
    public class AudioStatusImpl implements InMeetingUserInfo.AudioStatus {
        private long audioType;
        private boolean muted;
        private boolean talking;

        public AudioStatusImpl() {
        }

        public void setMuted(boolean muted) {
            if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(MeetingUserInfoImpl.this.userId)) {
                return;
            }
            this.muted = muted;
        }

        public void setTalking(boolean talking) {
            if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(MeetingUserInfoImpl.this.userId)) {
                return;
            }
            this.talking = talking;
        }

        @Override // us.zoom.sdk.InMeetingUserInfo.AudioStatus
        public long getAudioType() {
            return this.audioType;
        }

        @Override // us.zoom.sdk.InMeetingUserInfo.AudioStatus
        public boolean isMuted() {
            return this.muted;
        }

        @Override // us.zoom.sdk.InMeetingUserInfo.AudioStatus
        public boolean isTalking() {
            return this.talking;
        }

        public void setAudioType(long audioType) {
            if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(MeetingUserInfoImpl.this.userId)) {
                return;
            }
            this.audioType = audioType;
        }
    }

    /**
     * The class is static, so it is not tied to any user. Its setters store values even while
     * attendees are hidden.
     */
    public static class VideoStatusImpl implements InMeetingUserInfo.VideoStatus {
        private boolean sending;
        private int videoQuality;

        @Override // us.zoom.sdk.InMeetingUserInfo.VideoStatus
        public int getVideoQuality() {
            return this.videoQuality;
        }

        @Override // us.zoom.sdk.InMeetingUserInfo.VideoStatus
        public boolean isSending() {
            return this.sending;
        }

        public void setSending(boolean sending) {
            this.sending = sending;
        }

        public void setVideoQuality(int videoQuality) {
            this.videoQuality = videoQuality;
        }
    }

    /**
     * Only userId is set here. Every other field keeps its default (null, false, USERROLE_NONE or
     * a fresh status object) until a setter fills it.
     */
    public MeetingUserInfoImpl(long userId) {
        this.userId = userId;
    }

    /**
     * This check covers replacing the whole object. A replacement AudioStatusImpl still runs its
     * own check on each later setter call.
     */
    public void setAudioStatus(InMeetingUserInfo.AudioStatus audioStatus) {
        if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(this.userId)) {
            return;
        }
        this.audioStatus = audioStatus;
    }

    public void setH323User(boolean h323User) {
        if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(this.userId)) {
            return;
        }
        this.h323User = h323User;
    }

    public void setCustomerKey(String customerKey) {
        if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(this.userId)) {
            return;
        }
        this.customerKey = customerKey;
    }

    /**
     * There is no check here, so the value is stored even while attendees are hidden, unlike
     * setCustomerKey.
     */
    public void setInterpreterActiveLanguage(String activeLangName) {
        this.interpreterActiveLanguage = activeLangName;
    }

    public void setPureCallInUser(boolean pureCallInUser) {
        if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(this.userId)) {
            return;
        }
        this.pureCallInUser = pureCallInUser;
    }

    public void setMuted(boolean muted) {
        if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(this.userId)) {
            return;
        }
        this.muted = muted;
    }

    public void setBotUser(boolean botUser) {
        this.botUser = botUser;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public InMeetingUserInfo.AudioStatus getAudioStatus() {
        return this.audioStatus;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public String getAvatarPath() {
        return this.avatarPath;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public String getBotAppName() {
        return this.botAppName;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public String getCustomerKey() {
        return this.customerKey;
    }

    /**
     * The user is looked up live on each call. When no user matches userId, the method returns
     * MobileRTCEmojiFeedbackType_None rather than null.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public MobileRTCEmojiFeedbackType getEmojiFeedbackType() {
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_None;
        }
        return MeetingStateHelper.toEmojiFeedbackType(cmmUser.getFeedback());
    }

    /**
     * The call goes to the participant helper each time, and the result is not cached here.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public List<GrantCoOwnerAssetsInfo> getGrantCoOwnerAssetsInfo() {
        return ZoomMeetingSDKParticipantHelper.getInstance().getGrantCoOwnerAssetsInfo(this.userId);
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public InMeetingUserInfo.InMeetingUserRole getInMeetingUserRole() {
        return this.inMeetingUserRole;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public String getInterpreterActiveLanguage() {
        return this.interpreterActiveLanguage;
    }

    /**
     * When attendees are hidden and this user is not the local user, the method returns an empty
     * string without asking the helper.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public String getPersistentId() {
        if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(this.userId)) {
            return "";
        }
        return ZoomMeetingSDKParticipantHelper.getInstance().getPersistentId(this.userId);
    }

    /**
     * The method returns 0 when the lookup finds no user. isCompanionModeUser treats a parent id
     * of 0 as having no parent.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public long getProductionStudioParent() {
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return 0L;
        }
        return cmmUser.getParentUserId();
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public long getUserId() {
        return this.userId;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public String getUserName() {
        return this.userName;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public InMeetingUserInfo.VideoStatus getVideoStatus() {
        return this.videoStatus;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public List<ZoomSDKVirtualNameTag> getVirtualNameTagList() {
        // Returns null when MeetingStateHelper.shouldHideAttendees() holds or the user is not found. Returns an
        // empty list when the user exists but has no tags, so callers must handle both.
        if (MeetingStateHelper.shouldHideAttendees()) {
            return null;
        } else {
            CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
            if (cmmUser == null) {
                return null;
            }
            // The list is allocated before the empty check, so an existing user with no tags gets
            // an empty list rather than null.
            List<ZoomSDKVirtualNameTag> vtList = new ArrayList<>();
            List<CmmSmartNameTagUser> list = ZoomMeetingSDKVirtualSmartNameHelper.getInstance().getSmartNameTagList(this.userId);
            if (list == null || list.isEmpty()) {
                return vtList;
            }
            // Null entries from the helper are skipped, so the result can be shorter than the
            // source. For example, three entries with one null give two tags.
            for (CmmSmartNameTagUser user : list) {
                if (user != null) {
                    vtList.add(toVirtualNameTag(user));
                }
            }
            return vtList;
        }
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public InMeetingUserInfo.WebinarAttendeeStatus getWebinarAttendeeStatus() {
        return this.webinarAttendeeStatus;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean hasCamera() {
        return this.hasCamera;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean hasRawLiveStreamPrivilege() {
        // Returns false whenever MeetingStateHelper.shouldHideAttendees() holds, before any user lookup.
        // isRawLiveStreaming and isVirtualNameTagEnabled check in the same order.
        if (MeetingStateHelper.shouldHideAttendees()) {
            return false;
        }
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return false;
        }
        return cmmUser.hasLocalLiveStreamPrivilege();
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isBotUser() {
        return this.botUser;
    }

    /**
     * This method does not check shouldHideAttendees, so it answers for hidden attendees too; so
     * do isInterpreter and isSignLanguageInterpreter.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isClosedCaptionSender() {
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return false;
        }
        return cmmUser.canEditCC();
    }

    /**
     * The result is true only when the user is marked as an improved companion and also has a
     * non-zero parent id. For example, the companion flag with parent id 0 gives false.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isCompanionModeUser() {
        if (MeetingStateHelper.shouldHideAttendees()) {
            return false;
        }
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return false;
        }
        long parentUser = cmmUser.getParentUserId();
        return cmmUser.isImprovedCompanionUser() && parentUser != 0;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isH323User() {
        return this.h323User;
    }

    /**
     * The answer comes from the cached role, not from a live lookup.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isHost() {
        return this.inMeetingUserRole == InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isInWaitingRoom() {
        return this.inWaitingRoom;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isInWebinarBackstage() {
        return this.inWebinarBackstage;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isInterpreter() {
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return false;
        }
        return cmmUser.isInterpreter();
    }

    /**
     * The conference status comes from the bridge helper, not from MeetingStateHelper.isMyself,
     * which the checks use. When no status is available, the method returns false.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isMySelf() {
        SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        return status != null && status.isMyself(this.userId);
    }

    /**
     * The result is true only when userId exactly equals the single production-studio user id that
     * the helper reports.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isProductionStudioUser() {
        return ZoomMeetingSDKProductionStudioHelper.getInstance().getPSUserID() == this.userId;
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isPureCallInUser() {
        return this.pureCallInUser;
    }

    /**
     * The raised-hand state is queried live on every call, not cached.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isRaisedHand() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isRaisedHand(this.userId);
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isRawLiveStreaming() {
        if (MeetingStateHelper.shouldHideAttendees()) {
            return false;
        }
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return false;
        }
        return cmmUser.isLocalLiveStreaming();
    }

    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isSignLanguageInterpreter() {
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return false;
        }
        return cmmUser.isSignLanguageInterpreter();
    }

    /**
     * The helper is given the user's node id rather than userId.
     */
    @Override // us.zoom.sdk.InMeetingUserInfo
    public boolean isVirtualNameTagEnabled() {
        if (MeetingStateHelper.shouldHideAttendees()) {
            return false;
        }
        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
        if (cmmUser == null) {
            return false;
        }
        return ZoomMeetingSDKVirtualSmartNameHelper.getInstance().isVirtualNameTagEnabled(cmmUser.getNodeId());
    }

    /**
     * There is no check here, so the value is stored even while attendees are hidden, unlike
     * setInWaitingRoom.
     */
    public void setInWebinarBackstage(boolean inWebinarBackstage) {
        this.inWebinarBackstage = inWebinarBackstage;
    }

    /**
     * The role is stored without a check, and isHost() reads it directly.
     */
    public void setInMeetingUserRole(InMeetingUserInfo.InMeetingUserRole inMeetingUserRole) {
        this.inMeetingUserRole = inMeetingUserRole;
    }

    public void setBotAppName(String name) {
        this.botAppName = name;
    }

    public void setInWaitingRoom(boolean inWaitingRoom) {
        if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(this.userId)) {
            return;
        }
        this.inWaitingRoom = inWaitingRoom;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHasCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
    }

    /**
     * There is no check here, unlike setAudioStatus and setWebinarAttendeeStatus.
     */
    public void setVideoStatus(InMeetingUserInfo.VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setWebinarAttendeeStatus(InMeetingUserInfo.WebinarAttendeeStatus webinarAttendeeStatus) {
        if (MeetingStateHelper.shouldHideAttendees() && !MeetingStateHelper.isMyself(this.userId)) {
            return;
        }
        this.webinarAttendeeStatus = webinarAttendeeStatus;
    }

    /**
     * Only the tag id and the display name are copied. The null branch is never reached from
     * getVirtualNameTagList, which skips null entries before calling this method.
     */
    private ZoomSDKVirtualNameTag toVirtualNameTag(CmmSmartNameTagUser user) {
        if (user == null) {
            return null;
        }
        ZoomSDKVirtualNameTag vtUser = new ZoomSDKVirtualNameTag();
        vtUser.tagID = user.tagID;
        vtUser.tagName = user.displayName;
        return vtUser;
    }
}
