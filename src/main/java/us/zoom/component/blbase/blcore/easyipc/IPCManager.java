/*
 * Brokers socket-style connections between business-line processes through remote EasyIpcService
 * calls. Two thread-shared maps hold the state: sockets maps each local socket id to its
 * IpcSocket, and servers maps a listening address to its registry. A client calls connect, which
 * asks the other business lines in turn to accept the address. The accepting side runs
 * onRequestConnect, and both sides then learn of the link through notifyConnectDone and
 * onClientConnectDone. sendMessage and disconnect forward to the peer's service. Its incoming
 * calls land in onMessageReceived and onRequestDisconnect, which act only when the stored peer id
 * matches the caller.
 */
package us.zoom.component.blbase.blcore.easyipc;

import android.os.Process;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

import us.zoom.component.blbase.blcore.BLCoreMgr;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils;
import us.zoom.component.support.other.ipc.ConfRemotePort;
import us.zoom.component.support.other.ipc.PtRemotePort;
import us.zoom.component.support.other.ipc.RemoteServiceProvider;
import us.zoom.core.helper.LogHelper;

public final class IPCManager {

    public static final IPCManager INSTANCE = new IPCManager();
    /**
     * Milliseconds that notifyConnected sleeps before announcing a new connection.
     */
    private static final long TIMEOUT_MS = 10;
    public static final int MAX_SIZE = 8;
    private static final String TAG = "IPCManager";

    /**
     * Keyed by address; createServer overwrites any existing entry for the same address.
     */
    private static final ConcurrentHashMap<String, IpcSocketRegistry> servers = new ConcurrentHashMap<>();

    /**
     * Keyed by this side's own socket id: the caller's id on the client side, the generated id on
     * the server side.
     */
    private static final ConcurrentHashMap<Long, IpcSocket> sockets = new ConcurrentHashMap<>();

    private IPCManager() {
    }

    public final boolean connect(String address, long callerSocketID) throws RemoteException {
        int myBlIndex = BusinessLineUtils.instance.getBusinessLineIndex(BLCoreMgr.INSTANCE.getAppContext());
        long myPid = Process.myPid();
        LogHelper.debug(TAG, "connect called, address=" + address + ", socketID=" + callerSocketID + ", curBL=" + IZmBusinessLine.Companion.nameOf(myBlIndex) + ", myPID=" + myPid, new Object[0]);

        // Tries every business line except this one in enum order and stops at the first that
        // accepts; if none accepts, it returns false and stores nothing.
        for (IZmBusinessLine ibL : IZmBusinessLine.getEntries()) {
            final int otherBlIndex = ibL.ordinal();
            if (otherBlIndex == myBlIndex) {
                continue;
            }
            EasyIpcService remote = INSTANCE.getRemoteService(otherBlIndex);
            long[] result;
            // The reply must be exactly two longs, peer socket id then peer pid, the same layout
            // onRequestConnect returns.
            if (remote != null && (result = remote.requestConnect(myBlIndex, callerSocketID, myPid, address)) != null && result.length == 2) {
                long peerSocketID = result[0];
                long peerPID = result[1];
                // A socket id of -1 is the refusal onRequestConnect gives when no server exists
                // for the address, so the loop moves on to the next line.
                if (peerSocketID != -1) {
                    LogHelper.debug(TAG, "connect called, connect success, peerBL=" + ibL.name() + ", peerSocketID=" + peerSocketID + ", peerPID=" + peerPID, new Object[0]);
                    // Same argument order as in onRequestConnect: peer socket, own socket, peer
                    // pid, own pid, peer business line, address.
                    final IpcSocket ipcSocket = new IpcSocket(peerSocketID, callerSocketID, peerPID, myPid, otherBlIndex, address);
                    sockets.put(callerSocketID, ipcSocket);

                    // connect returns true before either side is told of the connection; the
                    // notifications run later on a new thread.
                    new Thread(() -> notifyConnected(remote, callerSocketID, peerSocketID, ipcSocket)).start();
                    return true;
                }
            }
        }
        return false;
    }

    private static final void notifyConnected(EasyIpcService remote, long callerSocketID, long peerSocketID, IpcSocket ipcSocket) {
        try {
            // An interrupted sleep is swallowed and both notifications still run.
            Thread.sleep(TIMEOUT_MS);
        } catch (Exception e) {
            // the short delay is best effort only
        }

        LogHelper.debug(TAG, "notify onConnected started", new Object[0]);
        // The remote side is notified first, then the local socket.
        remote.notifyConnectDone(callerSocketID, peerSocketID);
        ipcSocket.notifyConnected();
    }

    public final boolean disconnect(long socketID) throws RemoteException {
        LogHelper.debug(TAG, "disconnect called, socketID=" + socketID, new Object[0]);
        ConcurrentHashMap<Long, IpcSocket> socketMap = sockets;
        IpcSocket ipcSocket = socketMap.get(Long.valueOf(socketID));
        if (ipcSocket == null) {
            LogHelper.error(TAG, "disconnect failed, no socket found!");
            return false;
        }

        // Only Platform and Meeting peers resolve to a service, so sockets to any other line fail
        // here.
        EasyIpcService remote = getRemoteService(ipcSocket.getPeerBusinessLine());
        if (remote == null) {
            LogHelper.error(TAG, "disconnect failed, no remote service found!");
            return false;
        }

        // A RemoteException here propagates before the local socket is notified or removed;
        // otherwise the socket is closed and dropped whatever ret is.
        boolean ret = remote.requestDisconnect(ipcSocket.getSelfSocketId(), ipcSocket.getPeerSocketId());
        ipcSocket.notifyDisconnected();
        socketMap.remove(Long.valueOf(socketID));
        LogHelper.debug(TAG, "disconnect called, ret=" + ret, new Object[0]);
        return ret;
    }

    public final boolean onRequestDisconnect(long callerSocketID, long peerSocketID) {
        LogHelper.debug(TAG, "onRequestDisconnect called, fromSocketID=" + callerSocketID + ", toSocketID=" + peerSocketID, new Object[0]);
        ConcurrentHashMap<Long, IpcSocket> socketMap = sockets;
        // peerSocketID is this side's own socket id, the key in sockets; the stored peer must
        // equal the caller, so a mismatched id leaves every connection open.
        IpcSocket ipcSocket = socketMap.get(peerSocketID);
        if (ipcSocket == null || ipcSocket.getPeerSocketId() != callerSocketID) {
            LogHelper.error(TAG, "onRequestDisconnect failed, no socket found!");
            return false;
        }

        ipcSocket.notifyDisconnected();
        socketMap.remove(Long.valueOf(peerSocketID));
        return true;
    }

    public final boolean destroyServer(String address) {
        LogHelper.debug(TAG, "destroyServer called, address=" + address, new Object[0]);
        // Sockets already accepted through this address stay in sockets, and the call reports true
        // even when no server existed.
        servers.remove(address);
        return true;
    }

    public final boolean createServer(String address) {
        LogHelper.debug(TAG, "createServer called, address=" + address, new Object[0]);
        IpcSocketRegistry registry = new IpcSocketRegistry(address);
        servers.put(address, registry);
        return true;
    }

    public final boolean sendMessage(long socketID, byte[] data) throws RemoteException {
        // data must be non-null, since its length is read for the log.
        LogHelper.debug(TAG, "sendMessage called, socketID=" + socketID + ", dataSize=" + data.length, new Object[0]);
        IpcSocket ipcSocket = sockets.get(socketID);
        if (ipcSocket == null) {
            LogHelper.error(TAG, "sendMessage failed, no socket found!");
            return false;
        }

        EasyIpcService remote = getRemoteService(ipcSocket.getPeerBusinessLine());
        if (remote == null) {
            LogHelper.error(TAG, "sendMessage failed, no remote service found!");
            return false;
        }

        // Reports true once the remote call returns without throwing.
        remote.deliverMessage(ipcSocket.getSelfSocketId(), ipcSocket.getPeerSocketId(), data);
        return true;
    }

    public final long[] onRequestConnect(int businessLine, long socketID, long pid, String address) {
        LogHelper.debug(TAG, "onRequestConnect called, fromBL=" + IZmBusinessLine.Companion.nameOf(businessLine) + ", fromSocketID=" + socketID + ", fromPID=" + pid + ", address=" + address, new Object[0]);
        // A missing registry yields {-1, -1}, which connect treats as a refusal.
        IpcSocketRegistry registry = servers.get(address);
        if (registry == null) {
            LogHelper.debug(TAG, "onRequestConnect failed, no server", new Object[0]);
            return new long[]{-1L, -1L};
        }

        // The natively created id becomes this side's own socket id and its key in sockets, and it
        // is returned together with this pid.
        long newSocketID = EasyIPCNative.createSocketId(address);
        long serverPid = Process.myPid();
        IpcSocket ipcSocket = new IpcSocket(socketID, newSocketID, pid, serverPid, businessLine, address);

        registry.addSocket(ipcSocket);
        sockets.put(newSocketID, ipcSocket);
        return new long[]{newSocketID, serverPid};
    }

    /**
     * Acts only when the stored socket's peer id matches the caller's id. Mismatched calls are
     * dropped without any error.
     */
    public final void onClientConnectDone(long callerSocketID, long peerSocketID) {
        LogHelper.debug(TAG, "onClientConnectDone called, fromSocketID=" + callerSocketID + ", toSocketID=" + peerSocketID, new Object[0]);
        IpcSocket ipcSocket = sockets.get(peerSocketID);
        if (ipcSocket != null && ipcSocket.getPeerSocketId() == callerSocketID) {
            ipcSocket.notifyConnected();
        }
    }

    public final void onMessageReceived(long callerSocketID, long peerSocketID, byte[] data) {
        LogHelper.debug(TAG, "onMessageReceived called, fromSocketID=" + callerSocketID + ", toSocketID=" + peerSocketID + ", data.size=" + data.length, new Object[0]);
        IpcSocket ipcSocket = sockets.get(peerSocketID);
        // Data reaches the socket only when the stored peer id matches the caller; any other call
        // is dropped without an error.
        if (ipcSocket != null && ipcSocket.getPeerSocketId() == callerSocketID) {
            ipcSocket.sendData(data);
        }
    }

    private final EasyIpcService getRemoteService(int businessLineId) throws RemoteException {
        RemoteServiceProvider remotePort = null;
        // Platform maps to the Pt port and Meeting to the Conf port; any other id returns null.
        if (businessLineId == IZmBusinessLine.Platform.ordinal()) {
            remotePort = PtRemotePort.INSTANCE;
        } else if (businessLineId == IZmBusinessLine.Meeting.ordinal()) {
            remotePort = ConfRemotePort.INSTANCE;
        }

        if (remotePort != null) {
            return remotePort.getService(EasyIpcService.class);
        }
        return null;
    }
}
