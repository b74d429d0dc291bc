/*
 * Receives headset events and relays them to the listeners registered in JabraDeviceManager. Each
 * relay logs an entry line, then a begin and end pair around the fan-out. Button events are
 * relayed with a fixed button id, while failure and progress codes pass through unchanged. Two
 * events also consult JabraDeviceManager.sdk: a mode update logs whether it is in SDK mode, and
 * values-read tries to switch it into SDK mode before listeners are told. All state is read from
 * JabraDeviceManager's static listeners and sdk fields.
 */
package unnamed;

import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Forwards headset callbacks to every listener in JabraDeviceManager.listeners and brackets each
 * fan-out with begin and end log lines. Each listener is cast to JabraHeadsetListener, so a
 * listener of any other type would throw ClassCastException partway through a dispatch, and the
 * listeners after it would not be notified.
 */
public final class JabraHeadsetDispatcher implements JabraHeadsetCallback {
    /**
     * The incoming id i is not forwarded; every listener receives button id 1, which the begin
     * line also reports.
     */
    @Override // unnamed.JabraHeadsetCallback
    public final void onButtonDown(final int i) {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onButtonDown");
        LogHelper.info("JabraDeviceManager", "performOnButtonDown begin:buttonId:1");
        // getAll() is read afresh at each dispatch, so registration changes made before this call
        // take effect. Listeners run on the caller's thread, in the order getAll() returns them.
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onButtonDown(1);
        }
        LogHelper.info("JabraDeviceManager", "performOnButtonDown end");
    }

    /**
     * As in onButtonDown, i is dropped and listeners get button id 1.
     */
    @Override // unnamed.JabraHeadsetCallback
    public final void onButtonUp(final int i) {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onButtonUp");
        LogHelper.info("JabraDeviceManager", "performOnButtonUp begin:buttonId:1");
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onButtonUp(1);
        }
        LogHelper.info("JabraDeviceManager", "performOnButtonUp end");
    }

    @Override // unnamed.JabraHeadsetCallback
    public final void onConnect() {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onConnect");
        LogHelper.info("JabraDeviceManager", "performOnConnect begin");
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onConnect();
        }
        LogHelper.info("JabraDeviceManager", "performOnConnect end");
    }

    /**
     * Unlike the button events, the failure code i reaches both log lines and every listener
     * unchanged.
     */
    @Override // unnamed.JabraHeadsetCallback
    public final void onConnectFailure(final int i) {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onConnectFailure\uff1acode" + i);
        LogHelper.info("JabraDeviceManager", "performOnConnectFailure begin:progressCode:" + i);
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onConnectFailure(i);
        }
        LogHelper.info("JabraDeviceManager", "performOnConnectFailure end");
    }

    /**
     * The progress code is forwarded as received, but only the begin line logs it.
     */
    @Override // unnamed.JabraHeadsetCallback
    public final void onConnectProgress(final int i) {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onConnectProgress");
        LogHelper.info("JabraDeviceManager", "performOnConnectProgress begin:progressCode:" + i);
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onConnectProgress(i);
        }
        LogHelper.info("JabraDeviceManager", "performOnConnectProgress end");
    }

    @Override // unnamed.JabraHeadsetCallback
    public final void onDisconnect() {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onDisconnect");
        LogHelper.info("JabraDeviceManager", "performOnDisconnect begin");
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onDisconnect();
        }
        LogHelper.info("JabraDeviceManager", "performOnDisconnect end");
    }

    /**
     * Same fixed button id 1 as the other button events, whatever i is.
     */
    @Override // unnamed.JabraHeadsetCallback
    public final void onDoubleTap(final int i) {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onDoubleTap");
        LogHelper.info("JabraDeviceManager", "performOnDoubleTap begin:buttonId:1");
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onDoubleTap(1);
        }
        LogHelper.info("JabraDeviceManager", "performOnDoubleTap end");
    }

    @Override // unnamed.JabraHeadsetCallback
    public final void onEnterpriseValuesRead() {
    }

    @Override // unnamed.JabraHeadsetCallback
    public final void onHeadsetLogChange(final String str) {
    }

    /**
     * Long press also relays id 1 regardless of i.
     */
    @Override // unnamed.JabraHeadsetCallback
    public final void onLongPress(final int i) {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onLongPress");
        LogHelper.info("JabraDeviceManager", "performOnLongPress begin:buttonId:1");
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onLongPress(1);
        }
        LogHelper.info("JabraDeviceManager", "performOnLongPress end");
    }

    @Override // unnamed.JabraHeadsetCallback
    public final void onModeUpdate() {
        // inSdkMode only feeds the log line. A null sdk is logged as false instead of failing, and
        // listeners are notified either way.
        BleScanner sdk = JabraDeviceManager.sdk;
        boolean inSdkMode;
        if (sdk != null) {
            if (sdk.isInSdkMode()) {
                inSdkMode = true;
            } else {
                inSdkMode = false;
            }
        } else {
            inSdkMode = false;
        }
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onModeUpdate, isInSdkMode:" + inSdkMode);
        LogHelper.info("JabraDeviceManager", "performOnModeUpdate begin");
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onModeUpdate();
        }
        LogHelper.info("JabraDeviceManager", "performOnModeUpdate end");
    }

    /**
     * The reason code is logged under two labels and forwarded to listeners unchanged.
     */
    @Override // unnamed.JabraHeadsetCallback
    public final void onModeUpdateFailure(final int i) {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onModeUpdateFailure,reasonCode" + i);
        LogHelper.info("JabraDeviceManager", "performOnModeUpdateFailure begin:errorCode:" + i);
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onModeUpdateFailure(i);
        }
        LogHelper.info("JabraDeviceManager", "performOnModeUpdateFailure end");
    }

    @Override // unnamed.JabraHeadsetCallback
    public final void onProximityChange(final int i) {
    }

    @Override // unnamed.JabraHeadsetCallback
    public final void onTap(final int i) {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onTap");
        LogHelper.info("JabraDeviceManager", "performOnTap begin:buttonId:1");
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onTap(1);
        }
        LogHelper.info("JabraDeviceManager", "performOnTap end");
    }

    @Override // unnamed.JabraHeadsetCallback
    public final void onValuesRead() {
        LogHelper.info("JabraDeviceManager", "JabraHeadsetListener, onValuesRead");
        // SDK mode is requested only when the manager reports the device connectable and sdk is
        // non-null with sdkModeAvailable set. This runs before the fan-out, so by the time
        // listeners get onValuesRead the request has already been made.
        if (JabraDeviceManager.isConnectable()) {
            // Any exception from enableSdkMode is logged and swallowed, so a failure there does
            // not stop listeners from receiving onValuesRead.
            try {
                BleScanner sdk = JabraDeviceManager.sdk;
                if (sdk != null && sdk.sdkModeAvailable) {
                    sdk.enableSdkMode();
                    LogHelper.info("JabraDeviceManager", "Jabra enableSDKMode");
                }
            } catch (Exception e) {
                LogHelper.error("JabraDeviceManager", "Jabra enableSDKMode,error: " + e);
            }
        }
        LogHelper.info("JabraDeviceManager", "performOnValuesRead begin");
        for (ListenerArrayProvider listener : JabraDeviceManager.listeners.getAll()) {
            ((JabraHeadsetListener) listener).onValuesRead();
        }
        LogHelper.info("JabraDeviceManager", "performOnValuesRead end");
    }
}
