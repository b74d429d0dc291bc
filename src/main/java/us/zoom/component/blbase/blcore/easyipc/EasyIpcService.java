package us.zoom.component.blbase.blcore.easyipc;

import us.zoom.component.support.other.ipc.OtherIpcService;

/**
 * What one business-line process asks of another for IPCManager's socket links; each call lands on
 * the peer's IPCManager.
 */
public interface EasyIpcService extends OtherIpcService {
    /**
     * Asks the peer to accept a socket from the caller's line; returns {peerSocketID, peerPID}, or
     * {-1, -1} when the peer has no server at the address.
     */
    long[] requestConnect(int businessLine, long socketID, long pid, String address);

    void notifyConnectDone(long callerSocketID, long peerSocketID);

    boolean requestDisconnect(long callerSocketID, long peerSocketID);

    void deliverMessage(long callerSocketID, long peerSocketID, byte[] data);
}
