package us.zoom.component.blbase.blcore.easyipc;

/**
 * This process's side of the easy-IPC links: what another business line asks through
 * EasyIpcService lands on this process's IPCManager.
 */
public class EasyIpcImpl implements EasyIpcService {
    @Override
    public long[] requestConnect(int businessLine, long socketID, long pid, String address) {
        return IPCManager.INSTANCE.onRequestConnect(businessLine, socketID, pid, address);
    }

    @Override
    public void notifyConnectDone(long callerSocketID, long peerSocketID) {
        IPCManager.INSTANCE.onClientConnectDone(callerSocketID, peerSocketID);
    }

    @Override
    public boolean requestDisconnect(long callerSocketID, long peerSocketID) {
        return IPCManager.INSTANCE.onRequestDisconnect(callerSocketID, peerSocketID);
    }

    @Override
    public void deliverMessage(long callerSocketID, long peerSocketID, byte[] data) {
        IPCManager.INSTANCE.onMessageReceived(callerSocketID, peerSocketID, data);
    }
}
