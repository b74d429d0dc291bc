/*
 * Adds call reporting to every public call of the in-meeting service that carries a tracking line,
 * while leaving its results untouched. Most tracked overrides let InMeetingServiceImpl do the real
 * work first and keep its result. They then report the service label "InMeetingService" and a
 * method label through the ZoomMeetingSDKBridgeHelper singleton, and return the kept result
 * unchanged. Two companion queries report before delegating. Error-returning calls mostly send a
 * numeric result code through the helper's own trackApiCall, while most other calls report through
 * ListUtils.trackApiCall with labels only. Controller getters and listener registration pass
 * straight through, and the class declares no mutable fields, so it adds no state between calls.
 */
package us.zoom.internal.eventtrack;

import android.app.Activity;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.InMeetingServiceImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.IEmojiReactionController;
import us.zoom.sdk.InMeetingAANController;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.InMeetingEncryptionController;
import us.zoom.sdk.InMeetingIndicatorController;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.InMeetingPollingController;
import us.zoom.sdk.InMeetingProductionStudioController;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingRawArchivingController;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.InMeetingSignInterpretationController;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.InMeetingVirtualBackgroundController;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.InMeetingWhiteboardController;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKVirtualNameTag;

/**
 * 会中服务事件追踪器
 * <p>
 * 此类主要负责会中事件追踪逻辑
 * </p>
 */
public class InMeetingServiceEventTracker extends InMeetingServiceImpl {

    private static final String serviceName = "InMeetingService";
    /**
     * The result is captured before reporting, so the caller gets exactly what the superclass
     * produced. The ListUtils.trackApiCall report carries the helper instance and the two labels,
     * never the user ID itself.
     */
    @Override
    public long activeShareUserID() {
        long result = super.activeShareUserID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "activeShareUserID");
        return result;
    }

    /**
     * Pure delegation: registering a listener is not reported from this class, so listener changes
     * never show up among the calls tracked here.
     */
    @Override
    public void addListener(InMeetingServiceListener listener) {
        super.addListener(listener);
    }

    /**
     * The outcome is sent as the enum constant's ordinal, its zero-based position in
     * MobileRTCSDKError's declaration: the first declared constant is sent as 0, the second as 1.
     * Reordering or inserting constants in that enum changes the number recorded for the same
     * outcome.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToRename(boolean allow) {
        MobileRTCSDKError mobileRTCSDKError = super.allowParticipantsToRename(allow);
        // Reporting runs only after the superclass call returns, so a call that throws is not
        // reported. The object that was reported is the same one handed back to the caller.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "allowParticipantsToRename", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * The allow flag is forwarded but left out of the report, so turning the permission on and off
     * are recorded alike apart from the result code.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToRequestCloudRecording(boolean allow) {
        MobileRTCSDKError mobileRTCSDKError = super.allowParticipantsToRequestCloudRecording(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "allowParticipantsToRequestCloudRecording", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Pairs with isParticipantRequestLocalRecordingAllowed further down, which reads the setting
     * but reports without a code. Only this setter's report carries an outcome.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToRequestLocalRecording(boolean allow) {
        MobileRTCSDKError mobileRTCSDKError = super.allowParticipantsToRequestLocalRecording(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "allowParticipantsToRequestLocalRecording", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    @Override
    public MobileRTCSDKError allowParticipantsToShareWhiteBoard(boolean allow) {
        MobileRTCSDKError mobileRTCSDKError = super.allowParticipantsToShareWhiteBoard(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "allowParticipantsToShareWhiteBoard", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Same capture, report, return order as the other permission toggles. The flag stays out of
     * the report.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToStartVideo(boolean allow) {
        MobileRTCSDKError mobileRTCSDKError = super.allowParticipantsToStartVideo(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "allowParticipantsToStartVideo", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    @Override
    public MobileRTCSDKError allowParticipantsToUnmuteSelf(boolean allow) {
        MobileRTCSDKError mobileRTCSDKError = super.allowParticipantsToUnmuteSelf(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "allowParticipantsToUnmuteSelf", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * The userId goes to the superclass untouched and is not reported. Pairs with canBeCohost,
     * which reports without a code, and revokeCohost, which reports its outcome the same way as
     * here.
     */
    @Override
    public MobileRTCSDKError assignCohost(long userId) {
        MobileRTCSDKError mobileRTCSDKError = super.assignCohost(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "assignCohost", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * The boolean argument is forwarded as given. Its current value can be read back through
     * isAutoAllowLocalRecordingRequest, whose report carries no result code.
     */
    @Override
    public MobileRTCSDKError autoAllowLocalRecordingRequest(boolean b) {
        MobileRTCSDKError mobileRTCSDKError = super.autoAllowLocalRecordingRequest(b);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "autoAllowLocalRecordingRequest", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Boolean queries report through ListUtils.trackApiCall, which gets the helper instance plus
     * the two labels only. A true answer and a false answer are therefore recorded identically.
     */
    @Override
    public boolean canBeCohost(long userId) {
        boolean result = super.canBeCohost(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "canBeCohost");
        return result;
    }

    @Override
    public boolean canEnableParticipantRequestCloudRecording() {
        boolean result = super.canEnableParticipantRequestCloudRecording();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "canEnableParticipantRequestCloudRecording");
        return result;
    }

    /**
     * Unlike the other can-prefixed checks, which return booleans, this capability check returns
     * an error code. It therefore reports through the helper's trackApiCall with that code's
     * ordinal.
     */
    @Override
    public MobileRTCSDKError canHideParticipantProfilePictures() {
        MobileRTCSDKError mobileRTCSDKError = super.canHideParticipantProfilePictures();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "canHideParticipantProfilePictures", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Reads whether reclaimHost may be used. Only the label is reported, so the answer cannot be
     * recovered from tracking.
     */
    @Override
    public boolean canReclaimHost() {
        boolean result = super.canReclaimHost();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "canReclaimHost");
        return result;
    }

    @Override
    public boolean canSetMeetingTopic() {
        boolean result = super.canSetMeetingTopic();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "canSetMeetingTopic");
        return result;
    }

    @Override
    public boolean canSuspendParticipantsActivities() {
        boolean result = super.canSuspendParticipantsActivities();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "canSuspendParticipantsActivities");
        return result;
    }

    /**
     * Both the new name and the target userId are passed to the superclass as given and kept out
     * of the report. No null or empty check on the name happens at this layer.
     */
    @Override
    public MobileRTCSDKError changeName(String str, long userId) {
        MobileRTCSDKError mobileRTCSDKError = super.changeName(str, userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "changeName", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * The key string is forwarded and never handed to either tracking call. The boolean outcome is
     * returned to the caller but not included in the report.
     */
    @Override
    public boolean claimHostWithHostKey(String str) {
        boolean result = super.claimHostWithHostKey(str);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "claimHostWithHostKey");
        return result;
    }

    /**
     * Reports the outcome code. Callers can check isSupportVirtualNameTag first; that query
     * reports without a code.
     */
    @Override
    public MobileRTCSDKError enableVirtualNameTag(boolean enabled) {
        MobileRTCSDKError mobileRTCSDKError = super.enableVirtualNameTag(enabled);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "enableVirtualNameTag", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * The event is recorded under the label getRobotListByAuthorizeUserID, not this method's own
     * name. Anything that matches tracked calls by name must use that label.
     */
    @Override
    public List<Long> getAuthorizedBotListByUserID(long userId) {
        List<Long> result = super.getAuthorizedBotListByUserID(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getRobotListByAuthorizeUserID");
        return result;
    }

    /**
     * Recorded under the label getAuthorizeUserByRobotUserID rather than the method name, matching
     * the label scheme of the bot list query above.
     */
    @Override
    public InMeetingUserInfo getBotAuthorizedUserInfoByUserID(long userId) {
        InMeetingUserInfo result = super.getBotAuthorizedUserInfoByUserID(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getAuthorizeUserByRobotUserID");
        return result;
    }

    /**
     * Reports before delegating, so the call is recorded even if the superclass then throws. It
     * always sends SDKERR_SUCCESS's ordinal, because a list result has no error code to forward.
     */
    @Override
    public List<Long> getCompanionChildList(long userId) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "getCompanionChildList",
                MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getCompanionChildList(userId);
    }

    /**
     * Same report-first order and fixed success code as getCompanionChildList. The recorded
     * success says nothing about whether a parent user was actually returned.
     */
    @Override
    public InMeetingUserInfo getCompanionParentUser(long userId) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "getCompanionParentUser",
                MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getCompanionParentUser(userId);
    }

    /**
     * The ID string reaches the caller as the superclass produced it; tracking receives only the
     * method label.
     */
    @Override
    public String getCurrentMeetingID() {
        String result = super.getCurrentMeetingID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getCurrentMeetingID");
        return result;
    }

    /**
     * The email body string is returned unchanged and is not passed to tracking.
     */
    @Override
    public String getCurrentMeetingInviteEmailContent() {
        String result = super.getCurrentMeetingInviteEmailContent();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getCurrentMeetingInviteEmailContent");
        return result;
    }

    @Override
    public String getCurrentMeetingInviteEmailSubject() {
        String result = super.getCurrentMeetingInviteEmailSubject();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getCurrentMeetingInviteEmailSubject");
        return result;
    }

    /**
     * Numeric counterpart of getCurrentMeetingID. The number is returned but not reported.
     */
    @Override
    public long getCurrentMeetingNumber() {
        long result = super.getCurrentMeetingNumber();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getCurrentMeetingNumber");
        return result;
    }

    @Override
    public String getCurrentMeetingTopic() {
        String result = super.getCurrentMeetingTopic();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getCurrentMeetingTopic");
        return result;
    }

    @Override
    public String getCurrentMeetingUrl() {
        String result = super.getCurrentMeetingUrl();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getCurrentMeetingUrl");
        return result;
    }

    /**
     * Pass-through with no report: fetching any controller leaves no trace here, and only calls
     * made on this service's own methods are tracked.
     */
    @Override
    public IEmojiReactionController getEmojiReactionController() {
        return super.getEmojiReactionController();
    }

    /**
     * A read of the focus mode share setting, reported by label only. Its setter,
     * setFocusModeShareType, also reports without a code.
     */
    @Override
    public MobileRTCFocusModeShareType getFocusModeShareType() {
        MobileRTCFocusModeShareType result = super.getFocusModeShareType();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getFocusModeShareType");
        return result;
    }

    @Override
    public InMeetingAANController getInMeetingAANController() {
        return super.getInMeetingAANController();
    }

    @Override
    public InMeetingAICompanionController getInMeetingAICompanionController() {
        return super.getInMeetingAICompanionController();
    }

    @Override
    public InMeetingAnnotationController getInMeetingAnnotationController() {
        return super.getInMeetingAnnotationController();
    }

    @Override
    public InMeetingAudioController getInMeetingAudioController() {
        return super.getInMeetingAudioController();
    }

    @Override
    public InMeetingBOController getInMeetingBOController() {
        return super.getInMeetingBOController();
    }

    @Override
    public InMeetingChatController getInMeetingChatController() {
        return super.getInMeetingChatController();
    }

    @Override
    public InMeetingCloudRecordController getInMeetingCloudRecordController() {
        return super.getInMeetingCloudRecordController();
    }

    /**
     * Sits among the untracked controller getters but, as a plain string query, it is reported by
     * label.
     */
    @Override
    public String getInMeetingDataCenterInfo() {
        String result = super.getInMeetingDataCenterInfo();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getInMeetingDataCenterInfo");
        return result;
    }

    @Override
    public InMeetingEncryptionController getInMeetingEncryptionController() {
        return super.getInMeetingEncryptionController();
    }

    @Override
    public InMeetingIndicatorController getInMeetingIndicatorController() {
        return super.getInMeetingIndicatorController();
    }

    @Override
    public InMeetingInterpretationController getInMeetingInterpretationController() {
        return super.getInMeetingInterpretationController();
    }

    @Override
    public InMeetingLiveStreamController getInMeetingLiveStreamController() {
        return super.getInMeetingLiveStreamController();
    }

    @Override
    public InMeetingLiveTranscriptionController getInMeetingLiveTranscriptionController() {
        return super.getInMeetingLiveTranscriptionController();
    }

    @Override
    public InMeetingPollingController getInMeetingPollingController() {
        return super.getInMeetingPollingController();
    }

    @Override
    public InMeetingProductionStudioController getInMeetingProductionStudioController() {
        return super.getInMeetingProductionStudioController();
    }

    @Override
    public InMeetingQAController getInMeetingQAController() {
        return super.getInMeetingQAController();
    }

    @Override
    public InMeetingRemoteController getInMeetingRemoteController() {
        return super.getInMeetingRemoteController();
    }

    /**
     * Like every other controller getter here, it returns the superclass's controller directly,
     * without wrapping it in a tracking layer.
     */
    @Override
    public InMeetingShareController getInMeetingShareController() {
        return super.getInMeetingShareController();
    }

    @Override
    public InMeetingSignInterpretationController getInMeetingSignInterpretationController() {
        return super.getInMeetingSignInterpretationController();
    }

    @Override
    public InMeetingSmartSummaryController getInMeetingSmartSummaryController() {
        return super.getInMeetingSmartSummaryController();
    }

    /**
     * Reports through ListUtils by label only. The neighbouring getInMeetingUserList uses the
     * helper's coded form instead.
     */
    @Override
    public int getInMeetingUserCount() {
        int result = super.getInMeetingUserCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getInMeetingUserCount");
        return result;
    }

    /**
     * Reports through the helper's trackApiCall with a fixed SDKERR_SUCCESS ordinal, after the
     * list is obtained. The list's size or emptiness has no effect on what is recorded.
     */
    @Override
    public List<Long> getInMeetingUserList() {
        List<Long> result = super.getInMeetingUserList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "getInMeetingUserList",
                MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return result;
    }

    @Override
    public InMeetingVideoController getInMeetingVideoController() {
        return super.getInMeetingVideoController();
    }

    @Override
    public InMeetingVirtualBackgroundController getInMeetingVirtualBackgroundController() {
        return super.getInMeetingVirtualBackgroundController();
    }

    @Override
    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        return super.getInMeetingWaitingRoomController();
    }

    @Override
    public InMeetingWebinarController getInMeetingWebinarController() {
        return super.getInMeetingWebinarController();
    }

    @Override
    public InMeetingWhiteboardController getInMeetingWhiteboardController() {
        return super.getInMeetingWhiteboardController();
    }

    /**
     * One of the live transcript legal notice reads. isLiveTranscriptLegalNoticeAvailable, further
     * down, reports in the same label-only form.
     */
    @Override
    public String getLiveTranscriptLegalNoticesExplained() {
        String result = super.getLiveTranscriptLegalNoticesExplained();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getLiveTranscriptLegalNoticesExplained");
        return result;
    }

    @Override
    public String getLiveTranscriptLegalNoticesPrompt() {
        String result = super.getLiveTranscriptLegalNoticesPrompt();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getLiveTranscriptLegalNoticesPrompt");
        return result;
    }

    /**
     * Only the method label reaches tracking. The password string is returned to the caller and is
     * never passed to either tracking call.
     */
    @Override
    public String getMeetingPassword() {
        String result = super.getMeetingPassword();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getMeetingPassword");
        return result;
    }

    /**
     * Despite its different name pattern, it behaves like the other controller getters: delegate,
     * no report.
     */
    @Override
    public InMeetingRawArchivingController getMeetingRawArchivingController() {
        return super.getMeetingRawArchivingController();
    }

    /**
     * Fixed SDKERR_SUCCESS code, same form as getParticipantId. getMyUserInfo, just below, reports
     * by label only.
     */
    @Override
    public long getMyUserID() {
        long result = super.getMyUserID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "getMyUserID",
                MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return result;
    }

    @Override
    public InMeetingUserInfo getMyUserInfo() {
        InMeetingUserInfo result = super.getMyUserInfo();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getMyUserInfo");
        return result;
    }

    /**
     * The ID comes back from the superclass unchanged. The report always claims success, whatever
     * value was returned.
     */
    @Override
    public long getParticipantId() {
        long result = super.getParticipantId();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "getParticipantId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return result;
    }

    /**
     * The userId is not reported. A lookup that returns no user is recorded the same as one that
     * finds a user.
     */
    @Override
    public InMeetingUserInfo getUserInfoById(long userId) {
        InMeetingUserInfo result = super.getUserInfoById(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "getUserInfoById");
        return result;
    }

    /**
     * Reports the outcome code. canHideParticipantProfilePictures reports its check the same coded
     * way, while isParticipantProfilePicturesHidden reads the state back with a label-only report.
     */
    @Override
    public MobileRTCSDKError hideParticipantProfilePictures(boolean b) {
        MobileRTCSDKError mobileRTCSDKError = super.hideParticipantProfilePictures(b);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "hideParticipantProfilePictures", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    @Override
    public boolean isAutoAllowLocalRecordingRequest() {
        boolean result = super.isAutoAllowLocalRecordingRequest();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isAutoAllowLocalRecordingRequest");
        return result;
    }

    @Override
    public boolean isFailoverMeeting() {
        boolean result = super.isFailoverMeeting();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isFailoverMeeting");
        return result;
    }

    @Override
    public boolean isFocusModeEnabled() {
        boolean result = super.isFocusModeEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isFocusModeEnabled");
        return result;
    }

    @Override
    public boolean isFocusModeOn() {
        boolean result = super.isFocusModeOn();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isFocusModeOn");
        return result;
    }

    /**
     * The queried userId and the answer are both left out of the report, as in isMyself below.
     */
    @Override
    public boolean isHostUser(long userId) {
        boolean result = super.isHostUser(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isHostUser");
        return result;
    }

    @Override
    public boolean isInWaitingRoom() {
        boolean result = super.isInWaitingRoom();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isInWaitingRoom");
        return result;
    }

    @Override
    public boolean isLiveTranscriptLegalNoticeAvailable() {
        boolean result = super.isLiveTranscriptLegalNoticeAvailable();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isLiveTranscriptLegalNoticeAvailable");
        return result;
    }

    /**
     * Connection state is reported by label only, so tracking shows that the check happened but
     * not whether the meeting was connected.
     */
    @Override
    public boolean isMeetingConnected() {
        boolean result = super.isMeetingConnected();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isMeetingConnected");
        return result;
    }

    @Override
    public boolean isMeetingHost() {
        boolean result = super.isMeetingHost();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isMeetingHost");
        return result;
    }

    /**
     * Reads the lock state that lockMeeting sets; unlike lockMeeting, this report has no result
     * code.
     */
    @Override
    public boolean isMeetingLocked() {
        boolean result = super.isMeetingLocked();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isMeetingLocked");
        return result;
    }

    @Override
    public boolean isMyself(long userId) {
        boolean result = super.isMyself(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isMyself");
        return result;
    }

    @Override
    public boolean isParticipantProfilePicturesHidden() {
        boolean result = super.isParticipantProfilePicturesHidden();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isParticipantProfilePicturesHidden");
        return result;
    }

    @Override
    public boolean isParticipantRequestCloudRecordingAllowed() {
        boolean result = super.isParticipantRequestCloudRecordingAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isParticipantRequestCloudRecordingAllowed");
        return result;
    }

    @Override
    public boolean isParticipantRequestLocalRecordingAllowed() {
        boolean result = super.isParticipantRequestLocalRecordingAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isParticipantRequestLocalRecordingAllowed");
        return result;
    }

    @Override
    public boolean isParticipantsRenameAllowed() {
        boolean result = super.isParticipantsRenameAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isParticipantsRenameAllowed");
        return result;
    }

    @Override
    public boolean isParticipantsShareWhiteBoardAllowed() {
        boolean result = super.isParticipantsShareWhiteBoardAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isParticipantsShareWhiteBoardAllowed");
        return result;
    }

    @Override
    public boolean isParticipantsStartVideoAllowed() {
        boolean result = super.isParticipantsStartVideoAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isParticipantsStartVideoAllowed");
        return result;
    }

    @Override
    public boolean isParticipantsUnmuteSelfAllowed() {
        boolean result = super.isParticipantsUnmuteSelfAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isParticipantsUnmuteSelfAllowed");
        return result;
    }

    @Override
    public boolean isPlayChimeOn() {
        boolean result = super.isPlayChimeOn();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isPlayChimeOn");
        return result;
    }

    @Override
    public boolean isSelfOriginalHost() {
        boolean result = super.isSelfOriginalHost();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isSelfOriginalHost");
        return result;
    }

    /**
     * Label-only report. enableVirtualNameTag and updateVirtualNameTagRosterInfo are the coded
     * counterparts that act on this capability.
     */
    @Override
    public boolean isSupportVirtualNameTag() {
        boolean result = super.isSupportVirtualNameTag();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isSupportVirtualNameTag");
        return result;
    }

    @Override
    public boolean isWebinarMeeting() {
        boolean result = super.isWebinarMeeting();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "isWebinarMeeting");
        return result;
    }

    /**
     * A void call with nothing to capture. The report follows the superclass call, so an exception
     * while leaving skips it, and the flag is not reported.
     */
    @Override
    public void leaveCurrentMeeting(boolean b) {
        super.leaveCurrentMeeting(b);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "leaveCurrentMeeting");
    }

    /**
     * Reports the outcome's ordinal whether the call locked or unlocked. The lock argument itself
     * is not recorded.
     */
    @Override
    public MobileRTCSDKError lockMeeting(boolean lock) {
        MobileRTCSDKError mobileRTCSDKError = super.lockMeeting(lock);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "lockMeeting", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * The flag is forwarded but not recorded, so different flag values produce the same label with
     * only the result code telling calls apart.
     */
    @Override
    public MobileRTCSDKError lowerAllHands(boolean flag) {
        MobileRTCSDKError mobileRTCSDKError = super.lowerAllHands(flag);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "lowerAllHands", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Targets a single userId, which stays out of the report. lowerAllHands above is the group
     * form.
     */
    @Override
    public MobileRTCSDKError lowerHand(long userId) {
        MobileRTCSDKError mobileRTCSDKError = super.lowerHand(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "lowerHand", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Coded report like assignCohost. The target userId is passed through unreported.
     */
    @Override
    public MobileRTCSDKError makeHost(long userId) {
        MobileRTCSDKError mobileRTCSDKError = super.makeHost(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "makeHost", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Neither the component type, the flag nor the int status is reported. Only the label reaches
     * ListUtils.trackApiCall, so tracking cannot show which component was queried.
     */
    @Override
    public int querySessionNetworkStatus(EnumComponentType enumComponentType, boolean b) {
        int result = super.querySessionNetworkStatus(enumComponentType, b);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "querySessionNetworkStatus");
        return result;
    }

    /**
     * Takes no argument and reports only its outcome code.
     */
    @Override
    public MobileRTCSDKError raiseMyHand() {
        MobileRTCSDKError mobileRTCSDKError = super.raiseMyHand();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "raiseMyHand", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Coded counterpart of canReclaimHost, whose report carries no code.
     */
    @Override
    public MobileRTCSDKError reclaimHost() {
        MobileRTCSDKError mobileRTCSDKError = super.reclaimHost();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "reclaimHost", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Mirror of addListener: delegates without reporting.
     */
    @Override
    public void removeListener(InMeetingServiceListener inMeetingServiceListener) {
        super.removeListener(inMeetingServiceListener);
    }

    /**
     * The removed userId is not part of the report; only the label and the outcome's ordinal are
     * sent.
     */
    @Override
    public MobileRTCSDKError removeUser(long userId) {
        MobileRTCSDKError mobileRTCSDKError = super.removeUser(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "removeUser", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Reverses assignCohost and reports in the same coded form.
     */
    @Override
    public MobileRTCSDKError revokeCohost(long userId) {
        MobileRTCSDKError mobileRTCSDKError = super.revokeCohost(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "revokeCohost", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Unlike the other setters that return MobileRTCSDKError, this one reports through
     * ListUtils.trackApiCall. The outcome code is returned to the caller but not included in the
     * report.
     */
    @Override
    public MobileRTCSDKError setFocusModeShareType(MobileRTCFocusModeShareType mobileRTCFocusModeShareType) {
        MobileRTCSDKError mobileRTCSDKError = super.setFocusModeShareType(mobileRTCFocusModeShareType);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "setFocusModeShareType");
        return mobileRTCSDKError;
    }

    /**
     * The topic string is forwarded and not reported. canSetMeetingTopic reports its check without
     * a code.
     */
    @Override
    public MobileRTCSDKError setMeetingTopic(String str) {
        MobileRTCSDKError mobileRTCSDKError = super.setMeetingTopic(str);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "setMeetingTopic", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Reports the outcome code. isPlayChimeOn reads the state back with a label-only report.
     */
    @Override
    public MobileRTCSDKError setPlayChimeOnOff(boolean bl) {
        MobileRTCSDKError mobileRTCSDKError = super.setPlayChimeOnOff(bl);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "setPlayChimeOnOff", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * The Activity and the int are passed through unchanged. The report is made only after the
     * superclass returns and records neither argument.
     */
    @Override
    public void showZoomChatUI(Activity activity, int i) {
        super.showZoomChatUI(activity, i);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "showZoomChatUI");
    }

    @Override
    public void showZoomParticipantsUI(Activity activity, int i) {
        super.showZoomParticipantsUI(activity, i);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "showZoomParticipantsUI");
    }

    /**
     * Same pass-through and report-after order as the chat and participants screens above.
     */
    @Override
    public void showZoomQAUI(Activity activity, int i) {
        super.showZoomQAUI(activity, i);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "showZoomQAUI");
    }

    /**
     * Coded counterpart of canSuspendParticipantsActivities; it takes no arguments.
     */
    @Override
    public MobileRTCSDKError suspendParticipantsActivities() {
        MobileRTCSDKError mobileRTCSDKError = super.suspendParticipantsActivities();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "suspendParticipantsActivities", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Reports the outcome code. isFocusModeOn and isFocusModeEnabled read related state, each with
     * a label-only report.
     */
    @Override
    public MobileRTCSDKError turnFocusModeOn(boolean b) {
        MobileRTCSDKError mobileRTCSDKError = super.turnFocusModeOn(b);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "turnFocusModeOn", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

    /**
     * Both arrays are forwarded as given, with no length or null checks at this layer. The boolean
     * result is returned but not reported.
     */
    @Override
    public boolean updatePermissions(String[] strArr, int[] iArr) {
        boolean result = super.updatePermissions(strArr, iArr);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), "InMeetingService", "updatePermissions");
        return result;
    }

    /**
     * The list reference goes straight to the superclass. This class neither copies nor inspects
     * it, and only the outcome's ordinal is reported.
     */
    @Override
    public MobileRTCSDKError updateVirtualNameTagRosterInfo(List<ZoomSDKVirtualNameTag> list) {
        MobileRTCSDKError mobileRTCSDKError = super.updateVirtualNameTagRosterInfo(list);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingService", "updateVirtualNameTagRosterInfo", mobileRTCSDKError.ordinal());
        return mobileRTCSDKError;
    }

}
