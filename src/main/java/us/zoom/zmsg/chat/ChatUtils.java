package us.zoom.zmsg.chat;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.interfaces.IConnectListener;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMConnectAlertView;

/**
 * The chat screens' actions on the messaging connection.
 */
public final class ChatUtils {

    private ChatUtils() {
    }

    /**
     * Tells listener how the messenger's connection stands now: a state for the connect alert, or
     * dismiss when it is connected.
     */
    public static void addConnectListener(@Nullable MessengerInstance messengerInst, @Nullable IConnectListener listener) {
        if (listener == null) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.isStreamConflict()) {
            listener.onConnectStateChanged(MMConnectAlertView.ConnectState.STREAM_CONFLICT);
        } else if (!zoomMessenger.isConnectionGood()) {
            listener.onConnectStateChanged(isNetworkAvailable()
                ? MMConnectAlertView.ConnectState.SERVICE_UNAVAILABLE
                : MMConnectAlertView.ConnectState.NETWORK_UNAVAILABLE);
        } else if (zoomMessenger.isInProxy()) {
            listener.onConnectStateChanged(MMConnectAlertView.ConnectState.IN_PROXY);
        } else {
            listener.dismiss();
        }
    }

    /**
     * Tries to connect again: without a network the listener hears NETWORK_UNAVAILABLE, else the
     * alert is dismissed and the messengers' own connect results follow.
     */
    public static void connect(@Nullable IConnectListener listener) {
        if (listener == null) {
            return;
        }
        if (isNetworkAvailable()) {
            listener.dismiss();
        } else {
            listener.onConnectStateChanged(MMConnectAlertView.ConnectState.NETWORK_UNAVAILABLE);
        }
    }

    public static void connectViaProxy(@Nullable MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.connectViaProxy();
        }
    }

    public static void reconnectPrimaryDomain(@Nullable MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.reconnectPrimaryDomain();
        }
    }

    private static boolean isNetworkAvailable() {
        Context context = ZmBaseApplication.getAppContext();
        return context != null && AudioTypeUtils.isNetworkAvailable(context);
    }
}
