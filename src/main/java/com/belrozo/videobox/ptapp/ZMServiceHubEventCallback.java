/*
 * Passes service hub action events, received as serialized protobuf bytes, to the ZrManager
 * singleton as parsed ServiceHubActionEvent objects. A native handle records whether the native
 * side is set up: zero means not initialized. getInstance creates the singleton and, while the
 * handle is zero, runs initialize again. After unInitialize succeeds, the next getInstance sets it
 * up anew.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.zr.ZrManager;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;

public class ZMServiceHubEventCallback {
    private static final String TAG = "ZMServiceHubEventCallback";

    private static ZMServiceHubEventCallback instance;

    /**
     * Zero means not initialized; otherwise it holds the value returned by nativeInit.
     */
    private long mNativeHandle = 0;

    private ZMServiceHubEventCallback() {

    }

    public static synchronized ZMServiceHubEventCallback getInstance() {
        if (instance == null) {
            instance = new ZMServiceHubEventCallback();
        }
        // A failed nativeInit is logged and leaves the handle zero, so each later getInstance call
        // tries again.
        if (!instance.initialized()) {
            instance.initialize();
        }
        return instance;
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    public void initialize() {
        try {
            // If nativeInit throws, the assignment never happens and the previous handle value
            // stays.
            mNativeHandle = nativeInit();
        } catch (Throwable th) {
            LogHelper.error(TAG, th, "init ZMServiceHubEventCallback failed");
        }
    }

    public void unInitialize() {
        try {
            // The handle is cleared only after nativeUnInit returns, so a throw leaves it nonzero
            // and getInstance will not reinitialize.
            nativeUnInit();
            mNativeHandle = 0;
        } catch (Throwable th) {
            LogHelper.error(TAG, th, "unInit ZMServiceHubEventCallback failed");
        }
    }

    public void onServiceHubEvent(byte[] actionEvent) {
        LogHelper.i(TAG, "onServiceHubEvent, actionEvent length:" + actionEvent.length);
        try {
            // Bytes that fail to parse are logged and the event is dropped; ZrManager is not
            // called.
            PTAppProtos.ServiceHubActionEvent prot = PTAppProtos.ServiceHubActionEvent.parseFrom(actionEvent);
            ZrManager.getInstance().onServiceHubActionEvent(prot);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.error(TAG, e, "[onServiceHubEvent]");
        }

    }

    /**
     * init ZMServiceHubEventCallback
     */
    private native long nativeInit();

    /**
     * unInit ZMServiceHubEventCallback
     */
    private native void nativeUnInit();
}
