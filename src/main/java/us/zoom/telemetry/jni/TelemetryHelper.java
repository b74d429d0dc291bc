/*
 * Forwards client telemetry from Java to a native library through JNI. Each public method first
 * checks a preference flag and that the native code is bound, then checks or packs its arguments,
 * calls a private native method and logs the result. Scenario tracking keeps state:
 * startScenarioEvent asks the native side for a session id and stores it in the singleton, and
 * later step and end events pass that stored id back, so a start event should come first.
 * Log-trace steps can be queued with addPendingLogTraceEvent at any time and are sent later by
 * flushPendingLogTraceEvents.
 */
package us.zoom.telemetry.jni;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.telemetry.jni.entities.ConnectionInfo;
import us.zoom.telemetry.jni.entities.MediaStatus;
import us.zoom.telemetry.jni.entities.TelemetryConfig;

/**
 * Singleton wrapper. The private constructor means getInstance is the only way to get an object,
 * and the native instance methods are called on that one object.
 */
public class TelemetryHelper {
    private static final String TAG = "TelemetryHelper";
    private static final String TYPE_SCENARIO_EVENT_START = "type_scenario_event_start";
    private static final String TYPE_SCENARIO_STEP_START = "type_scenario_step_start";
    private static final String TYPE_SCENARIO_END = "type_scenario_end";
    /**
     * Created on the first getInstance call and kept afterwards; it carries the scenario session
     * id.
     */
    private static TelemetryHelper instance = null;

    // Log-trace steps queued until flushPendingLogTraceEvents() sends them
    private static CopyOnWriteArrayList<PendingTraceEvent> pendingTraceEvents = new CopyOnWriteArrayList<>();

    /**
     * Holds the session id returned by the native start call in startScenarioEvent. It is null
     * until then, and it is passed unchanged to every intermediate and end scenario event.
     */
    public String sessionId = null;

    private TelemetryHelper() {

    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Creates the single instance on the first call and returns the same object on later calls.
     */
    public static TelemetryHelper getInstance() {
        if (instance == null) {
            instance = new TelemetryHelper();
        }
        return instance;
    }

    /**
     * Stores whatever the native side returned, including null or an empty string, and logs it.
     */
    public void setSessionId(String sessionId) {
        LogHelper.logFormat(TAG, "setSessionId: sessionId == " + sessionId, new Object[0]);
        this.sessionId = sessionId;
    }

    /**
     * Returns silently when telemetry is off, the native library is not bound, or mediaStatus is
     * null. It then rejects a zero eventType, eventSource or featureName; eventName and
     * eventLocation are not checked. The native call takes the five event ints in a different
     * order (name, location, type, source, feature), followed by the MediaStatus getters as
     * positional arguments, so the getter order must match the native signature.
     */
    public void sendMeetingInteractWithShareCmd(int eventName, int featureName, int eventSource, int eventLocation, int eventType, MediaStatus mediaStatus) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded() || mediaStatus == null) {
            return;
        }
        // Example: eventName 7, featureName 2, eventSource 0 stops here because eventSource is 0,
        // and only the failure line is logged.
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a meeting interact event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a meeting interact event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        LogHelper.log(TAG, "send a meeting interact event result:" + meetingInteractWithShareCmdImpl(eventName, eventLocation, eventType, eventSource, featureName, mediaStatus.isSending(), mediaStatus.getFrameRate(), mediaStatus.isReceiving(), mediaStatus.isDecoding(), mediaStatus.getPacketLoss(), mediaStatus.isEncrypted(), mediaStatus.getJitter(), mediaStatus.isKeyframe(), mediaStatus.isStalled(), mediaStatus.isMuted(), mediaStatus.isDropped(), mediaStatus.isReconnecting(), mediaStatus.isPaused(), mediaStatus.getBufferSize(), mediaStatus.isAudioOnly(), mediaStatus.isAudioPresent(), mediaStatus.isVideoPresent(), mediaStatus.isScreenPresent(), mediaStatus.getResolution(), mediaStatus.isActive(), mediaStatus.getBitrate()));
    }

    /**
     * Uses the same gates and zero checks as the share-command variant. ConnectionInfo getters are
     * flattened into the argument list in the position order of meetingInteractWithShareDataImpl.
     */
    public void sendMeetingInteractWithShareData(int eventName, int featureName, int eventSource, int eventLocation, int eventType, ConnectionInfo connectionInfo) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded() || connectionInfo == null) {
            return;
        }
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a meeting interact event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a meeting interact event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        LogHelper.log(TAG, "send a meeting interact event result:" + meetingInteractWithShareDataImpl(eventName, eventLocation, eventType, eventSource, featureName, connectionInfo.isConnected(), connectionInfo.getSessionCount(), connectionInfo.isReady(), connectionInfo.getRetryCount(), connectionInfo.getLatency(), connectionInfo.getPriority(), connectionInfo.getLastError(), connectionInfo.isVideoEnabled(), connectionInfo.isRelayed(), connectionInfo.isEncrypted()));
    }

    /**
     * Convenience overload that sends eventExtra as 0.
     */
    public void sendMeetingInteractWithMeetingPreference(int eventName, int featureName, int eventSource, int eventLocation, int eventType, TelemetryConfig telemetryConfig) {
        sendMeetingInteractWithMeetingPreference(eventName, featureName, eventSource, eventLocation, eventType, 0, telemetryConfig);
    }

    /**
     * eventExtra goes to native as the second argument, right after eventName. The TelemetryConfig
     * getters follow the event ints in the fixed order of the native signature.
     */
    public void sendMeetingInteractWithMeetingPreference(int eventName, int featureName, int eventSource, int eventLocation, int eventType, int eventExtra, TelemetryConfig telemetryConfig) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded() || telemetryConfig == null) {
            return;
        }
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a meeting interact event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a meeting interact event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        LogHelper.log(TAG, "send a meeting interact event result:" + meetingInteractWithMeetingPreferenceImpl(eventName, eventExtra, eventLocation, eventType, eventSource, featureName, telemetryConfig.getStreamId(), telemetryConfig.getBitrate(), telemetryConfig.getWidth(), telemetryConfig.getLabel(), telemetryConfig.isAudioEnabled(), telemetryConfig.isVideoEnabled(), telemetryConfig.isScreenShareEnabled(), telemetryConfig.isActive(), telemetryConfig.getHeight(), telemetryConfig.isMuted(), telemetryConfig.isRecording(), telemetryConfig.isConnected(), telemetryConfig.isPaused(), telemetryConfig.getLayer(), telemetryConfig.isVisible(), telemetryConfig.getPriority(), telemetryConfig.getTimeout()));
    }

    /**
     * Plain client event carrying only the five ints. The enabled and library gates run before the
     * zero checks.
     */
    public void sendClientInteract(int eventName, int featureName, int eventSource, int eventLocation, int eventType) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a client interact event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a client interact event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        LogHelper.log(TAG, "send a client interact event result:" + clientInteractImpl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    /**
     * Builds a MetricsScenaroEventProto for the start of an intermediate step (step type 1,
     * sub-step 2) and sends it with the stored session id. Scenario names 3 and 4 get fixed
     * service, module and category fields; any other scenario name carries only the scenario and
     * step fields. Unlike startScenarioEvent, this method sets the scenario location only for
     * scenario 4, and to a fixed value.
     */
    public void startScenarioStep(int scenarioName, int stepName) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        PTAppProtos.MetricsScenaroEventProto.Builder simulatedSelectedMode = PTAppProtos.MetricsScenaroEventProto.newBuilder().setScenarioName(scenarioName);
        if (scenarioName == 3) {
            simulatedSelectedMode.setServiceName(14);
            simulatedSelectedMode.setModuleName(8);
            simulatedSelectedMode.setLogCategoryType(4);
            simulatedSelectedMode.setMInMeeting(true);
        } else if (scenarioName == 4) {
            simulatedSelectedMode.setServiceName(9);
            simulatedSelectedMode.setModuleName(3);
            simulatedSelectedMode.setScenarioLocation(57);
            simulatedSelectedMode.setLogCategoryType(3);
            simulatedSelectedMode.setMInMeeting(false);
        }
        // endScenarioStep sets the same step type but sub-step 3, and that is what tells a step's
        // start from its end in the sent data.
        simulatedSelectedMode.setStepType(1);
        simulatedSelectedMode.setStepName(stepName);
        simulatedSelectedMode.setSubStep(2);
        PTAppProtos.MetricsScenaroEventProto build = simulatedSelectedMode.build();
        LogHelper.log(TAG, "start send  a start-step data: " + build + "<<<sessionID:" + getSessionId());
        sendScenarioIntermediateEvent(build.toByteArray());
    }

    /**
     * Opens a scenario. The native start call returns a session id that replaces the stored one,
     * so any intermediate or end event sent afterwards is tied to this scenario. Sub-step is 2 and
     * the location comes from the caller.
     */
    public void startScenarioEvent(int scenarioName, int scenarioLocation, int stepName) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        PTAppProtos.MetricsScenaroEventProto.Builder simulatedSelectedMode = PTAppProtos.MetricsScenaroEventProto.newBuilder().setScenarioName(scenarioName);
        simulatedSelectedMode.setScenarioLocation(scenarioLocation);
        if (scenarioName == 3) {
            simulatedSelectedMode.setServiceName(14);
            simulatedSelectedMode.setModuleName(8);
            simulatedSelectedMode.setLogCategoryType(4);
            simulatedSelectedMode.setMInMeeting(true);
        } else if (scenarioName == 4) {
            simulatedSelectedMode.setServiceName(9);
            simulatedSelectedMode.setModuleName(3);
            simulatedSelectedMode.setLogCategoryType(3);
            simulatedSelectedMode.setMInMeeting(false);
        }
        simulatedSelectedMode.setStepType(1);
        simulatedSelectedMode.setStepName(stepName);
        simulatedSelectedMode.setSubStep(2);
        PTAppProtos.MetricsScenaroEventProto build = simulatedSelectedMode.build();
        // This runs before the scenario-3 branch, so the id is stored even when IMainService turns
        // out to be missing below.
        String newSessionId = triggerScenaroTrackingEventStartImpl(build.toByteArray());
        setSessionId(newSessionId);
        // Only scenario 3 also hands the new id to IMainService through ServiceBridge. A null
        // service is logged and ends the method, and a null or empty id is not forwarded.
        if (scenarioName == 3) {
            LogHelper.log(TAG, "send a start-event data success: sessionID:" + getSessionId());
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service == null) {
                LogHelper.logFormat(TAG, "setJoinMeetingSessionId: IMainService == null", new Object[0]);
                return;
            }
            if (!StringUtils.isEmptyOrNull(getSessionId())) {
                service.setJoinMeetingSessionId(newSessionId);
            }
        }
    }

    /**
     * Same gates and zero checks as sendClientInteract, sent through the docs V2 native entry.
     */
    public void sendDocsClientInteractV2(int eventName, int featureName, int eventSource, int eventLocation, int eventType) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a docsClientInteractV2 event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a docsClientInteractV2 event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        LogHelper.log(TAG, "send a docsClientInteractV2 event result:" + docsClientInteractV2Impl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    /**
     * V2 client event with the same checks and argument reordering as sendClientInteract.
     */
    public void sendClientInteractV2(int eventName, int featureName, int eventSource, int eventLocation, int eventType) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a client interact V2 event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a client interact V2 event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        LogHelper.log(TAG, "send a client interact V2 event result:" + clientInteractV2Impl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    /**
     * Unlike the other interact senders, this packs the fields into a NoticeInteractInfo proto and
     * passes its serialized bytes. Generated protobuf string setters throw NullPointerException on
     * null, so noticeMessage must not be null.
     */
    public void sendClientNoticeInteractV2(int eventName, int featureName, int eventSource, int eventLocation, int eventType, int noticeType, String noticeMessage) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a client interact V2 event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a client interact V2 event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        LogHelper.log(TAG, "send a client interact V2 event result:" + clientNoticeInteractV2Impl(PTAppProtos.NoticeInteractInfo.newBuilder().setEventSource(eventSource).setFeatureName(featureName).setEventType(eventType).setEventName(eventName).setEventLocation(eventLocation).setNoticeType(noticeType).setNoticeMessage(noticeMessage).build().toByteArray()));
    }

    /**
     * After the same zero checks, this logs only the native result, not the event fields.
     */
    public void sendMeetingInteract(int eventName, int featureName, int eventSource, int eventLocation, int eventType) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a meeting interact event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a meeting interact event result:" + meetingInteractImpl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    /**
     * V2 form of sendMeetingInteract with identical checks.
     */
    public void sendMeetingInteractV2(int eventName, int featureName, int eventSource, int eventLocation, int eventType) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            LogHelper.log(TAG, "send a meeting interact V2 event failed:invalid eventName");
            return;
        }
        LogHelper.log(TAG, "send a meeting interact V2 event result:" + meetingInteractV2Impl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    /**
     * Closes a scenario with step type 2 and sub-step 3, passing the stored session id. sessionId
     * is not cleared afterwards, so a later step event sent without a new start still carries this
     * id.
     */
    public void endScenarioEvent(int scenarioName, int scenarioLocation, int stepName) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        PTAppProtos.MetricsScenaroEventProto.Builder simulatedSelectedMode = PTAppProtos.MetricsScenaroEventProto.newBuilder().setScenarioName(scenarioName);
        simulatedSelectedMode.setScenarioLocation(scenarioLocation);
        if (scenarioName == 3) {
            simulatedSelectedMode.setServiceName(14);
            simulatedSelectedMode.setModuleName(8);
            simulatedSelectedMode.setLogCategoryType(4);
            simulatedSelectedMode.setMInMeeting(true);
        } else if (scenarioName == 4) {
            simulatedSelectedMode.setServiceName(9);
            simulatedSelectedMode.setModuleName(3);
            simulatedSelectedMode.setLogCategoryType(3);
            simulatedSelectedMode.setMInMeeting(false);
        }
        simulatedSelectedMode.setStepType(2);
        simulatedSelectedMode.setStepName(stepName);
        simulatedSelectedMode.setSubStep(3);
        PTAppProtos.MetricsScenaroEventProto build = simulatedSelectedMode.build();
        triggerScenaroTrackingEventEndImpl(getSessionId(), build.toByteArray());
    }

    /**
     * Overload that passes stepTimeCost 0, which leaves the time-cost field unset.
     */
    public void endScenarioStep(int scenarioName, int stepName) {
        endScenarioStep(scenarioName, stepName, 0L);
    }

    /**
     * Sets the same fields as startScenarioStep except that sub-step is 3 and no scenario location
     * is set.
     */
    public void endScenarioStep(int scenarioName, int stepName, long stepTimeCost) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        PTAppProtos.MetricsScenaroEventProto.Builder simulatedSelectedMode = PTAppProtos.MetricsScenaroEventProto.newBuilder().setScenarioName(scenarioName);
        if (scenarioName == 3) {
            simulatedSelectedMode.setServiceName(14);
            simulatedSelectedMode.setModuleName(8);
            simulatedSelectedMode.setLogCategoryType(4);
            simulatedSelectedMode.setMInMeeting(true);
        } else if (scenarioName == 4) {
            simulatedSelectedMode.setServiceName(9);
            simulatedSelectedMode.setModuleName(3);
            simulatedSelectedMode.setLogCategoryType(3);
            simulatedSelectedMode.setMInMeeting(false);
        }
        simulatedSelectedMode.setStepType(1);
        simulatedSelectedMode.setStepName(stepName);
        simulatedSelectedMode.setSubStep(3);
        // Zero leaves the field unset. For example, endScenarioStep(3, 5) reaches here with 0 and
        // the proto has no time cost, while endScenarioStep(3, 5, 120) sets 120.
        if (stepTimeCost != 0) {
            simulatedSelectedMode.setStepTimeCost(stepTimeCost);
        }
        PTAppProtos.MetricsScenaroEventProto build = simulatedSelectedMode.build();
        LogHelper.log(TAG, "start send  a end-step data: " + build + "<<<sessionID:" + getSessionId());
        sendScenarioIntermediateEvent(build.toByteArray());
    }

    /**
     * There are no zero checks here: all four ints go straight to native, and fieldValue appears
     * only in the native call, not in the log.
     */
    public void sendDocsClientMetricsV2(int serviceName, int metricsName, int fieldName, int fieldValue) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        LogHelper.logFormat(TAG, "send a docsClientMatricsV2 serviceName=" + serviceName + ",metricsName =" + metricsName + ",fieldName=" + fieldName + ",", new Object[0]);
        LogHelper.logFormat(TAG, "send a docsClientMatricsV2 event result:" + docsClientMetricsV2Impl(serviceName, metricsName, fieldName, fieldValue), new Object[0]);
    }

    /**
     * Shared by startScenarioStep and endScenarioStep. The native call returns nothing, so the
     * success line is logged whenever the gates pass.
     */
    private void sendScenarioIntermediateEvent(byte[] eventData) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        triggerScenarioIntermediateEventImpl(getSessionId(), eventData);
        LogHelper.log(TAG, "send success: sessionID:" + getSessionId());
    }

    /**
     * When telemetry is off or the library is unbound, the queue is left untouched for a later
     * flush. Each entry is sent through aloneLogTraceEventStep and then removed whatever that call
     * returns, so a send that reports false is not retried.
     */
    public void flushPendingLogTraceEvents() {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        // The loop walks a snapshot and removes each event once sent, so an event appended while
        // the loop runs stays queued for the next flush.
        for (PendingTraceEvent pendingTraceEvent : pendingTraceEvents) {
            // Null entries are removed without being sent.
            if (pendingTraceEvent != null) {
                aloneLogTraceEventStep(pendingTraceEvent.getStepName(), pendingTraceEvent.isFinalStep(), pendingTraceEvent.getStepCostTime());
            }
            pendingTraceEvents.remove(pendingTraceEvent);
        }
    }

    /**
     * Queues the step without checking the preference or the library, so steps recorded before
     * telemetry is ready wait for a flush. The list is static, so one queue is shared by the whole
     * process.
     */
    public void addPendingLogTraceEvent(String stepName, boolean isFinalStep, long stepCostTime) {
        pendingTraceEvents.add(new PendingTraceEvent(stepName, isFinalStep, stepCostTime));
    }

    /**
     * Sends a single-shot step of type kLogTraceStepAlone with no extra value or info; this is the
     * only log-trace sender that passes a cost time. It returns false when telemetry is disabled
     * or the library is unbound, and otherwise returns the native result.
     */
    public boolean aloneLogTraceEventStep(String stepName, boolean isFinalStep, long stepCostTime) {
        if (!isTelemetryAndroidEnabled()) {
            return false;
        }
        if (!isLibLoaded()) {
            return false;
        }
        // The step type sent is the enum constant's ordinal, so reordering the constants of
        // LogTraceEventStepType changes the numbers the native side receives.
        boolean trackingLogTraceEventsImpl = trackingLogTraceEventsImpl(LogTraceEventStepType.kLogTraceStepAlone.ordinal(), isFinalStep, stepName, 0, null, stepCostTime);
        LogHelper.logFormat(TAG, "result:" + trackingLogTraceEventsImpl + " aloneLogTraceEventStep:" + stepName + ",isFinalStep:" + isFinalStep + ",stepCostTime:" + stepCostTime, new Object[0]);
        return trackingLogTraceEventsImpl;
    }

    /**
     * Start half of a paired step. It sends no extra value or info and a cost time of 0.
     */
    public boolean startLogTraceEventStep(String stepName, boolean isFinalStep) {
        if (!isTelemetryAndroidEnabled()) {
            return false;
        }
        if (!isLibLoaded()) {
            return false;
        }
        boolean trackingLogTraceEventsImpl = trackingLogTraceEventsImpl(LogTraceEventStepType.kLogTraceStepStart.ordinal(), isFinalStep, stepName, 0, null, 0);
        LogHelper.logFormat(TAG, "result:" + trackingLogTraceEventsImpl + " startLogTraceEventStep:" + stepName + ",isFinalStep:" + isFinalStep, new Object[0]);
        return trackingLogTraceEventsImpl;
    }

    /**
     * End half of a paired step. extraValue and extraInfo go to native, and the cost time is sent
     * as 0.
     */
    public boolean endLogTraceEventStep(String stepName, boolean flag, long extraValue, String extraInfo, boolean isFinalStep) {
        if (!isTelemetryAndroidEnabled()) {
            return false;
        }
        if (!isLibLoaded()) {
            return false;
        }
        boolean trackingLogTraceEventsImpl = trackingLogTraceEventsImpl(LogTraceEventStepType.kLogTraceStepEnd.ordinal(), isFinalStep, stepName, extraValue, extraInfo, 0);
        LogHelper.logFormat(TAG, "result:" + trackingLogTraceEventsImpl + " endLogTraceEventStep:" + stepName + ",isFinalStep:" + isFinalStep, new Object[0]);
        return trackingLogTraceEventsImpl;
    }

    /**
     * Passes the event string unchanged to native after the usual two gates.
     */
    public void trackConsistentTelemetryEvent(String event) {
        if (!isTelemetryAndroidEnabled() || !isLibLoaded()) {
            return;
        }
        trackConsistentTelemetryEventImpl(event);
    }

    /**
     * Calls a native method only to test that it is bound. If the JNI binding is missing, the JVM
     * throws UnsatisfiedLinkError, which is caught and turned into false. This check, with its log
     * line, runs on every send.
     */
    private boolean isLibLoaded() {
        boolean result = false;
        try {
            testLibLoadedImpl();

            LogHelper.logFormat(TAG, "lib loaded", new Object[0]);
            result = true;
        } catch (UnsatisfiedLinkError unused) {
            LogHelper.log(TAG, "lib unloaded");
        }
        return result;
    }

    /**
     * Read from preferences on every call and false when the key is absent, so a change to the
     * preference takes effect on the next send.
     */
    public boolean isTelemetryAndroidEnabled() {
        boolean readBooleanValue = PreferenceUtil.readBooleanValue("CONFIG_ANDROID_TELEMETRY", false);
        LogHelper.log(TAG, "isTelemetryAndroidEnabled: " + readBooleanValue);
        return readBooleanValue;
    }

    /**
     * Called only by isLibLoaded, as a probe of the JNI binding.
     */
    private native void testLibLoadedImpl();

    private native boolean clientInteractImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);

    private native boolean clientInteractV2Impl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);

    private native boolean meetingInteractWithMeetingWallpaperImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName, String wallpaperText, int firstWallpaperValue, int secondWallpaperValue, boolean wallpaperOption);

    private native boolean meetingInteractWithMeetingPlistLanguageImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName, int languageValue);

    private native boolean meetingInteractWithShareDataImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName, boolean firstShareDataOption, int firstShareDataValue, boolean secondShareDataOption, int secondShareDataValue, int thirdShareDataValue, int fourthShareDataValue, int fifthShareDataValue, boolean thirdShareDataOption, boolean fourthShareDataOption, boolean fifthShareDataOption);

    /**
     * Parameters are positional. The Java caller must keep its MediaStatus getter order in step
     * with this list, and the same holds for the share-data and preference variants.
     */
    private native boolean meetingInteractWithShareCmdImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName, boolean firstShareCmdOption, int firstShareCmdValue, boolean secondShareCmdOption, boolean thirdShareCmdOption, int secondShareCmdValue, boolean fourthShareCmdOption, int thirdShareCmdValue, boolean fifthShareCmdOption, boolean sixthShareCmdOption, boolean seventhShareCmdOption, boolean eighthShareCmdOption, boolean ninthShareCmdOption, boolean tenthShareCmdOption, int fourthShareCmdValue, boolean eleventhShareCmdOption, boolean twelfthShareCmdOption, boolean thirteenthShareCmdOption, boolean fourteenthShareCmdOption, int fifthShareCmdValue, boolean fifteenthShareCmdOption, int sixthShareCmdValue);

    private native boolean meetingInteractWithMeetingPreferenceImpl(int eventName, int eventExtra, int eventLocation, int eventType, int eventSource, int featureName, String firstPreferenceText, int firstPreferenceValue, int secondPreferenceValue, String secondPreferenceText, boolean firstPreferenceOption, boolean secondPreferenceOption, boolean thirdPreferenceOption, boolean fourthPreferenceOption, int thirdPreferenceValue, boolean fifthPreferenceOption, boolean sixthPreferenceOption, boolean seventhPreferenceOption, boolean eighthPreferenceOption, int fourthPreferenceValue, boolean ninthPreferenceOption,
                                                                    int fifthPreferenceValue, int sixthPreferenceValue);

    private native boolean meetingInteractImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);

    private native boolean meetingInteractV2Impl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);

    private native void trackConsistentTelemetryEventImpl(String event);

    private native boolean trackingLogTraceEventsImpl(int stepType, boolean isFinalStep, String stepName, long extraValue, String extraInfo, long stepCostTime);

    private native boolean docsClientMetricsV2Impl(int serviceName, int metricsName, int fieldName, int fieldValue);

    private native boolean docsClientInteractV2Impl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);

    /**
     * Returns the session id that startScenarioEvent stores.
     */
    private native String triggerScenaroTrackingEventStartImpl(byte[] eventData);

    private native boolean clientNoticeInteractV2Impl(byte[] noticeData);

    /**
     * Receives the stored session id, which is null if no start event has run yet.
     */
    private native void triggerScenarioIntermediateEventImpl(String sessionId, byte[] eventData);

    private native void triggerScenaroTrackingEventEndImpl(String sessionId, byte[] eventData);
}
