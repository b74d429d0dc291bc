package com.belrozo.videobox.confapp.meeting.datahelper;

import android.net.Uri;

import java.util.HashSet;

/**
 * The meeting's state that outlives a switch between its conference instances: what the user
 * started, which tips and dialogs were already shown, and the choices made for this meeting.
 */
public class ConfSharedStorage {
    // My video and the devices
    private boolean myVideoStarted = false;
    private boolean videoStoppedForSwitchCase = false;
    private boolean videoOnBeforeShare = false;
    private boolean videoOnBeforePairZR = false;
    private boolean showMyVideoInGalleryView = true;
    private boolean inDeviceTestMode = false;
    private boolean userLeftHind = false;
    private boolean needEnableOriginalSoundAfterShare = false;
    private boolean autoCalledOrCanceledCall = false;

    // Captions, transcription and sign language; the caption type is -1 until captions are turned on (1) or off (0)
    private int showCaptionType = -1;
    private boolean closeCaptionStartedByMySelf = false;
    private boolean waitingForReceiveManuelCC = false;
    private boolean cCTurnOnTipsShowed = false;
    private boolean transcriptionLegelNoticeConfirmed = false;
    private boolean asrIdentifiedSpeakingLanguageAutoDlgShowed = false;
    private boolean askCaptionLanguageAlertShowed = false;
    private String signLanguageId = "";

    // AI features, notes, recording and live streams started in this meeting
    private boolean summaryStarted = false;
    private boolean summaryStartedByMySelf = false;
    private boolean summaryOriginalHostJoined = false;
    private boolean aICompinoinStartedByMySelf = false;
    private boolean aICompinoinOriginalHostJoined = false;
    private boolean liveNotesStartedByMySelf = false;
    private boolean liveNotesOriginalHostJoined = false;
    private boolean smartRecordingStartedByMySelf = false;
    private boolean liveStreamLabelStartedByMySelf = false;
    private String liveStreamLabelForZoomEvents = null;

    // Webinar, lobby and waiting room
    private boolean webinarArchiveShowed = false;
    private boolean userBePromoteToBackStageFlag = false;
    private boolean canLobbyStartOrStop = false;
    private boolean lobbyTipShown = false;
    private boolean admitAll = false;
    private int idpVerifyPanelMode = 0;
    private String tempScreenName = "";
    private boolean canShowMmrUpdateAlert = true;
    private boolean extendBottomSheetInThirtyShown = false;

    // Sharing
    private boolean proctoringEnterFullShareScreen = false;
    private Uri shareFileFromPT = null;
    private boolean shouldShowShareFileTip = false;
    private final HashSet<Long> archivedBoRooms = new HashSet<>();

    public boolean isMyVideoStarted() {
        return myVideoStarted;
    }

    public void setMyVideoStarted(boolean myVideoStarted) {
        this.myVideoStarted = myVideoStarted;
    }

    public boolean isVideoStoppedForSwitchCase() {
        return videoStoppedForSwitchCase;
    }

    public void setVideoStoppedForSwitchCase(boolean videoStoppedForSwitchCase) {
        this.videoStoppedForSwitchCase = videoStoppedForSwitchCase;
    }

    public boolean isVideoOnBeforeShare() {
        return videoOnBeforeShare;
    }

    public void setVideoOnBeforeShare(boolean videoOnBeforeShare) {
        this.videoOnBeforeShare = videoOnBeforeShare;
    }

    public boolean isVideoOnBeforePairZR() {
        return videoOnBeforePairZR;
    }

    public void setVideoOnBeforePairZR(boolean videoOnBeforePairZR) {
        this.videoOnBeforePairZR = videoOnBeforePairZR;
    }

    public boolean isShowMyVideoInGalleryView() {
        return showMyVideoInGalleryView;
    }

    public void setShowMyVideoInGalleryView(boolean showMyVideoInGalleryView) {
        this.showMyVideoInGalleryView = showMyVideoInGalleryView;
    }

    public boolean isInDeviceTestMode() {
        return inDeviceTestMode;
    }

    public void setInDeviceTestMode(boolean inDeviceTestMode) {
        this.inDeviceTestMode = inDeviceTestMode;
    }

    public boolean isUserLeftHind() {
        return userLeftHind;
    }

    public void setUserLeftHind(boolean userLeftHind) {
        this.userLeftHind = userLeftHind;
    }

    public boolean isNeedEnableOriginalSoundAfterShare() {
        return needEnableOriginalSoundAfterShare;
    }

    public void setNeedEnableOriginalSoundAfterShare(boolean needEnableOriginalSoundAfterShare) {
        this.needEnableOriginalSoundAfterShare = needEnableOriginalSoundAfterShare;
    }

    public boolean isAutoCalledOrCanceledCall() {
        return autoCalledOrCanceledCall;
    }

    public void setAutoCalledOrCanceledCall(boolean autoCalledOrCanceledCall) {
        this.autoCalledOrCanceledCall = autoCalledOrCanceledCall;
    }

    public int getShowCaptionType() {
        return showCaptionType;
    }

    public void setShowCaptionType(int showCaptionType) {
        this.showCaptionType = showCaptionType;
    }

    public boolean isCloseCaptionStartedByMySelf() {
        return closeCaptionStartedByMySelf;
    }

    public void setCloseCaptionStartedByMySelf(boolean closeCaptionStartedByMySelf) {
        this.closeCaptionStartedByMySelf = closeCaptionStartedByMySelf;
    }

    public boolean isWaitingForReceiveManuelCC() {
        return waitingForReceiveManuelCC;
    }

    public void setWaitingForReceiveManuelCC(boolean waitingForReceiveManuelCC) {
        this.waitingForReceiveManuelCC = waitingForReceiveManuelCC;
    }

    public boolean isCCTurnOnTipsShowed() {
        return cCTurnOnTipsShowed;
    }

    public void setCCTurnOnTipsShowed(boolean cCTurnOnTipsShowed) {
        this.cCTurnOnTipsShowed = cCTurnOnTipsShowed;
    }

    public boolean isAskCaptionLanguageAlertShowed() {
        return askCaptionLanguageAlertShowed;
    }

    public void setAskCaptionLanguageAlertShowed(boolean askCaptionLanguageAlertShowed) {
        this.askCaptionLanguageAlertShowed = askCaptionLanguageAlertShowed;
    }

    public boolean isTranscriptionLegelNoticeConfirmed() {
        return transcriptionLegelNoticeConfirmed;
    }

    public void setTranscriptionLegelNoticeConfirmed(boolean transcriptionLegelNoticeConfirmed) {
        this.transcriptionLegelNoticeConfirmed = transcriptionLegelNoticeConfirmed;
    }

    public boolean getAsrIdentifiedSpeakingLanguageAutoDlgShowed() {
        return asrIdentifiedSpeakingLanguageAutoDlgShowed;
    }

    public void setAsrIdentifiedSpeakingLanguageAutoDlgShowed(boolean asrIdentifiedSpeakingLanguageAutoDlgShowed) {
        this.asrIdentifiedSpeakingLanguageAutoDlgShowed = asrIdentifiedSpeakingLanguageAutoDlgShowed;
    }

    public String getSignLanguageId() {
        return signLanguageId;
    }

    public void setSignLanguageId(String signLanguageId) {
        this.signLanguageId = signLanguageId;
    }

    public boolean isSummaryStarted() {
        return summaryStarted;
    }

    public void setSummaryStarted(boolean summaryStarted) {
        this.summaryStarted = summaryStarted;
    }

    public boolean isSummaryStartedByMySelf() {
        return summaryStartedByMySelf;
    }

    public void setSummaryStartedByMySelf(boolean summaryStartedByMySelf) {
        this.summaryStartedByMySelf = summaryStartedByMySelf;
    }

    public boolean isSummaryOriginalHostJoined() {
        return summaryOriginalHostJoined;
    }

    public void setSummaryOriginalHostJoined(boolean summaryOriginalHostJoined) {
        this.summaryOriginalHostJoined = summaryOriginalHostJoined;
    }

    public boolean isAICompinoinStartedByMySelf() {
        return aICompinoinStartedByMySelf;
    }

    public void setAICompinoinStartedByMySelf(boolean aICompinoinStartedByMySelf) {
        this.aICompinoinStartedByMySelf = aICompinoinStartedByMySelf;
    }

    public boolean isAICompinoinOriginalHostJoined() {
        return aICompinoinOriginalHostJoined;
    }

    public void setAICompinoinOriginalHostJoined(boolean aICompinoinOriginalHostJoined) {
        this.aICompinoinOriginalHostJoined = aICompinoinOriginalHostJoined;
    }

    public boolean isLiveNotesStartedByMySelf() {
        return liveNotesStartedByMySelf;
    }

    public void setLiveNotesStartedByMySelf(boolean liveNotesStartedByMySelf) {
        this.liveNotesStartedByMySelf = liveNotesStartedByMySelf;
    }

    public boolean isLiveNotesOriginalHostJoined() {
        return liveNotesOriginalHostJoined;
    }

    public void setLiveNotesOriginalHostJoined(boolean liveNotesOriginalHostJoined) {
        this.liveNotesOriginalHostJoined = liveNotesOriginalHostJoined;
    }

    public boolean isSmartRecordingStartedByMySelf() {
        return smartRecordingStartedByMySelf;
    }

    public void setSmartRecordingStartedByMySelf(boolean smartRecordingStartedByMySelf) {
        this.smartRecordingStartedByMySelf = smartRecordingStartedByMySelf;
    }

    public boolean isLiveStreamLabelStartedByMySelf() {
        return liveStreamLabelStartedByMySelf;
    }

    public void setLiveStreamLabelStartedByMySelf(boolean liveStreamLabelStartedByMySelf) {
        this.liveStreamLabelStartedByMySelf = liveStreamLabelStartedByMySelf;
    }

    public String getLiveStreamLabelForZoomEvents() {
        return liveStreamLabelForZoomEvents;
    }

    public void setLiveStreamLabelForZoomEvents(String liveStreamLabelForZoomEvents) {
        this.liveStreamLabelForZoomEvents = liveStreamLabelForZoomEvents;
    }

    public boolean isWebinarArchiveShowed() {
        return webinarArchiveShowed;
    }

    public void setWebinarArchiveShowed(boolean webinarArchiveShowed) {
        this.webinarArchiveShowed = webinarArchiveShowed;
    }

    public boolean isUserBePromoteToBackStageFlag() {
        return userBePromoteToBackStageFlag;
    }

    public void setUserBePromoteToBackStageFlag(boolean userBePromoteToBackStageFlag) {
        this.userBePromoteToBackStageFlag = userBePromoteToBackStageFlag;
    }

    public boolean getCanLobbyStartOrStop() {
        return canLobbyStartOrStop;
    }

    public void setCanLobbyStartOrStop(boolean canLobbyStartOrStop) {
        this.canLobbyStartOrStop = canLobbyStartOrStop;
    }

    public boolean isLobbyTipShown() {
        return lobbyTipShown;
    }

    public void setLobbyTipShown(boolean lobbyTipShown) {
        this.lobbyTipShown = lobbyTipShown;
    }

    public boolean isAdmitAll() {
        return admitAll;
    }

    public void setAdmitAll(boolean admitAll) {
        this.admitAll = admitAll;
    }

    public int getIdpVerifyPanelMode() {
        return idpVerifyPanelMode;
    }

    public void setIdpVerifyPanelMode(int idpVerifyPanelMode) {
        this.idpVerifyPanelMode = idpVerifyPanelMode;
    }

    public String getTempScreenName() {
        return tempScreenName;
    }

    public void setTempScreenName(String tempScreenName) {
        this.tempScreenName = tempScreenName;
    }

    public boolean getCanShowMmrUpdateAlert() {
        return canShowMmrUpdateAlert;
    }

    public void setCanShowMmrUpdateAlert(boolean canShowMmrUpdateAlert) {
        this.canShowMmrUpdateAlert = canShowMmrUpdateAlert;
    }

    public boolean isExtendBottomSheetInThirtyShown() {
        return extendBottomSheetInThirtyShown;
    }

    public void setExtendBottomSheetInThirtyShown(boolean extendBottomSheetInThirtyShown) {
        this.extendBottomSheetInThirtyShown = extendBottomSheetInThirtyShown;
    }

    public boolean isProctoringEnterFullShareScreen() {
        return proctoringEnterFullShareScreen;
    }

    public void setProctoringEnterFullShareScreen(boolean proctoringEnterFullShareScreen) {
        this.proctoringEnterFullShareScreen = proctoringEnterFullShareScreen;
    }

    public Uri getShareFileFromPT() {
        return shareFileFromPT;
    }

    public void setShareFileFromPT(Uri shareFileFromPT) {
        this.shareFileFromPT = shareFileFromPT;
    }

    public boolean getShouldShowShareFileTip() {
        return shouldShowShareFileTip;
    }

    public void setShouldShowShareFileTip(boolean shouldShowShareFileTip) {
        this.shouldShowShareFileTip = shouldShowShareFileTip;
    }

    public boolean isArchivedInBoRoom(long roomId) {
        return archivedBoRooms.contains(roomId);
    }

    public void setArchivedInBoRoom(long roomId, boolean archived) {
        if (archived) {
            archivedBoRooms.add(roomId);
        } else {
            archivedBoRooms.remove(roomId);
        }
    }

    /** The original host has not joined yet for any AI feature. */
    public void resetIsOrignalJoinedMap() {
        summaryOriginalHostJoined = false;
        aICompinoinOriginalHostJoined = false;
        liveNotesOriginalHostJoined = false;
    }

    /** Forgets the file handed over from the app for sharing, and the tip about it. */
    public void clearInfoForShareFileFromPT() {
        shareFileFromPT = null;
        shouldShowShareFileTip = false;
    }

    /**
     * The sheet offering to extend the meeting was shown with 12.5% of its time left (minute 70 of 80); once per
     * meeting.
     */
    private boolean extendBottomSheetInSeventyShown = false;

    /**
     * The sheet offering to extend the meeting was shown with 1.25% of its time left (minute 79 of 80); once per
     * meeting.
     */
    private boolean extendBottomSheetInSeventyNineShown = false;

    public boolean isExtendBottomSheetInSeventyShown() {
        return extendBottomSheetInSeventyShown;
    }

    public void setExtendBottomSheetInSeventyShown(boolean shown) {
        extendBottomSheetInSeventyShown = shown;
    }

    public boolean isExtendBottomSheetInSeventyNineShown() {
        return extendBottomSheetInSeventyNineShown;
    }

    public void setExtendBottomSheetInSeventyNineShown(boolean shown) {
        extendBottomSheetInSeventyNineShown = shown;
    }
}
