/*
 * Stand-in for the native client engine's SDK bridge (JNI; the engine can't be had). It records
 * whether the bridge is up and logs the API calls that the SDK reports to the engine's telemetry.
 */
package us.zoom.internal.jni.helper;

import android.util.Log;

public class ZoomMeetingSDKBridgeHelper {

    private static final String TAG = "SDKBridge";
    private static final ZoomMeetingSDKBridgeHelper instance = new ZoomMeetingSDKBridgeHelper();

    private boolean initialized;

    public static ZoomMeetingSDKBridgeHelper getInstance() {
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void unInitialize() {
        initialized = false;
    }

    /** result is the call's MobileRTCSDKError ordinal or its own result code. */
    public void reportApiCall(String className, String apiName, int result) {
        Log.d(TAG, className + "." + apiName + " -> " + result);
    }

    /** Reports a call that has no result of its own, only its name. */
    public void reportApiCall(String className, String apiName) {
        Log.d(TAG, className + "." + apiName);
    }

    /** The same report as reportApiCall, under the name the controllers use. */
    public void trackApiCall(String className, String apiName, int result) {
        reportApiCall(className, apiName, result);
    }

    /** The same report as reportApiCall, under the name the trackers use. */
    public void trackApiResult(String className, String apiName, int result) {
        reportApiCall(className, apiName, result);
    }

    /** The same report as reportApiCall, under the name the handlers use. */
    public void recordResult(String className, String apiName, int result) {
        reportApiCall(className, apiName, result);
    }
}
