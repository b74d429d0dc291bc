/*
 * Wraps the live transcription controller: each override calls the inherited method first, then
 * reports the call to the bridge singleton, and returns the inherited value unchanged. Methods
 * returning a MobileRTCSDKError pass its ordinal to recordResult, so the bridge sees both the
 * method name and the outcome. Methods returning a boolean, String, list, status or language
 * report only the name through ListUtils.trackApiCall. The listener add and remove overrides
 * delegate without reporting. Every report carries the same controllerName tag, and the bridge is
 * fetched through getInstance on each call rather than held in a field.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.LiveTranscriptionControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.MobileRTCSDKError;

// Reports each controller call and its result to the SDK bridge.
public class LiveTranscriptionEventTrack extends LiveTranscriptionControllerImpl {

    /**
     * Controller tag passed as the first argument of every report in this class, so changing it
     * renames the group for all reporting methods at once.
     */
    private static final String controllerName = "InMeetingLiveTranscriptionController";

    @Override
    public void addListener(InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionListener inMeetingLiveTranscriptionListener) {
        // Only delegates: listener registration is not reported to the bridge, unlike setEvent in
        // the emoji reaction wrapper.
        super.addListener(inMeetingLiveTranscriptionListener);
    }

    @Override
    public MobileRTCSDKError assignCCPrivilege(long j) {
        // The user id is forwarded untouched; this wrapper neither validates it nor includes it in
        // the report, so the bridge only learns which method ran and its outcome.
        MobileRTCSDKError ret = super.assignCCPrivilege( j);

        // ret must be non-null here since ordinal() is called on it; the number sent is the
        // constant's position in MobileRTCSDKError, so reordering that enum changes every recorded
        // code, e.g. the first declared constant is sent as 0.
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "assignCCPrivilege", ret.ordinal());

        return ret;
    }

    @Override
    public boolean canAssignOthersToSendCC() {
        // The boolean answer is computed before tracking but is not passed to trackApiCall, so a
        // true and a false result produce the same report.
        boolean ret = super.canAssignOthersToSendCC();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canAssignOthersToSendCC");

        return ret;
    }

    @Override
    public boolean canBeAssignedToSendCC(long j) {
        // As with assignCCPrivilege, the id argument stays out of the report.
        boolean ret = super.canBeAssignedToSendCC( j);

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canBeAssignedToSendCC");

        return ret;
    }

    @Override
    public boolean canDisableCaptions() {
        boolean ret = super.canDisableCaptions();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canDisableCaptions");

        return ret;
    }

    @Override
    public boolean canStartLiveTranscription() {
        boolean ret = super.canStartLiveTranscription();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canStartLiveTranscription");

        return ret;
    }

    @Override
    public MobileRTCSDKError enableCaptions(boolean z) {
        MobileRTCSDKError ret = super.enableCaptions(z);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "enableCaptions", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError enableMeetingManualCaption(boolean z) {
        MobileRTCSDKError ret = super.enableMeetingManualCaption(z);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "enableMeetingManualCaption", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError enableReceiveSpokenLanguageContent(boolean z) {
        MobileRTCSDKError ret = super.enableReceiveSpokenLanguageContent(z);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "enableReceiveSpokenLanguageContent", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError enableRequestLiveTranscription(boolean z) {
        // Forwarded before reporting; if the inherited call throws, recordResult is skipped and
        // the exception reaches the caller.
        MobileRTCSDKError ret = super.enableRequestLiveTranscription(z);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "enableRequestLiveTranscription", ret.ordinal());

        return ret;
    }

    @Override
    public List<InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguages() {
        // The list from the inherited call is returned as the same reference, without copying, so
        // callers see exactly what that implementation returned, empty or not.
        List<InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage> ret = super.getAvailableMeetingSpokenLanguages();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getAvailableMeetingSpokenLanguages");

        return ret;
    }

    @Override
    public List<InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguages() {
        List<InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage> ret = super.getAvailableTranslationLanguages();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getAvailableTranslationLanguages");

        return ret;
    }

    @Override
    public String getClosedCaptionUrlFor3rdParty() {
        // Whatever String comes back, including null, is returned as is; tracking happens after
        // the call and ignores the value.
        String ret = super.getClosedCaptionUrlFor3rdParty();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getClosedCaptionUrlFor3rdParty");

        return ret;
    }

    @Override
    public InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionStatus getLiveTranscriptionStatus() {
        InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionStatus ret = super.getLiveTranscriptionStatus();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getLiveTranscriptionStatus");

        return ret;
    }

    @Override
    public InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguage() {
        InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage ret = super.getMeetingSpokenLanguage();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getMeetingSpokenLanguage");

        return ret;
    }

    @Override
    public InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage getTranslationLanguage() {
        InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage ret = super.getTranslationLanguage();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getTranslationLanguage");

        return ret;
    }

    @Override
    public boolean isCaptionsEnabled() {
        boolean ret = super.isCaptionsEnabled();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isCaptionsEnabled");

        return ret;
    }

    @Override
    public boolean isLiveTranscriptionFeatureEnabled() {
        boolean ret = super.isLiveTranscriptionFeatureEnabled();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isLiveTranscriptionFeatureEnabled");

        return ret;
    }

    @Override
    public boolean isMeetingManualCaptionEnabled() {
        boolean ret = super.isMeetingManualCaptionEnabled();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isMeetingManualCaptionEnabled");

        return ret;
    }

    @Override
    public boolean isMeetingSupportCC() {
        boolean ret = super.isMeetingSupportCC();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isMeetingSupportCC");

        return ret;
    }

    @Override
    public boolean isMultiLanguageTranscriptionEnabled() {
        boolean ret = super.isMultiLanguageTranscriptionEnabled();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isMultiLanguageTranscriptionEnabled");

        return ret;
    }

    @Override
    public boolean isReceiveSpokenLanguageContentEnabled() {
        boolean ret = super.isReceiveSpokenLanguageContentEnabled();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isReceiveSpokenLanguageContentEnabled");

        return ret;
    }

    @Override
    public boolean isRequestToStartLiveTranscriptionEnabled() {
        boolean ret = super.isRequestToStartLiveTranscriptionEnabled();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isRequestToStartLiveTranscriptionEnabled");

        return ret;
    }

    @Override
    public boolean isSupportRequestCaptions() {
        // Like the other queries, this reports only after the inherited call returns, so an
        // exception from it leaves no record.
        boolean ret = super.isSupportRequestCaptions();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isSupportRequestCaptions");

        return ret;
    }

    @Override
    public boolean isSupportTranslationWhenRequestToStartCaptions() {
        boolean ret = super.isSupportTranslationWhenRequestToStartCaptions();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isSupportTranslationWhenRequestToStartCaptions");

        return ret;
    }

    @Override
    public boolean isTextLiveTranslationEnabled() {
        boolean ret = super.isTextLiveTranslationEnabled();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isTextLiveTranslationEnabled");

        return ret;
    }

    @Override
    public void removeListener(InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionListener inMeetingLiveTranscriptionListener) {
        // Mirrors addListener: delegation only, no bridge report.
        super.removeListener(inMeetingLiveTranscriptionListener);
    }

    @Override
    public MobileRTCSDKError requestToStartCaptions(boolean z) {
        // The flag is passed through but not reported; only the outcome's ordinal is, so calls
        // with true and false look the same in the record.
        MobileRTCSDKError ret = super.requestToStartCaptions(z);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "requestToStartCaptions", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError requestToStartLiveTranscription(boolean z) {
        MobileRTCSDKError ret = super.requestToStartLiveTranscription(z);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "requestToStartLiveTranscription", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError setMeetingSpokenLanguage(int i) {
        // The int language id is forwarded unchecked; if the inherited implementation rejects it
        // by returning an error, that error's ordinal is still reported.
        MobileRTCSDKError ret = super.setMeetingSpokenLanguage(i);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "setMeetingSpokenLanguage", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError setTranslationLanguage(int i) {
        MobileRTCSDKError ret = super.setTranslationLanguage(i);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "setTranslationLanguage", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError startLiveTranscription() {
        // Start and stop report under separate names, so a start followed by a stop yields two
        // recordResult calls in that order.
        MobileRTCSDKError ret = super.startLiveTranscription();

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "startLiveTranscription", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError stopLiveTranscription() {
        MobileRTCSDKError ret = super.stopLiveTranscription();

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "stopLiveTranscription", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError withdrawCCPrivilege(long j) {
        // Paired with assignCCPrivilege; both report only the error ordinal, not the id.
        MobileRTCSDKError ret = super.withdrawCCPrivilege( j);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "withdrawCCPrivilege", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError setMeetingSpokenLanguage(int i, boolean z) {
        MobileRTCSDKError ret = super.setMeetingSpokenLanguage( i,  z);

        // This two-argument overload records under the same name as the single-argument
        // setMeetingSpokenLanguage, so the bridge cannot tell which overload was called.
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "setMeetingSpokenLanguage", ret.ordinal());

        return ret;
    }
}
