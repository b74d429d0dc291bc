package us.zoom.sdk;

public interface IDirectShareServiceHelperEvent {

    /**
     * handler answers the room's request when status asks for a meeting number or a pairing code.
     */
    void onDirectShareStatusUpdate(DirectShareStatus status, IDirectShareViaMeetingIDOrPairingCodeHandler handler);
}
