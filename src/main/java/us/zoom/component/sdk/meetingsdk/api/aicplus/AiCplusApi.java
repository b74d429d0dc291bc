package us.zoom.component.sdk.meetingsdk.api.aicplus;

import com.belrozo.videobox.confapp.ConfAppProtos;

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
}
