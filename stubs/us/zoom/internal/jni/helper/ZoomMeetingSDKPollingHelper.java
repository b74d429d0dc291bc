/*
 * Stand-in for the native client engine's polling helper (JNI; the engine and the meeting servers
 * can't be had). Polls are written on the web and run by a meeting's host or co-hosts; the
 * conference that ZoomMeetingSDKMeetingHelper runs on this device has no host and no polls, so the
 * poll list is empty, every call that names a poll finds none (invalid parameter), and the host's
 * pages (add, edit, results) are refused (no permission).
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.jni.bean.NativeObject;
import us.zoom.sdk.IPollingAnswerItem;
import us.zoom.sdk.IPollingAnswerResultItem;
import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.IPollingQuestionItem;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKPollingHelper {

    private static final ZoomMeetingSDKPollingHelper instance = new ZoomMeetingSDKPollingHelper();

    public static ZoomMeetingSDKPollingHelper getInstance() {
        return instance;
    }

    public List<IPollingItem> getPollingItemList() {
        return new ArrayList<>();
    }

    /** The poll with that id, or null. */
    public IPollingItem getPollingItemByID(String pollingId) {
        return null;
    }

    private boolean hasPolling(String pollingId) {
        return getPollingItemByID(pollingId) != null;
    }

    private MobileRTCSDKError onPolling(String pollingId) {
        return hasPolling(pollingId) ? MobileRTCSDKError.SDKERR_NO_PERMISSION : MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    public List<IPollingQuestionItem> getPollingQuestionItemList(String pollingId) {
        return new ArrayList<>();
    }

    public List<IPollingAnswerItem> getPollingRightAnswerItemList(String pollingId) {
        return new ArrayList<>();
    }

    public List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String pollingId) {
        return new ArrayList<>();
    }

    /** The downloaded picture of a question; none without polls. */
    public String getPollingQuestionImagePath(String pollingId, String questionId) {
        return "";
    }

    public boolean isQuestionCaseSensitive(String pollingId, String questionId) {
        return false;
    }

    public MobileRTCSDKError getQuestionCharactersLengthRange(String pollingId, String questionId, NativeObject minLen,
                                                              NativeObject maxLen) {
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    /** Whether this user may manage polls (a host's or co-host's right). */
    public boolean canDoPolling() {
        long me = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        return me != 0 && ZoomMeetingSDKParticipantHelper.getInstance().canManagePolling(me);
    }

    public boolean canAddPolling() {
        return canDoPolling();
    }

    public boolean canDownloadResult() {
        return canDoPolling();
    }

    public boolean canDeletePolling(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canDuplicatePolling(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canEditPolling(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canRestartPolling(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canStartPolling(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canSharePollingResult(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canViewPollingResultFromBrowser(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canGetRightAnswerItemList(String pollingId) {
        return hasPolling(pollingId);
    }

    public boolean canShowAnswerResultList(String pollingId) {
        return hasPolling(pollingId);
    }

    public boolean canSubmitPolling(String pollingId) {
        return hasPolling(pollingId);
    }

    public MobileRTCSDKError startPolling(String pollingId) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError stopPolling(String pollingId) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError restartPolling(String pollingId) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError deletePolling(String pollingId) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError duplicatePolling(String pollingId) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError startSharePollingResult(String pollingId) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError stopSharePollingResult(String pollingId) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError submitPolling(String pollingId) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError enableGetRightAnswerList(String pollingId, boolean enable) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError setAnswerCheck(String pollingId, String questionId, String subQuestionId, String answerId,
                                            boolean checked) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError setAnswerContent(String pollingId, String questionId, String subQuestionId, String answerId,
                                              String content) {
        return onPolling(pollingId);
    }

    /** The web page where a host writes a new poll. */
    public MobileRTCSDKError getAddPollingURL(NativeObject url) {
        return MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    public MobileRTCSDKError getEditPollingURL(String pollingId, NativeObject url) {
        return onPolling(pollingId);
    }

    public MobileRTCSDKError getDownloadResultURL(NativeObject url) {
        return MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    public MobileRTCSDKError getPollingResultBrowserURL(String pollingId, NativeObject url) {
        return onPolling(pollingId);
    }

    /** Told that the page of a poll was opened. */
    public MobileRTCSDKError notifyPollingURLOpened() {
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /** Hands the active poll to the users who join; there is none to hand without polls. */
    public void syncActivePolling(String pollingId) {
    }
}
