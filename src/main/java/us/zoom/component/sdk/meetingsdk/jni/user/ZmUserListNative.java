/*
 * Answers user-list queries about a meeting by handing them to native code. Each public query
 * first checks that MeetingSdkMgr reports itself initialized, and returns null, 0 or false if it
 * does not. Otherwise it encodes the given ConfInstInfo to bytes with ProtoCodec and passes those
 * bytes, plus any extra arguments, to a matching private native method. Byte results are decoded
 * back into a UserInfo or a list of them, while counts and flags come back as primitives
 * unchanged. The class keeps no mutable fields, so calls do not depend on each other's order.
 */
package us.zoom.component.sdk.meetingsdk.jni.user;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserQueryService;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;

/**
 * Implements UserQueryService with a fixed pattern per method: guard, serialize, native call,
 * decode. Any new query added here should follow the same order so the native side is never
 * reached while the SDK is uninitialized.
 */
public class ZmUserListNative implements UserQueryService {
    private static final String CLASS_TAG = "ZmUserListNative";

    /**
     * Re-checks initialization and returns null if it fails, otherwise ProtoCodec's encoding of
     * the meeting. Every public caller has already passed the same check, so the null branch is
     * taken only if initialization state changes between the two checks, and then a null array is
     * what reaches the native method.
     */
    private byte[] serializeMeeting(ConfInstInfo meeting) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return ProtoCodec.INSTANCE.toConfInstInfoBytes(meeting);
    }

    /**
     * The two video flags are forwarded untouched; which peer qualifies under them is decided
     * entirely on the native side.
     */
    @Override
    public UserInfo getPeerUser(ConfInstInfo confInst, boolean containVideoOn, boolean containVideoOff) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Order matters: the meeting is encoded first, then the native lookup runs, and only then
        // is its byte result decoded. Whatever the native method returns, including a null array,
        // is handed straight to toUser.
        return toUser(getPeerUserImpl(serializeMeeting(confInst), containVideoOn, containVideoOff));
    }

    @Override
    public UserInfo getLeftUserByUniqueUserId(ConfInstInfo confInst, long uniqueUserId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getLeftUserByUniqueUserIdImpl(serializeMeeting(confInst), uniqueUserId));
    }

    /**
     * Returns null rather than an empty list when the SDK is not initialized, so callers must
     * null-check before iterating.
     */
    @Override
    public List<UserInfo> getLeftUsers(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUserList(getLeftUsersImpl(serializeMeeting(confInst)));
    }

    @Override
    public UserInfo getHostUser(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getHostUserImpl(serializeMeeting(confInst)));
    }

    @Override
    public UserInfo getLeftUserById(ConfInstInfo confInst, long userId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getLeftUserByIdImpl(serializeMeeting(confInst), userId));
    }

    @Override
    public UserInfo getUserByUniqueUserId(ConfInstInfo confInst, long uniqueUserId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserByUniqueUserIdImpl(serializeMeeting(confInst), uniqueUserId));
    }

    @Override
    public List<UserInfo> getLocalLiveStreamingUserList(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUserList(getLocalLiveStreamingUserListImpl(serializeMeeting(confInst)));
    }

    @Override
    public UserInfo getCCEditorUser(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getCCEditorUserImpl(serializeMeeting(confInst)));
    }

    /**
     * Count queries return 0 when the SDK is not initialized, which looks the same to a caller as
     * a real count of zero.
     */
    @Override
    public int getNDIBroadcastingUserCount(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getNDIBroadcastingUserCountImpl(serializeMeeting(confInst));
    }

    @Override
    public UserInfo getSimuliveMasterVideoPlayer(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getSimuliveMasterVideoPlayerImpl(serializeMeeting(confInst)));
    }

    @Override
    public UserInfo getE2EELeaderUser(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getE2EELeaderUserImpl(serializeMeeting(confInst)));
    }

    /**
     * Same guard-then-forward shape as the other counts; the int from native code is returned
     * as-is, with no range check on the Java side.
     */
    @Override
    public int getLocalLiveStreamUserCount(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLocalLiveStreamUserCountImpl(serializeMeeting(confInst));
    }

    /**
     * Boolean queries return false when the SDK is not initialized, which cannot be told apart
     * from a real negative answer.
     */
    @Override
    public boolean hasSpeechToBoUserInMeeting(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSpeechToBoUserInMeetingImpl(serializeMeeting(confInst));
    }

    @Override
    public boolean hasSupportControlAICompanionHostCoHost(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportControlAICompanionHostCoHostImpl(serializeMeeting(confInst));
    }

    /**
     * Like every query here, this re-encodes confInst on each call, so two calls in a row each
     * send a fresh snapshot to the native side.
     */
    @Override
    public int getUserCount(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUserCountImpl(serializeMeeting(confInst));
    }

    @Override
    public boolean hasCoHostUserInMeeting(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasCoHostUserInMeetingImpl(serializeMeeting(confInst));
    }

    @Override
    public boolean hasSupportEnableSummaryAdmin(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportEnableSummaryAdminImpl(serializeMeeting(confInst));
    }

    @Override
    public boolean hasSupportStartQueryHostCoHost(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportStartQueryHostCoHostImpl(serializeMeeting(confInst));
    }

    @Override
    public boolean hasSupportStartSummaryHostCohost(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportStartSummaryHostCohostImpl(serializeMeeting(confInst));
    }

    /**
     * Shared decoder for every single-user query. The result, including how a null or empty array
     * is handled, depends entirely on ProtoCodec.decodeUserInfo.
     */
    private UserInfo toUser(byte[] bytes) {
        return ProtoCodec.INSTANCE.decodeUserInfo(bytes);
    }

    /**
     * Shared decoder for every list-returning query. Its behaviour on a null or empty array is
     * whatever ProtoCodec.decodeUserInfos does.
     */
    private List<UserInfo> toUserList(byte[] bytes) {
        return ProtoCodec.INSTANCE.decodeUserInfos(bytes);
    }

    /**
     * The String id goes straight to native code with no null or empty check here.
     */
    @Override
    public UserInfo getUserByUserId(ConfInstInfo confInst, String userId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserByUserIdImpl(serializeMeeting(confInst), userId));
    }

    @Override
    public UserInfo getLeftUserByConfUserID(ConfInstInfo confInst, String userId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getLeftUserByConfUserIDImpl(serializeMeeting(confInst), userId));
    }

    /**
     * The audible flag is passed through unchanged; the filtering it selects happens only in the
     * native method.
     */
    @Override
    public List<UserInfo> getNoAudioClientUsers(ConfInstInfo confInst, boolean audible) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUserList(getNoAudioClientUsersImpl(serializeMeeting(confInst), audible));
    }

    @Override
    public int getRaiseHandCount(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getRaiseHandCountImpl(serializeMeeting(confInst));
    }

    /**
     * The index is forwarded with no bounds check here, so an out-of-range value such as -1 or a
     * value equal to getUserCount reaches native code as given.
     */
    @Override
    public UserInfo getUserAt(ConfInstInfo confInst, int index) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserAtImpl(serializeMeeting(confInst), index));
    }

    @Override
    public UserInfo getMyself(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getMyselfImpl(serializeMeeting(confInst)));
    }

    /**
     * Same flag-forwarding pattern as getNoAudioClientUsers, but the native side answers only
     * whether such a user exists, as a primitive boolean.
     */
    @Override
    public boolean hasNoAudioClientUser(ConfInstInfo confInst, boolean audible) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasNoAudioClientUserImpl(serializeMeeting(confInst), audible);
    }

    @Override
    public UserInfo getUserByUniqueJoinIndex(ConfInstInfo confInst, long userIndex) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserByUniqueJoinIndexImpl(serializeMeeting(confInst), userIndex));
    }

    @Override
    public int getSilentModeUserCount(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSilentModeUserCountImpl(serializeMeeting(confInst));
    }

    @Override
    public UserInfo getUserByGuid(ConfInstInfo confInst, String userGuid) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserByGuidImpl(serializeMeeting(confInst), userGuid));
    }

    @Override
    public List<UserInfo> getPureCallInUsers(ConfInstInfo confInst, boolean audible) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUserList(getPureCallInUsersImpl(serializeMeeting(confInst), audible));
    }

    /**
     * The userId is a long and is passed unchanged; no lookup or validation happens in Java before
     * the native call.
     */
    @Override
    public boolean isUserinviteByMe(ConfInstInfo confInst, long userId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isUserinviteByMeImpl(serializeMeeting(confInst), userId);
    }

    @Override
    public boolean hasHostCoHostUserInMeeting(ConfInstInfo confInst, boolean audible) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasHostCoHostUserInMeetingImpl(serializeMeeting(confInst), audible);
    }

    @Override
    public UserInfo getUserById(ConfInstInfo confInst, long userId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserByIdImpl(serializeMeeting(confInst), userId));
    }

    /**
     * The Java-side index becomes the native method's userIndex argument unchanged; any range
     * handling is native.
     */
    @Override
    public UserInfo getUserByBeFilteredByEnterNewBOAt(ConfInstInfo confInst, int index) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserByBeFilteredByEnterNewBOAtImpl(serializeMeeting(confInst), index));
    }

    @Override
    public int getUserCountForAutoWR(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUserCountForAutoWRImpl(serializeMeeting(confInst));
    }

    @Override
    public UserInfo getUserByConfUserID(ConfInstInfo confInst, String userId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserByConfUserIDImpl(serializeMeeting(confInst), userId));
    }

    /**
     * The constraint array is passed by reference with no null or length check. An empty array is
     * forwarded just like a populated one, and its meaning is decided natively.
     */
    @Override
    public int getUserCountWithUserConstraint(ConfInstInfo confInst, int[] userConstraints) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUserCountWithUserConstraintImpl(serializeMeeting(confInst), userConstraints);
    }

    @Override
    public boolean hasPureCallInUser(ConfInstInfo confInst, boolean audible) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasPureCallInUserImpl(serializeMeeting(confInst), audible);
    }

    /**
     * JNI binds each native method by class, name and parameter types. Renaming one of these
     * methods or changing a parameter type therefore breaks the link with the native library, and
     * the failure shows up only at call time. Each one takes the encoded conference bytes as its
     * first argument.
     */
    private native byte[] getPeerUserImpl(byte[] confInst, boolean containVideoOn, boolean containVideoOff);

    private native byte[] getLeftUserByUniqueUserIdImpl(byte[] confInst, long uniqueUserId);

    /**
     * Returns one byte array holding the encoded list, which toUserList turns into a List of
     * UserInfo.
     */
    private native byte[] getLeftUsersImpl(byte[] confInst);

    private native byte[] getHostUserImpl(byte[] confInst);

    private native byte[] getLeftUserByIdImpl(byte[] confInst, long userId);

    private native byte[] getUserByUniqueUserIdImpl(byte[] confInst, long uniqueUserId);

    private native byte[] getLocalLiveStreamingUserListImpl(byte[] confInst);

    private native byte[] getCCEditorUserImpl(byte[] confInst);

    /**
     * Count and flag natives return primitives directly, so no ProtoCodec decoding step sits
     * between them and the caller.
     */
    private native int getNDIBroadcastingUserCountImpl(byte[] confInst);

    private native byte[] getSimuliveMasterVideoPlayerImpl(byte[] confInst);

    private native byte[] getE2EELeaderUserImpl(byte[] confInst);

    private native int getLocalLiveStreamUserCountImpl(byte[] confInst);

    private native boolean hasSpeechToBoUserInMeetingImpl(byte[] confInst);

    private native boolean hasSupportControlAICompanionHostCoHostImpl(byte[] confInst);

    private native int getUserCountImpl(byte[] confInst);

    private native boolean hasCoHostUserInMeetingImpl(byte[] confInst);

    private native boolean hasSupportEnableSummaryAdminImpl(byte[] confInst);

    private native boolean hasSupportStartQueryHostCoHostImpl(byte[] confInst);

    private native boolean hasSupportStartSummaryHostCohostImpl(byte[] confInst);

    /**
     * String-keyed lookups cross the JNI boundary as Java strings; converting them for the native
     * side is done by that native code.
     */
    private native byte[] getUserByUserIdImpl(byte[] confInst, String userId);

    private native byte[] getLeftUserByConfUserIDImpl(byte[] confInst, String userId);

    private native byte[] getNoAudioClientUsersImpl(byte[] confInst, boolean audible);

    private native int getRaiseHandCountImpl(byte[] confInst);

    /**
     * Takes the index exactly as given by getUserAt.
     */
    private native byte[] getUserAtImpl(byte[] confInst, int index);

    private native byte[] getMyselfImpl(byte[] confInst);

    private native boolean hasNoAudioClientUserImpl(byte[] confInst, boolean audible);

    private native byte[] getUserByUniqueJoinIndexImpl(byte[] confInst, long userIndex);

    private native int getSilentModeUserCountImpl(byte[] confInst);

    private native byte[] getUserByGuidImpl(byte[] confInst, String userGuid);

    private native byte[] getPureCallInUsersImpl(byte[] confInst, boolean audible);

    private native boolean isUserinviteByMeImpl(byte[] confInst, long userId);

    private native boolean hasHostCoHostUserInMeetingImpl(byte[] confInst, boolean audible);

    private native byte[] getUserByIdImpl(byte[] confInst, long userId);

    /**
     * The parameter here is named userIndex while the Java caller names it index; the value is the
     * same int.
     */
    private native byte[] getUserByBeFilteredByEnterNewBOAtImpl(byte[] confInst, int userIndex);

    private native int getUserCountForAutoWRImpl(byte[] confInst);

    private native byte[] getUserByConfUserIDImpl(byte[] confInst, String userId);

    /**
     * Receives the caller's int array itself rather than an encoded form, unlike the conference
     * argument, which is always encoded bytes.
     */
    private native int getUserCountWithUserConstraintImpl(byte[] confInst, int[] userConstraints);

    /**
     * Last of the flag queries, with the same audible parameter as hasNoAudioClientUserImpl and
     * hasHostCoHostUserInMeetingImpl.
     */
    private native boolean hasPureCallInUserImpl(byte[] confInst, boolean audible);
}
