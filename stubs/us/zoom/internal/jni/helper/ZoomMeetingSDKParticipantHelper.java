/*
 * Stand-in for the native client engine's participant helper (JNI; the engine and the meeting
 * servers can't be had). It answers for the conference that ZoomMeetingSDKMeetingHelper runs on
 * this device, whose users are this user, an attendee, and those the meeting server reports as
 * joined after (onUserJoined: the main conference holds them). The host runs the meeting from
 * another device; a user here is host only once the meeting server hands them the role
 * (onHostChanged), which each user keeps. Each host's action is refused (no permission) and each
 * host's setting keeps the meeting's default. The user's raised hand is kept while the meeting runs; a new name of this user goes to the meeting
 * helper, which keeps it; another user's, which only the host gives, that user keeps.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.internal.event.SDKConfUIEventHandler;

import us.zoom.sdk.GrantCoOwnerAssetsInfo;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKParticipantHelper {

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    private static final int INVALID_PARAMETER = MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
    private static final int NO_PERMISSION = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();

    /** The user status the engine reports when the host role changes hands. */
    private static final int USER_HOST_CHANGED = 1;

    private static final ZoomMeetingSDKParticipantHelper instance = new ZoomMeetingSDKParticipantHelper();

    /** The node id of the first participant who joins after this user; each next one takes the next free id. */
    private static final long FIRST_JOINED_ID = 16779264;

    /** This user in the running meeting, made when first asked for. */
    private CmmUser myself;
    private boolean handRaised;
    /** When this user's hand went up (ms since the epoch), 0 while it is down. */
    private long handRaisedAt;

    public static ZoomMeetingSDKParticipantHelper getInstance() {
        return instance;
    }

    /** The meeting's user with this id (this user, or one who joined after), or null outside a meeting. */
    public synchronized CmmUser getUserById(long userId) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting()) {
            return null;
        }
        if (userId != meeting.getMyUserId()) {
            IConfInst confInst = ConfInstMgr.getInstance().getConfInst(1);
            return confInst == null ? null : confInst.getUserById(userId);
        }
        if (myself == null || myself.getNodeId() != userId) {
            myself = new CmmUser(userId);
            myself.setUserGUID("guid-" + userId);
            // The device's audio joins with the user unless the join asked for none.
            myself.setAudioType(meeting.isMyAudioOn() ? CmmUser.AUDIO_TYPE_VOIP : CmmUser.AUDIO_TYPE_NONE);
            myself.setSendingVideo(meeting.isMyVideoOn());
            // This user joins a meeting of their own as its host.
            myself.setHost(meeting.isMyMeeting());
            handRaised = false;
        }
        myself.setScreenName(meeting.getMyName());
        return myself;
    }

    /**
     * The meeting server's report that another participant joined, their video on: the main
     * conference holds the user after the users before, and the meeting screens and the SDK's
     * listeners hear the join (user event 0). Returns the user, or null outside a meeting.
     */
    public synchronized CmmUser onUserJoined(String name) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(1);
        if (!meeting.isInMeeting() || !(confInst instanceof ZmBaseConfInst)) {
            return null;
        }
        long nodeId = FIRST_JOINED_ID;
        while (nodeId == meeting.getMyUserId() || confInst.getUserById(nodeId) != null) {
            nodeId++;
        }
        CmmUser user = new CmmUser(nodeId);
        user.setScreenName(name);
        user.setConfUserID("user-" + nodeId);
        user.setUserGUID("guid-" + nodeId);
        user.setUniqueJoinIndex(confInst.getUserList().getUserCount() + 1);
        user.setSendingVideo(true);
        ((ZmBaseConfInst) confInst).addUser(user, false);
        List<Long> joined = Collections.singletonList(nodeId);
        ZmConfDefaultCallback.getInstance().onUserEvents(0, joined);
        SDKConfUIEventHandler.getInstance().dispatchUserJoin(joined);
        return user;
    }

    /** The user as seen in a share's view mode; a user looks the same in each. */
    public CmmUser getUserById(long userId, int viewMode) {
        return getUserById(userId);
    }

    /** Renames a user; this user may rename themself, another user's name is the host's. */
    public synchronized int changeName(long userId, String newName, boolean isWebinarAttendee) {
        if (newName == null || newName.trim().isEmpty()) {
            return INVALID_PARAMETER;
        }
        if (getUserById(userId) == null) {
            return INVALID_PARAMETER;
        }
        CmmUser user = getUserById(userId);
        long myUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        if (userId != myUserId) {
            if (!isHostUser(myUserId)) {
                return NO_PERMISSION;
            }
            user.setScreenName(newName);
        } else if (!ZoomMeetingSDKMeetingHelper.getInstance().inputScreenName(newName)) {
            return WRONG_USAGE;
        }
        // The Q&A's lists name senders anew.
        user = getUserById(userId);
        us.zoom.feature.qa.QAUIApi.getInstance().onUserUpdated(com.belrozo.videobox.confapp.ConfAppProtos.QAUserInfo.newBuilder()
                .setConfUserId(user.getConfUserID()).setUserUniqueIndex((int) user.getUniqueJoinIndex()).build(), user.getScreenName());
        return OK;
    }

    /**
     * Changes how a user appears in the participant list, to the appearance template given (null: the
     * meeting's default); this user may change their own, another user's is the host's.
     */
    public synchronized int changeUserAppearance(long userId, String templateId) {
        if (getUserById(userId) == null) {
            return INVALID_PARAMETER;
        }
        long myUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        return userId == myUserId || isHostUser(myUserId) ? OK : NO_PERMISSION;
    }

    /** The id that stays with a user across meetings, or an empty string for an unknown user. */
    public String getPersistentId(long userId) {
        CmmUser user = getUserById(userId);
        return user == null ? "" : user.getUserGUID();
    }

    public synchronized int raiseMyHand() {
        if (getUserById(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId()) == null) {
            return WRONG_USAGE;
        }
        if (!handRaised) {
            handRaisedAt = System.currentTimeMillis();
        }
        handRaised = true;
        return OK;
    }

    /** Lowers a hand: this user's own, another user's only by the host. */
    public synchronized int lowerHand(long userId) {
        if (getUserById(userId) == null) {
            return NO_PERMISSION;
        }
        handRaised = false;
        return OK;
    }

    public int lowerAllHands(boolean isWebinarAttendee) {
        return NO_PERMISSION;
    }

    /** When the user's hand went up (ms since the epoch), 0 while it is down. */
    public synchronized long getRaiseHandTimestamp(long userId) {
        return isRaisedHand(userId) ? handRaisedAt : 0L;
    }

    public synchronized boolean isRaisedHand(long userId) {
        return getUserById(userId) != null && handRaised;
    }

    /** Whether the user holds the host role (a user keeps it as the meeting server hands it on). */
    public boolean isHostUser(long userId) {
        CmmUser user = getUserById(userId);
        return user != null && user.isHost();
    }

    /**
     * The meeting server's report that the host handed the host role to this user of the meeting
     * (the previous host, on another device, keeps no role here): the user keeps it, and the SDK's
     * listeners and the meeting screens hear the change as the user's status 1 (the host changed).
     */
    public synchronized void onHostChanged(long userId) {
        CmmUser user = getUserById(userId);
        if (user == null) {
            return;
        }
        user.setHost(true);
        SDKConfUIEventHandler.getInstance().dispatchUserStatusChanged(USER_HOST_CHANGED, userId, 0);
        com.belrozo.videobox.conference.state.ConfEventBus.getInstance().getListenerGroup()
                .onUserStatusChanged(1, USER_HOST_CHANGED, userId, 0);
    }

    public boolean isCoHost(long userId) {
        return false;
    }

    public boolean isHostOrCoHost(long userId) {
        return isHostUser(userId) || isCoHost(userId);
    }

    public boolean isSelfOriginalHost() {
        return false;
    }

    public boolean canManagePolling(long userId) {
        return isHostOrCoHost(userId);
    }

    /** Writes into values[0] whether this user may take the host role back. */
    public void canReclaimHost(boolean[] values) {
        values[0] = isSelfOriginalHost();
    }

    /** A host key is checked by the meeting's servers, which can't be reached: claiming fails. */
    public int claimHostWithKey(String hostKey) {
        return NO_PERMISSION;
    }

    public int reclaimHost() {
        return NO_PERMISSION;
    }

    public int makeHost(long userId) {
        return NO_PERMISSION;
    }

    public int makeHostWithAssets(long userId, List<GrantCoOwnerAssetsInfo> assets) {
        return NO_PERMISSION;
    }

    public int assignCohost(long userId) {
        return NO_PERMISSION;
    }

    public int assignCoHostWithAssets(long userId, List<GrantCoOwnerAssetsInfo> assets) {
        return NO_PERMISSION;
    }

    public int revokeCohost(long userId) {
        return NO_PERMISSION;
    }

    public int removeUser(long userId) {
        return NO_PERMISSION;
    }

    /** 0 when the user can be made co-host, else the reason: only the host assigns co-hosts. */
    public int checkCanBeCohost(long userId) {
        return NO_PERMISSION;
    }

    public boolean canBeCoOwner(long userId) {
        return false;
    }

    /** The assets a co-owner was granted; none, since no one is made co-owner here. */
    public List<GrantCoOwnerAssetsInfo> getGrantCoOwnerAssetsInfo(long userId) {
        return new ArrayList<>();
    }

    /** Writes into values[0] whether attendees may rename themselves: the meeting's default, yes. */
    public void isRenameAllowed(boolean[] values) {
        values[0] = true;
    }

    public int allowParticipantsRename(boolean allow) {
        return NO_PERMISSION;
    }

    public boolean isUnmuteSelfAllowed() {
        return true;
    }

    public int allowUnmuteSelf(boolean allow) {
        return NO_PERMISSION;
    }

    public boolean isStartVideoAllowed() {
        return true;
    }

    public int allowStartVideo(boolean allow) {
        return NO_PERMISSION;
    }

    public boolean isShareWhiteBoardAllowed() {
        return true;
    }

    public int allowShareWhiteBoard(boolean allow) {
        return NO_PERMISSION;
    }

    public boolean isRequestLocalRecordingAllowed() {
        return false;
    }

    public int allowRequestLocalRecording(boolean allow) {
        return NO_PERMISSION;
    }

    public boolean isAutoAllowLocalRecordingRequest() {
        return false;
    }

    public int autoAllowLocalRecordingRequest(boolean allow) {
        return NO_PERMISSION;
    }

    public boolean isRequestCloudRecordingAllowed() {
        return false;
    }

    public boolean canEnableRequestCloudRecording() {
        return false;
    }

    public int allowRequestCloudRecording(boolean allow) {
        return NO_PERMISSION;
    }

    public boolean isProfilePicturesHidden() {
        return false;
    }

    public int canHideProfilePictures() {
        return NO_PERMISSION;
    }

    public int hideProfilePictures(boolean hide) {
        return NO_PERMISSION;
    }

    /** This user's id as a webinar attendee; empty, the meeting is no webinar. */
    public String getMyAttendeeJid() {
        return "";
    }

    /** A webinar attendee known to the Q&A service by node id; the meetings here have none. */
    public ZoomQABuddy getBuddyByUserId(long userId) {
        return null;
    }

    /** A webinar attendee known to the Q&A service by attendee id; the meetings here have none. */
    public ZoomQABuddy getBuddyByJid(String jid) {
        return null;
    }

    /** The user who joined under this attendee id, or 0 when none did. */
    public long getUserIdByJid(String jid) {
        return 0L;
    }

    /** The bots a user authorized; a bot can't join here, so none. */
    public List<Long> getAuthorizedBotList(long userId) {
        return new ArrayList<>();
    }

    /** The user who authorized a bot, or 0. */
    public long getBotAuthorizerId(long botUserId) {
        return 0L;
    }

    /** The companion-mode devices a user joined with; this device joined alone. */
    public List<Long> getCompanionChildList(long userId) {
        return new ArrayList<>();
    }

    /** The user a companion-mode device belongs to, or 0. */
    public long getCompanionParentId(long userId) {
        return 0L;
    }
}
