/*
 * Snapshots a participant's live conference state into flags that the participant list reads, and
 * decides from those flags whether the entry is shown. The one-argument constructor and
 * refreshUser both run bindUser, which pulls raise-hand time, unread chats, audio, video,
 * proctoring and multi-stream or companion linkage from the user and helpers. The three-argument
 * constructor skips bindUser and only records a session key and name while marking the item
 * enabled. isVisibleInList combines these flags with a lookup of the parent user. Setters let
 * callers override cached flags after binding.
 */
package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.AppHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.plist.newplist.comparetor.ComparablePItemFields;
import us.zoom.share.base.ShareBase;

public class PListItem extends BaseItem {
    /**
     * Role codes; the static getRole accessors return these same values.
     */
    public static final int ROLE_HOST = 0;
    public static final int ROLE_ATTENDEE = 1;
    public static final int ROLE_PANELIST = 2;
    private long uniqueUserId;
    private long parentUserId = 0;
    private long raiseHandTime;
    /**
     * Pronouns kept apart from BaseItem's field; getPronouns is overridden to return this one,
     * which bindUser refreshes.
     */
    private String pronouns2 = "";
    private String remark;
    private String sessionKey = "";
    private String sessionName = "";
    private boolean attentionMode = false;
    private boolean audioOn;
    private boolean hasCamera = true;
    private boolean proctoringOn = false;
    private boolean proctoring = false;
    private boolean enabled = false;
    private boolean multiStream = false;
    private boolean chatAllowed = false;
    private boolean companion = false;
    private boolean companionZe = false;
    private boolean parent = false;
    private boolean linkedToParent = false;
    private int assistantLevel = 0;
    private boolean simulive = false;
    private boolean viewOnly = false;
    private boolean rtmp = false;
    private long audioType = 0;
    private boolean filteredByPbo;
    /**
     * Set through the overridden setWebinar; when true, bindUser reports zero unread chat
     * messages.
     */
    private boolean hideChat = false;
    private CmmUser cmmUser;
    private int unreadChatCount;
    private boolean sendingVideo;
    /**
     * Separate holder returned by the overridden getComparableFields, so sorting code sees this
     * instance rather than the one in BaseItem.
     */
    private ComparablePItemFields comparableFields2 = new ComparablePItemFields();

    // Caches the state of the given user in this item.
    private PListItem bindUser(CmmUser userObj) {
        // The user reference is stored even when null; a null user then leaves every other cached
        // flag untouched and the method still returns this.
        this.cmmUser = userObj;
        ZoomQABuddy buddy;
        String[] msgIds;
        ConfAppProtos.CmmAudioStatus audioStatus;
        if (userObj != null) {
            // View-only users who can talk get their raise-hand time from the Q&A buddy found by
            // node id; if no buddy exists, the previous value is kept.
            if (userObj.isViewOnlyUserCanTalk()) {
                buddy = ChatUserHelper.getBuddyById(userObj.getNodeId());
                if (buddy != null) {
                    this.raiseHandTime = buddy.getRaiseHandTimestamp();
                }
            } else {
                this.raiseHandTime = userObj.getRaiseHandTimestamp();
            }
            this.pronouns2 = userObj.getPronouns();
            // Cleared on every bind; only setViewOnly can mark the item view-only.
            this.viewOnly = false;
            // Unread messages are looked up by the item's stored node id rather than by userObj's
            // id.
            msgIds = ConfInstMgr.getInstance().getDefaultConfInst().getUnreadChatMessagesByUser(getNodeId(), false);
            if (msgIds == null) {
                this.unreadChatCount = 0;
            } else {
                // Example: three unread ids give a count of 3, or 0 when hideChat is set; a null
                // array also gives 0.
                this.unreadChatCount = this.hideChat ? 0 : msgIds.length;
            }
            this.attentionMode = userObj.isInAttentionMode();
            audioStatus = userObj.getAudioStatusObj();
            // Without an audio status object, audioOn and audioType keep their previous values.
            if (audioStatus != null) {
                this.audioOn = !audioStatus.getIsMuted();
                this.audioType = audioStatus.getAudiotype();
            }
            this.sendingVideo = userObj.isSendingVideo();
            // A camera is reported only when the user has one and video is not disabled for the
            // conference.
            boolean z = userObj.hasCamera() && !ConfHelper2.isVideoDisabled();
            this.hasCamera = z;
            this.proctoring = isProctoringSupported(userObj);
            this.uniqueUserId = userObj.getUniqueUserID();
            // The branches are exclusive in this order: multi-stream wins over companion, and
            // parent is checked only when neither applies. bindUser never clears these flags on a
            // later refresh.
            if (userObj.isMultiStreamUser()) {
                this.multiStream = true;
                this.parentUserId = userObj.getParentUserId();
                // linkedToParent hides the entry in both isMultiStreamVisible and
                // isCompanionDisplayable.
                this.linkedToParent = ConfHelper.isLinkedToParent(this.parentUserId, getNodeId());
            } else if (userObj.isInCompanionMode()) {
                if (userObj.isCompanionZEUser()) {
                    this.companionZe = true;
                }
                this.companion = true;
                this.parentUserId = userObj.getParentUserId();
                this.linkedToParent = ConfHelper.isLinkedToParent(this.parentUserId, getNodeId());
            } else if (userObj.isParentUser()) {
                this.parent = true;
            }
            // chatAllowed takes isHiddenFromBo's result, which is true only when breakout rooms
            // are running, this client is outside them, and the user is in one or is filtered on
            // entering a new one.
            this.chatAllowed = isHiddenFromBo(userObj);
            // Set only when the user was filtered on entering a PBO and this client is not itself
            // in a PBO meeting.
            this.filteredByPbo = (ConfPboHelper.isInPBOMeeting() || !userObj.isFilteredByEnterPBO()) ? false : true;
            // Level 2 marks a virtual assistant; otherwise the level keeps its prior value, which
            // starts at 0.
            if (userObj.isVirtualAssistantUser()) {
                this.assistantLevel = 2;
            }
            if (userObj.isRTMPUser()) {
                this.rtmp = true;
            }
        }
        return this;
    }

    public boolean isProctoringSupported(CmmUser user) {
        // All three conditions must hold: the conference instance lists the node as a proctoring
        // user, proctoring mode has started, and the user supports proctoring mode.
        boolean proctoringUser = AppHelper.get(MeetingSdkMgr.INSTANCE).isProctoringUser(ConfInstBundles.getInstType(ShareBase.INSTANCE.getDi().getConfProvider().getCurrentConfInst()), user.getNodeId());
        return ZmConfMultiInstHelper.getInstance().isProctoringModeStarted() && user.isSupportProctoringMode() && proctoringUser;
    }

    // True when the parent user is unknown or has no parent itself.
    private boolean isRootUser() {
        // The parent is looked up in the base default conference instance. A parent id not found
        // there counts as root, and so does a parent whose own parent id is 0.
        long puserid = getParentUserId();
        CmmUser puser = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(puserid);
        if (puser == null) {
            return true;
        }
        if (puser.getParentUserId() == 0) {
            return true;
        }
        return false;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    public void setProctoringOn(boolean proctoringOn) {
        this.proctoringOn = proctoringOn;
    }

    public void setSimulive(boolean simulive) {
        this.simulive = simulive;
    }

    public boolean isCompanionDisplayable() {
        // Example: a companion with parent id 42, where user 42 exists with parent id 0 and
        // linkedToParent is false, is displayable; the same item with linkedToParent set is not.
        if (this.companion && getParentUserId() != 0 && isRootUser() && !this.linkedToParent) {
            return true;
        }
        return false;
    }

    public boolean isMultiStreamVisible() {
        if (!this.multiStream || this.linkedToParent) {
            return false;
        }
        return true;
    }

    public void setMultiStream(boolean multiStream) {
        this.multiStream = multiStream;
    }

    public boolean isCompanionShown() {
        return isCompanionDisplayable();
    }

    private boolean isHiddenFromBo(CmmUser userItem) {
        boolean inParentMeeting = false;
        // Evaluated only from the main meeting while breakout rooms are running; everywhere else
        // the answer is false.
        if (!ConfBoHelper.isInBOMeeting() && ConfBoHelper.isBOStarted()) {
            if (userItem.isInBOMeeting() || ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getConfInst().getUserByIdBeFilteredByEnterNewBO(userItem.getNodeId()) == null) {
                inParentMeeting = true;
            }
            return inParentMeeting;
        }
        return false;
    }

    public int getAssistantLevel() {
        return this.assistantLevel;
    }

    public void setAssistantLevel(int assistantLevel) {
        this.assistantLevel = assistantLevel;
    }

    public long getAudioType() {
        return this.audioType;
    }

    public String getRemark() {
        return this.remark;
    }

    @Override
    public String getPronouns() {
        return this.pronouns2;
    }

    public int getUnreadChatCount() {
        return this.unreadChatCount;
    }

    public long getUniqueUserId() {
        return this.uniqueUserId;
    }

    public CmmUser getUser() {
        return this.cmmUser;
    }

    public long getParentUserId() {
        return this.parentUserId;
    }

    public long getRaiseHandTime() {
        return this.raiseHandTime;
    }

    public String getSessionName() {
        return this.sessionName;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public boolean hasProctoring() {
        return this.proctoring;
    }

    public boolean isAttentionMode() {
        return this.attentionMode;
    }

    public boolean isAudioOn() {
        return this.audioOn;
    }

    public boolean isSendingVideo() {
        return this.sendingVideo;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public static int getRolePanelist() {
        return 2;
    }

    public static int getRoleAttendee() {
        return 1;
    }

    public static int getRoleHost() {
        return 0;
    }

    public boolean isViewOnly() {
        return this.viewOnly;
    }

    public boolean isProctoringOn() {
        return this.proctoringOn;
    }

    public boolean isSimulive() {
        return this.simulive;
    }

    public boolean isParent() {
        return this.parent;
    }

    public boolean isVisibleInList() {
        // Example: an item from the three-argument constructor is enabled and not a parent, so it
        // is shown when its parent lookup counts as root; any item marked parent is hidden.
        if ((isMultiStreamVisible() || isCompanionShown() || isEnabled()) && !isParent() && isRootUser()) {
            return true;
        }
        return false;
    }

    public boolean hasCamera() {
        return this.hasCamera;
    }

    public boolean isRtmp() {
        return this.rtmp;
    }

    public boolean isChatAllowed() {
        return this.chatAllowed;
    }

    public boolean isCompanionZeUser() {
        return this.companionZe;
    }

    public void setChatAllowed(boolean chatAllowed2) {
        this.chatAllowed = chatAllowed2;
    }

    public boolean matchesKeyword(String keyword) {
        // Only the screen name is lowercased with the current locale, and the keyword is compared
        // as given, so an uppercase keyword does not match. An empty or null keyword matches every
        // item.
        return StringUtils.isEmptyOrNull(keyword) || StringUtils.safeString(getScreenName()).toLowerCase(RegionUtils.getCurrentLocale()).contains(keyword);
    }

    public boolean isFilteredByPboFlag() {
        return this.filteredByPbo;
    }

    public void setFilteredByPbo(boolean filteredByPbo2) {
        this.filteredByPbo = filteredByPbo2;
    }

    public void setParentUserId(long parentUserId2) {
        this.parentUserId = parentUserId2;
    }

    public void setCompanion(boolean companionMode) {
        this.companion = companionMode;
    }

    public void setRemark(String remark2) {
        this.remark = remark2;
    }

    @Override
    public ComparablePItemFields getComparableFields() {
        return this.comparableFields2;
    }

    public PListItem refreshUser(long userId) {
        // Rebinds to the user currently found by id in the scene instance; a null lookup only
        // clears the stored user and keeps every other cached flag.
        return bindUser(ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getUserById(userId));
    }

    public PListItem(CmmUser userObj, String sessionKey2, String sessionName2) {
        super(userObj);
        if (userObj != null) {
            // The parent id is set to the user's own node id, so isRootUser later checks this
            // user's own parent id.
            this.parentUserId = userObj.getNodeId();
            this.simulive = userObj.isSimuliveUser();
        }
        this.sessionKey = sessionKey2;
        this.sessionName = sessionName2;
        // Session entries are enabled but never run bindUser, so their audio, video and chat state
        // stay at the field defaults.
        this.enabled = true;
    }

    public PListItem(CmmUser userObj) {
        super(userObj);
        // bindUser runs after super has set the node id, which the unread-chat lookup needs; the
        // session key and name are then set to empty.
        bindUser(userObj);
        this.sessionKey = "";
        this.sessionName = "";
        if (userObj != null) {
            this.simulive = userObj.isSimuliveUser();
        }
    }

    @Override
    public void setWebinar(boolean hideChat2) {
        this.hideChat = hideChat2;
    }
}
