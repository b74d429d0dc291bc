/*
 * Decorates the polling controller so that calls on it are logged to the SDK bridge helper under
 * one shared controller label, after the superclass has produced its answer. Operations that
 * return MobileRTCSDKError send the error's ordinal to trackApiResult. Permission checks and
 * lookups send only the label and method name through ListUtils.trackApiCall, so their results and
 * the poll, question and answer arguments never reach the log. setEvent is the exception: it
 * delegates without logging. Each tracked override calls super before logging, so a superclass
 * call that throws leaves no log entry.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.PollingControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IMeetingPollingCtrlEvent;
import us.zoom.sdk.IPollingAnswerItem;
import us.zoom.sdk.IPollingAnswerResultItem;
import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.IPollingQuestionItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKQuestionCharactersLength;

/**
 * Has no constructor of its own, so instances are built through the superclass's no-argument
 * constructor.
 */
public class PollingControllerEventTrack extends PollingControllerImpl {

    /**
     * Tracked events carry this label rather than the
     * class name. Keep the string as it is if the class is renamed.
     */
    private static final String controllerName = "InMeetingPollingController";

    @Override
    public MobileRTCSDKError addPolling() {
        // The logged code is the enum constant's ordinal, so a logged number means something only
        // with the declaration order of MobileRTCSDKError in hand. ordinal() also needs super to
        // return a non-null value.
        MobileRTCSDKError error = super.addPolling();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "addPolling", error.ordinal());
        return error;
    }

    @Override
    public boolean canAddPolling() {
        // Only the fact of the call is recorded. Whether polling may be added goes back to the
        // caller but is not logged.
        boolean result = super.canAddPolling();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canAddPolling");
        return result;
    }

    @Override
    public boolean canDeletePolling(String pollingID) {
        // The pollingID goes to the superclass only. The log entry carries no poll identifier, so
        // checks against different polls look identical.
        boolean result = super.canDeletePolling(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canDeletePolling");
        return result;
    }

    @Override
    public boolean canDoPolling() {
        boolean result = super.canDoPolling();
        // Nothing is cached here: each call reaches the superclass and calls
        // ZoomMeetingSDKBridgeHelper.getInstance() afresh.
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canDoPolling");
        return result;
    }

    @Override
    public boolean canDownloadResult() {
        boolean result = super.canDownloadResult();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canDownloadResult");
        return result;
    }

    @Override
    public boolean canDuplicatePolling(String pollingID) {
        boolean result = super.canDuplicatePolling(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canDuplicatePolling");
        return result;
    }

    @Override
    public boolean canEditPolling(String pollingID) {
        boolean result = super.canEditPolling(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canEditPolling");
        return result;
    }

    @Override
    public boolean canGetRightAnswerItemList(String pollingID) {
        boolean result = super.canGetRightAnswerItemList(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canGetRightAnswerItemList");
        return result;
    }

    @Override
    public boolean canRestartPolling(String pollingID) {
        boolean result = super.canRestartPolling(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canRestartPolling");
        return result;
    }

    @Override
    public boolean canSharePollingResult(String pollingID) {
        boolean result = super.canSharePollingResult(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canSharePollingResult");
        return result;
    }

    @Override
    public boolean canShowAnswerResultList(String pollingID) {
        boolean result = super.canShowAnswerResultList(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canShowAnswerResultList");
        return result;
    }

    @Override
    public boolean canStartPolling(String pollingID) {
        boolean result = super.canStartPolling(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canStartPolling");
        return result;
    }

    @Override
    public boolean canSubmitPolling(String pollingID) {
        boolean result = super.canSubmitPolling(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canSubmitPolling");
        return result;
    }

    @Override
    public boolean canViewPollingResultFromBrowser(String pollingID) {
        boolean result = super.canViewPollingResultFromBrowser(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canViewPollingResultFromBrowser");
        return result;
    }

    @Override
    public MobileRTCSDKError deletePolling(String pollingID) {
        // The entry is logged whether the superclass reports success or failure, because the
        // ordinal of whatever code comes back is recorded.
        MobileRTCSDKError error = super.deletePolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "deletePolling", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError downLoadResult() {
        // The tracked name keeps the capital L of downLoadResult. It differs in case from the
        // check logged as canDownloadResult, so any search of the logs must match both spellings.
        MobileRTCSDKError error = super.downLoadResult();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "downLoadResult", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError duplicatePolling(String pollingID) {
        MobileRTCSDKError error = super.duplicatePolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "duplicatePolling", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError editPolling(String pollingID) {
        MobileRTCSDKError error = super.editPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "editPolling", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError enableGetRightAnswerList(boolean enable) {
        // The enable flag is not logged. Turning the option on and turning it off produce entries
        // that differ only by the returned code.
        MobileRTCSDKError error = super.enableGetRightAnswerList(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "enableGetRightAnswerList", error.ordinal());
        return error;
    }

    @Override
    public String getActivePollingID() {
        // The string the superclass gives is returned as is, null included. The tracking call
        // never inspects it.
        String result = super.getActivePollingID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getActivePollingID");
        return result;
    }

    @Override
    public List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String pollingID) {
        // This wrapper passes the superclass's list reference straight through, without copying or
        // filtering it.
        List<IPollingAnswerResultItem> result = super.getPollingAnswerResultItemList(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getPollingAnswerResultItemList");
        return result;
    }

    @Override
    public IPollingItem getPollingItemByID(String pollingID) {
        IPollingItem result = super.getPollingItemByID(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getPollingItemByID");
        return result;
    }

    @Override
    public List<IPollingItem> getPollingItemList() {
        // Takes no arguments. The list is fetched before tracking, and the same reference is
        // returned.
        List<IPollingItem> result = super.getPollingItemList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getPollingItemList");
        return result;
    }

    @Override
    public String getPollingQuestionImagePath(String questionID, String pollingID) {
        // Both IDs are forwarded in the order received, questionID first. Neither of them appears
        // in the log entry.
        String result = super.getPollingQuestionImagePath(questionID, pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getPollingQuestionImagePath");
        return result;
    }

    @Override
    public List<IPollingQuestionItem> getPollingQuestionItemList(String pollingID) {
        List<IPollingQuestionItem> result = super.getPollingQuestionItemList(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getPollingQuestionItemList");
        return result;
    }

    @Override
    public List<IPollingAnswerItem> getPollingRightAnswerItemList(String pollingID) {
        // This wrapper does no permission check of its own. The list is fetched and logged even if
        // canGetRightAnswerItemList would report false for the same poll.
        List<IPollingAnswerItem> result = super.getPollingRightAnswerItemList(pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getPollingRightAnswerItemList");
        return result;
    }

    @Override
    public SDKQuestionCharactersLength getQuestionCharactersLengthRange(String questionID, String pollingID) {
        // The length-range object comes back unchanged. The log records only that a range was
        // requested.
        SDKQuestionCharactersLength result = super.getQuestionCharactersLengthRange(questionID, pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getQuestionCharactersLengthRange");
        return result;
    }

    @Override
    public boolean isQuestionCaseSensitive(String questionID, String pollingID) {
        boolean result = super.isQuestionCaseSensitive(questionID, pollingID);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isQuestionCaseSensitive");
        return result;
    }

    @Override
    public MobileRTCSDKError restartPolling(String pollingID) {
        // No state is kept between calls, so a restart is logged the same way as a start, just
        // under a different name.
        MobileRTCSDKError error = super.restartPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "restartPolling", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError setAnswerCheck(IPollingAnswerItem answerItem, boolean bCheck) {
        // Neither the answer item nor the check flag is logged. Only the outcome code is recorded.
        MobileRTCSDKError error = super.setAnswerCheck(answerItem, bCheck);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "setAnswerCheck", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError setAnswerContent(IPollingAnswerItem answerItem, String txt) {
        // The answer text stays out of the log. Only the ordinal of the resulting code is
        // recorded.
        MobileRTCSDKError error = super.setAnswerContent(answerItem, txt);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "setAnswerContent", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError setEvent(IMeetingPollingCtrlEvent event) {
        // Unlike every other override in this class, this one records nothing and simply returns
        // the superclass result. Registering an event listener therefore leaves no entry.
        return super.setEvent(event);
    }

    @Override
    public MobileRTCSDKError startPolling(String pollingID) {
        // Start and stop are logged as separate names with their own result codes. Nothing here
        // checks that they are called in pairs.
        MobileRTCSDKError error = super.startPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "startPolling", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError startSharePollingResult(String pollingID) {
        MobileRTCSDKError error = super.startSharePollingResult(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "startSharePollingResult", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError stopPolling(String pollingID) {
        MobileRTCSDKError error = super.stopPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "stopPolling", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError stopSharePollingResult(String pollingID) {
        MobileRTCSDKError error = super.stopSharePollingResult(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "stopSharePollingResult", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError submitPolling(String pollingID) {
        // Logged after the superclass returns, so the recorded ordinal is the final outcome of
        // this submission call.
        MobileRTCSDKError error = super.submitPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "submitPolling", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError viewPollingResultFromBrowser(String pollingID) {
        // Each label string must be kept equal to its method name by hand. A copy-paste slip would
        // log under the wrong name, and the compiler would not catch it.
        MobileRTCSDKError error = super.viewPollingResultFromBrowser(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(controllerName, "viewPollingResultFromBrowser", error.ordinal());
        return error;
    }

}
