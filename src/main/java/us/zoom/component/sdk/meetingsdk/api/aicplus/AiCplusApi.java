package us.zoom.component.sdk.meetingsdk.api.aicplus;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Every call except logEvent takes the ConfInstInfo of the conference instance it applies to. Time
 * values are in milliseconds.
 */
public interface AiCplusApi {
    int getLevel(ConfInstInfo mConfInstInfo);

    int getStatus(ConfInstInfo mConfInstInfo);

    String getSummary(ConfInstInfo mConfInstInfo);

    boolean isActive(ConfInstInfo mConfInstInfo);

    boolean isEligible(ConfInstInfo mConfInstInfo);

    void setDuration(ConfInstInfo mConfInstInfo, long durationMs, boolean isSegmentBased);

    void setEnabled(ConfInstInfo mConfInstInfo, boolean isEnabled);

    void setEndTime(ConfInstInfo mConfInstInfo, long timeMillis);

    void setStartTime(ConfInstInfo mConfInstInfo, long startTimeMillis);

    void updateSummary(ConfInstInfo mConfInstInfo, String summary, long timestampMs, boolean skipIfNotChanged);

    void setStatus(ConfInstInfo mConfInstInfo, int status);

    void setTimeRange(ConfInstInfo mConfInstInfo, long startTimeMillis, long endTimeMillis);

    ConfAppProtos.AIFreeTrialInfo getFreeTrialInfo(ConfInstInfo mConfInstInfo);

    ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo getConfirmDialogInfo(ConfInstInfo mConfInstInfo);

    /**
     * startTimePlusDuration is the end time: a start of 1000 with a duration of 500 gives 1500.
     */
    void recordResult(ConfInstInfo mConfInstInfo, String json, long startTimePlusDuration, boolean isSegmentBased);

    String getMeetingTopic(ConfInstInfo mConfInstInfo);

    String getLanguage(ConfInstInfo mConfInstInfo);

    /**
     * This is the only method without a ConfInstInfo. The start, current and max times use the
     * same millisecond base.
     */
    void logEvent(int eventId, boolean showDebugDetail, long mStartTimeMs, long mCurrentTimeMs, long mMaxTimeMs, long referenceOffset, String details);

    void clearTimestamp(ConfInstInfo mConfInstInfo, long identifier, boolean isSegmentBased);

    /** Whether the AI companion is on in the conference. */
    boolean isAiCompanionActive(ConfInstInfo mConfInstInfo);

    /** Whether this user may use the AI companion in the conference. */
    boolean isAiCompanionUsable(ConfInstInfo mConfInstInfo);

    /** Whether the AI companion feature named key passes the engine's check for the value, type and enabled state. */
    boolean verifyFeature(ConfInstInfo mConfInstInfo, String key, long value, int type, boolean enabled);

    /** Whether the AI companion's tips are hidden in the conference. */
    boolean isAicTipsHidden(ConfInstInfo mConfInstInfo);

    /** Whether this user turned the feature (1 summary, 2 query) on himself. */
    boolean isTurnedOnByMyself(int feature);

    void setTurnedOnByMyself(int feature, boolean byMyself);

    /** Whether this user turned the feature (1 summary, 2 query) off himself. */
    boolean isTurnedOffByMyself(int feature);

    void setTurnedOffByMyself(int feature, boolean byMyself);

    /** Whether the feature (1 summary, 2 query) is enabled for the meeting. */
    boolean isFeatureEnabled(int feature);

    void setFeatureEnabled(int feature, boolean enabled);

    /** Whether the feature (1 summary, 2 query) is on. */
    boolean isFeatureOn(int feature);

    void setFeatureOn(int feature, boolean on);

    /** The feature's (1 summary, 2 query) state as last set from the turn-on-again dialog. */
    boolean isFeatureState(int feature);

    void setFeatureState(int feature, boolean on);

    boolean isQueryInProgress(ConfInstInfo mConfInstInfo);

    /** Turns off the features of the option mask (32 summary, 64 query, 256 recording). */
    void applyOption(ConfInstInfo mConfInstInfo, long aicOption, boolean deleteLocalRecordFiles);

    void turnOffFeatures(ConfInstInfo mConfInstInfo, List<Integer> features);

    void turnOnFeatures(ConfInstInfo mConfInstInfo, List<Integer> features);

    void startFeatures(ConfInstInfo mConfInstInfo, List<Integer> features);

    void enableFeatures(ConfInstInfo mConfInstInfo, List<Integer> features);

    /** Asks the admins to enable the features; 2 means the request went out by email. */
    int sendFeatureRequest(ConfInstInfo mConfInstInfo, List<Integer> features);

    /** Reports a universal UI event (its code) to the engine. */
    void onUiEvent(int eventCode);

    /** Sends the AI companion request of the type; the sender's node id goes as the third and fifth arguments. */
    void sendRequest(int type, boolean flag, long senderId, long requestValue, long receiverId, long aicOption, String text);

    boolean hasPendingUi(ConfInstInfo mConfInstInfo);

    /** The universal UI the engine wants shown next, as a code. */
    int getPendingUiCode(ConfInstInfo mConfInstInfo);

    /** Asks the host to start the query (1) feature. */
    void requestStart(ConfInstInfo mConfInstInfo, int feature);

    /** Marks the request for the feature (1 summary, 2 query) as sent or answered. */
    void updateRequestState(int feature, boolean requested);

    void sendConfCommand(ConfInstInfo mConfInstInfo, int command);

    void replyAccessQuery(ConfInstInfo mConfInstInfo, String requestId, long sendId, boolean accept);

    void respondAccessQuery(ConfInstInfo mConfInstInfo, String requestId, long sendId, boolean accept);

    void updateAccessQueryState(ConfInstInfo mConfInstInfo, boolean allowed);

    void replyStartRequest(ConfInstInfo mConfInstInfo, String requestId, long sendId, boolean accept);

    boolean isRequestAllowed(ConfInstInfo mConfInstInfo);

    void setRequestAllowed(ConfInstInfo mConfInstInfo, boolean allowed);

    boolean isConfInfoValid(ConfInstInfo mConfInstInfo);

    void requestEnableFeatures(ConfInstInfo mConfInstInfo, long sendId, long aicOption);

    void requestEnableQuestions(ConfInstInfo mConfInstInfo, long sendId);

    void requestEnableSummary(ConfInstInfo mConfInstInfo, long sendId);

    /** How features are enabled: 1 in the meeting, 2 on the web settings page. */
    int getFeatureStrategy(ConfInstInfo mConfInstInfo);

    int getEnableStrategy(ConfInstInfo mConfInstInfo);

    String getSettingsUrl(ConfInstInfo mConfInstInfo);

    String getQuestionsSettingsUrl(ConfInstInfo mConfInstInfo);

    String getSummarySettingsUrl(ConfInstInfo mConfInstInfo);

    String getAllFeaturesUrl(ConfInstInfo mConfInstInfo);

    String getQuestionsUrl(ConfInstInfo mConfInstInfo);

    String getSummaryUrl(ConfInstInfo mConfInstInfo);

    boolean isDescriptionHidden(ConfInstInfo mConfInstInfo);

    void updateAicOption(ConfInstInfo mConfInstInfo, long aicOption, boolean deleteAssets, int source);

    void startSummary(ConfInstInfo mConfInstInfo, int command);

    void startQuery(ConfInstInfo mConfInstInfo, int command);

    /** The AI companion and recording state that ConfHelper2 reports for the conference. */
    boolean isMeetingQueryEnabled(ConfInstInfo mConfInstInfo);

    boolean isMeetingQueryOn(ConfInstInfo mConfInstInfo);

    boolean isMeetingQueryAvailable(ConfInstInfo mConfInstInfo);

    boolean isSmartSummaryEnabled(ConfInstInfo mConfInstInfo);

    boolean isSmartSummaryOn(ConfInstInfo mConfInstInfo);

    boolean isQueryEnabled(ConfInstInfo mConfInstInfo);

    boolean isQueryStarted(ConfInstInfo mConfInstInfo);

    boolean isQueryRestricted(ConfInstInfo mConfInstInfo);

    boolean isQuestionsAvailable(ConfInstInfo mConfInstInfo);

    boolean isQuestionsEnabled(ConfInstInfo mConfInstInfo);

    boolean isSummaryAvailable(ConfInstInfo mConfInstInfo);

    boolean isSummaryEnabled(ConfInstInfo mConfInstInfo);

    boolean isSummaryRestricted(ConfInstInfo mConfInstInfo);

    boolean isSummaryStarted(ConfInstInfo mConfInstInfo);

    boolean isPerFeatureControl(ConfInstInfo mConfInstInfo);

    boolean isAiCompanionEnabled(ConfInstInfo mConfInstInfo);

    boolean canAskQuestions(ConfInstInfo mConfInstInfo);

    boolean canRequestQueryAccess(ConfInstInfo mConfInstInfo);

    boolean isRecordingAiAllowed(ConfInstInfo mConfInstInfo);

    boolean isRecordingEntryEnabled(ConfInstInfo mConfInstInfo);

    boolean isSmartRecordingEnabled(ConfInstInfo mConfInstInfo);

    boolean isSmartRecordingSupported(ConfInstInfo mConfInstInfo);

    boolean isCloudRecordingEnabled(ConfInstInfo mConfInstInfo);

    boolean isCloudRecordingSupported(ConfInstInfo mConfInstInfo);

    boolean isRecordingSupported(ConfInstInfo mConfInstInfo);

    boolean shouldClearFlag(ConfInstInfo mConfInstInfo);

    boolean isOriginalHost(ConfInstInfo mConfInstInfo);

    int getQuerySetting(ConfInstInfo mConfInstInfo);

    void setQuerySetting(ConfInstInfo mConfInstInfo, int settingId);

    int getQueryState(ConfInstInfo mConfInstInfo);

    void setQueryState(ConfInstInfo mConfInstInfo, int state);

    long getFeaturesKeptOff(ConfInstInfo mConfInstInfo);

    void setFeaturesKeptOff(ConfInstInfo mConfInstInfo, long aicOption);

    boolean isNotShowTurnOffAicWarning(ConfInstInfo mConfInstInfo);

    void setNotShowTurnOffAicWarning(ConfInstInfo mConfInstInfo, boolean notShowAgain);

    boolean isSmartRecordingStarted(ConfInstInfo mConfInstInfo);

    void setSmartRecordingStarted(ConfInstInfo mConfInstInfo, boolean started);

    boolean isAiCompanionStarted(ConfInstInfo mConfInstInfo);

    /** The account allows the AI companion in the conference. */
    boolean allowsAiCompanion(ConfInstInfo mConfInstInfo);

    /** The conference supports the AI companion. */
    boolean supportsAiCompanion(ConfInstInfo mConfInstInfo);

    /** Users must agree to a disclaimer before the AI companion works for them. */
    boolean isAiDisclaimerEnabled(ConfInstInfo mConfInstInfo);

    /** The query runs on its own, apart from the AI companion. */
    boolean isQueryStandalone(ConfInstInfo mConfInstInfo);

    /** A host's or co-host's turn-off of the features of the option mask; deleteAssets also deletes what they made. */
    void setFeatureMaskPrimary(ConfInstInfo mConfInstInfo, long aicOption, boolean deleteAssets);

    /** An attendee's turn-off request for the features of the option mask. */
    void setFeatureMaskSecondary(ConfInstInfo mConfInstInfo, long aicOption, boolean deleteAssets);

    /** Live notes (the AI companion's running notes) are enabled for the conference. */
    boolean isLiveNotesEnabled(ConfInstInfo mConfInstInfo);

    /** The account allows live notes in the conference. */
    boolean allowsLiveNotes(ConfInstInfo mConfInstInfo);

    /** The conference supports live notes. */
    boolean supportsLiveNotes(ConfInstInfo mConfInstInfo);

    /** The live notes' state: 1 while they run. */
    int queryLiveNotesState(ConfInstInfo mConfInstInfo);

    /** This user's answer to the live notes disclaimer: agreeing turns live notes on for them. */
    void agreeLiveNotesDisclaimer(ConfInstInfo mConfInstInfo, boolean agree);
}
