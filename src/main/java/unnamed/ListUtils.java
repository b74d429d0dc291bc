package unnamed;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * String building helpers that the compiler lowered from string templates, and the SDK trackers'
 * report of an API call.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Returns the text followed by the value. */
    public static String concat(String text, Object value) {
        return text + value;
    }

    /** Returns the three parts joined in order. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Returns the text followed by the error. */
    public static String formatError(String text, Throwable error) {
        return text + error;
    }

    /** Reports to the engine's telemetry that the SDK's api of className was called. */
    public static void trackApiCall(ZoomMeetingSDKBridgeHelper bridge, String className, String apiName) {
        bridge.reportApiCall(className, apiName);
    }

    /** The same report as trackApiCall. */
    public static void recordCall(ZoomMeetingSDKBridgeHelper bridge, String className, String apiName) {
        bridge.reportApiCall(className, apiName);
    }

    /** The same report as trackApiCall. */
    public static void trackCall(ZoomMeetingSDKBridgeHelper bridge, String className, String apiName) {
        bridge.reportApiCall(className, apiName);
    }
}
