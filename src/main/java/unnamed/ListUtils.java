package unnamed;

import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.bridge.ServiceBridge;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * String building helpers that the compiler lowered from string templates, and the SDK trackers'
 * report of an API call.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Returns the service of that type that the service bridge holds for the page asking, or null. */
    public static <T> T findByClass(Object owner, Class<T> type) {
        return ServiceBridge.getInstance().getService(type);
    }

    /** Returns the text followed by the value. */
    public static String concat(String text, Object value) {
        return text + value;
    }

    /** Returns the three parts joined in order. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Returns a, b and c, then the value, then d: a template with a value before its last part. */
    public static String concat(int value, String a, String b, String c, String d) {
        return a + b + c + value + d;
    }

    /**
     * A chat interaction event with its source, feature, sub-feature, type and location set; the
     * caller sets the event name.
     */
    public static com.belrozo.videobox.ptapp.ZMsgProtos.ChatInteractInfo.Builder newChatInteractBuilder(int eventSource,
            int featureName, int subFeatureName, int eventType, int eventLocation) {
        return com.belrozo.videobox.ptapp.ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(featureName)
                .setSubFeatureName(subFeatureName)
                .setEventType(eventType)
                .setEventLocation(eventLocation);
    }

    /** Returns the text followed by the error. */
    public static String formatError(String text, Throwable error) {
        return text + error;
    }

    /** Reports to the engine's telemetry that the SDK's api of className was called. */
    public static void trackApiCall(ZoomMeetingSDKBridgeHelper bridge, String className, String apiName) {
        bridge.reportApiCall(className, apiName);
    }

    /** Returns the text, the instance, the label and the value, in that order. */
    public static String buildConfLogWithLong(Object confInstInfo, String text, String label, long value) {
        return text + confInstInfo + label + value;
    }

    /**
     * Returns a builder holding the text, the instance, the label, the value and the next label, in
     * that order, for the caller to go on appending.
     */
    public static StringBuilder buildConfLogBuilder(Object confInstInfo, String text, String label, String value, String nextLabel) {
        return new StringBuilder(text).append(confInstInfo).append(label).append(value).append(nextLabel);
    }

    /** Returns the text, the number, the label and the flag, in that order. */
    public static String formatIntAndBoolean(int value, String text, String label, boolean flag) {
        return text + value + label + flag;
    }

    /** The current conference instance of the meeting SDK. */
    public static ConfInstInfo getConfInstInfo(MeetingSdkApi meetingSdkApi) {
        return meetingSdkApi.getServiceContainer().getMeeting().getCurConfInstInfo();
    }

    /** The running conference's context, or null when no conference exists. */
    public static com.belrozo.videobox.confapp.CmmConfContext getConfContext() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    }

    /** A monitor log event with its source, level, category and event type set. */
    public static com.belrozo.videobox.monitorlog.MonitorLogEvent.Builder createEvent(int source, int level,
            int category, int eventType) {
        return new com.belrozo.videobox.monitorlog.MonitorLogEvent.Builder().setEventInfo(source, level, category,
            eventType);
    }

    /** Reports the event with the text (a meeting id, say) put under the key. */
    public static void reportEvent(com.belrozo.videobox.monitorlog.MonitorLogEvent.Builder event, int key,
            String value) {
        event.putString(key, value).build().report();
    }

    /** The type of the conference instance this user is in now. */
    public static int getConfInstType() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInstType();
    }

    /** The service of the given type, for a settings row of the fragment's page; null (logged) when none is. */
    public static Object findService(androidx.fragment.app.Fragment fragment, Class<?> serviceClass) {
        Object service = us.zoom.bridge.ServiceBridge.getInstance().getService(serviceClass);
        if (service == null) {
            us.zoom.core.helper.LogHelper.warn(fragment.getClass().getSimpleName(), "no service %s", serviceClass.getName());
        }
        return service;
    }

    /** The n-th element counted from the end of the list (1: the last). */
    public static <T> T getFromEnd(int n, java.util.List<T> list) {
        return list.get(list.size() - n);
    }

    /** The instance type of the conference that an event with this text (an item id, a token) came from; both must be given. */
    public static int resolveConfInstType(String text, ConfInstInfo confInstInfo) {
        java.util.Objects.requireNonNull(text, "text");
        return confInstInfo.getConfInstType();
    }
}
