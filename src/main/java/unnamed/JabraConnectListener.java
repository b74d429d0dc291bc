/*
 * Responds to headset changes only when Bluetooth is reported: it initialises JabraDeviceManager
 * and posts its connect call to that manager's main handler 300 ms later. SCO audio status is
 * ignored.
 */
package unnamed;

import android.content.Context;

import us.zoom.libtools.ZmBaseApplication;

public final class JabraConnectListener implements HeadsetStatusListener {
    @Override
    public final void onBluetoothScoAudioStatus(boolean connected) {
    }

    @Override
    public final void onHeadsetStatusChanged(boolean isWired, boolean isBluetooth) {
        if (isBluetooth) {
            Context context = ZmBaseApplication.getAppContext();
            // Without an application context, nothing is initialised or scheduled.
            if (context != null) {
                JabraDeviceManager.init(context);
                JabraDeviceManager.mainHandler.postDelayed(JabraDeviceManager::connect, 300L);
            }
        }
    }
}
