package us.zoom.internal.impl;

/**
 * The last network quality level the engine reported for one of the meeting's components (audio,
 * video or share), sending and receiving apart.
 */
public class NetworkStatusHolder {
    public int sendStatus;
    public int receiveStatus;

    /** Forgets both levels, as at the start of a meeting. */
    public void reset() {
        sendStatus = 0;
        receiveStatus = 0;
    }
}
