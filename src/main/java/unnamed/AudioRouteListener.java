package unnamed;

import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Carries out a route the ConnectionService route manager asks for (registered in its
 * secondaryListeners), e.g. on the telecom connection.
 */
public interface AudioRouteListener extends ListenerArrayProvider {
    /** The default route: earpiece, or the wired headset when one is plugged in. */
    void onSetEarpieceOrWired();

    void onSetSpeakerPhoneOn();

    void onSetEarpiece();

    void onSetWiredHeadset();

    void onSetBluetoothDevice();
}
