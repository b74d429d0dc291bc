package us.zoom.zmsg.util;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.MMConnectAlertView;

/**
 * The last connection state the connect alerts reported, kept for the whole process so that a
 * new alert (or one coming back to the front) can show it again.
 */
public final class ConnectStateManager {

    private static final ConnectStateManager INSTANCE = new ConnectStateManager();

    private int connectState = MMConnectAlertView.ConnectState.NONE;

    private ConnectStateManager() {
    }

    @NonNull
    public static ConnectStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getConnectState() {
        return connectState;
    }

    public synchronized void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public synchronized void resetConnectState() {
        connectState = MMConnectAlertView.ConnectState.NONE;
    }
}
