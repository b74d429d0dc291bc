/*
 * Base class for one IPC port that feeds packets into native code and buffers what cannot be
 * delivered yet. Subclasses supply the log tag, the current peer pid and the actual transport in
 * doSendMessage. Outgoing messages that doSendMessage rejects are cached, and incoming packets are
 * cached while native code is not ready or the peer pid is unknown. Both queues are retried in
 * order before the next send or receive; the receive queue is also retried when
 * _setNativePortReady(true) arrives. initialize should run first, because the business pid and
 * extra passed to native calls come from it.
 */
package us.zoom.component.blbase.blcore.ipc;

import android.os.Process;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.LogHelper;

public abstract class IPCPort {
    /**
     * Messages doSendMessage rejected, kept in arrival order for retry.
     */
    private List<byte[]> mSendMessageBuff = new ArrayList<byte[]>();
    /**
     * Full packets, header included, whose delivery to native code failed.
     */
    private List<byte[]> mReceiveMessageBuff = new ArrayList<byte[]>();
    private boolean mNativePortReady = false;
    private int mPortType;
    /**
     * Zero until initialize and again after uninitialize.
     */
    private int mBusinessPID = 0;
    private String mExtra = null;

    public IPCPort(int portType) {
        mPortType = portType;
    }

    public abstract String getTag();
    public abstract int getCurPeerPid();
    public abstract boolean doSendMessage(byte[] message);

    /**
     * offset marks where the payload starts; callers pass HEADER_LENGTH so native code skips the
     * pid header.
     */
    private native void onMessageReceivedImpl(int portType, int businessPID, String extra, byte[] message, int offset);
    private native void onConnectedImpl(int portType, int businessPID, int peerPID, String extra);

    private native void nativeInit(int portType, int businessPID, String extra);
    private native void nativeUninit(int portType, int businessPID, String extra);

    public void initialize(int businessPID, String extra) {
        LogHelper.debug(getTag(), "initialize called, businessPID=" + businessPID + ", extra=" + extra, new Object[0]);
        mBusinessPID = businessPID;
        mExtra = extra;
        nativeInit(mPortType, mBusinessPID, mExtra);
    }

    public void initialize(int businessPID) {
        initialize(businessPID, null);
    }

    public void uninitialize(int businessPID, String extra) {
        LogHelper.debug(getTag(), "uninitialize called, businessPID=" + businessPID + ", extra=" + extra, new Object[0]);
        // Native code receives the pid and extra given here, not the stored ones; buffered
        // messages survive and only clearAllCachedMessages drops them.
        nativeUninit(mPortType, businessPID, extra);
        mBusinessPID = 0;
        mExtra = null;
    }

    public void uninitialize(int businessPID) {
        uninitialize(businessPID, null);
    }

    public void onConnected() {
        // Reports the subclass's current peer pid to native code.
        onConnectedImpl(mPortType, mBusinessPID, getCurPeerPid(), mExtra);
    }

    public boolean _sendMessage(byte[] message) {
        if (message == null)
            return false;
        LogHelper.debug(getTag(), "_sendMessage, message.length=" + message.length, new Object[0]);
        // Older cached messages are retried before the new one, and a new one that fails is
        // appended behind them. Example: with [A] cached, sending B retries A; if A and B both
        // fail the buffer becomes [A, B], but if only A fails B goes out ahead of it.
        flushBufferedSendingMessage();
        boolean res = doSendMessage(message);
        if (!res) {
            cacheSendingMessage(message);
        }
        return res;
    }

    public synchronized void _setNativePortReady(boolean isReady) {
        LogHelper.debug(getTag(), "_setNativePortReady called, ready=" + isReady, new Object[0]);
        mNativePortReady = isReady;
        if (isReady) {
            // Becoming ready replays packets that arrived while native code was unavailable.
            flushBufferedReceivingMessage();
        }
    }

    public synchronized void onMessageReceived(byte[] message) {
        // messages without payload beyond the header are ignored
        if (message == null || message.length <= IPCPacketCodec.HEADER_LENGTH)
            return;

        Pair<Integer, Integer> packetInfo = IPCPacketCodec.decodeHeader(message);
        int senderPid = packetInfo.first;
        int receiverPid = packetInfo.second;
        int myPid = Process.myPid();

        LogHelper.info(getTag(), "onMessageReceived, message.length=%d, senderPid=%d, receiverPid=%d, myPid=%d", message.length, senderPid, receiverPid, myPid);
        // Packets addressed to another process are dropped here, before any caching.
        if (receiverPid != myPid) {
            LogHelper.error(getTag(), "onMessageReceived return, I'm not the receiver");
            return;
        }
        // Earlier cached packets go first so native code sees them in arrival order.
        flushBufferedReceivingMessage();

        boolean res = onMessageReceivedInternal(message);
        if (!res) {
            cacheRecevingMessage(message);
        }
    }


    private boolean onMessageReceivedInternal(byte[] message) {
        // Returns false only when native code is not ready, the peer pid is unknown, or the native
        // call throws; the caller then caches or keeps the packet.
        if (!mNativePortReady) {
            LogHelper.error(getTag(), "onMessageReceivedInternal return false, !mNativePortReady");
            return false;
        }

        int peerPid = getCurPeerPid();
        if (peerPid <= 0) {
            LogHelper.error(getTag(), "onMessageReceivedInternal return false, peer isn't ready");
            return false;
        }

        try {
            Pair<Integer, Integer> packetInfo = IPCPacketCodec.decodeHeader(message);
            int senderPid = packetInfo.first;
            // A packet from a pid other than the current peer is discarded, yet still counts as
            // handled, so it is never cached.
            if (senderPid == peerPid) {
                onMessageReceivedImpl(mPortType, mBusinessPID, mExtra, message, IPCPacketCodec.HEADER_LENGTH);
                LogHelper.info(getTag(), "onMessageReceivedInternal end");
            } else {
                LogHelper.info(getTag(), "onMessageReceivedInternal ignored, invalid peerPid, senderPid=" + senderPid + ", peerPid=" + peerPid);
            }
            return true;
        } catch (Exception ex) {
            LogHelper.error(getTag(), ex, "onMessageReceivedInternal, exception");
        }
        return false;
    }

    private synchronized void cacheRecevingMessage(byte[] message) {
        mReceiveMessageBuff.add(message);
        LogHelper.debug(getTag(), "cacheRecevingMessage called, new cache size is:" + mReceiveMessageBuff.size(), new Object[0]);
    }

    private synchronized void cacheSendingMessage(byte[] message) {
        mSendMessageBuff.add(message);
        LogHelper.debug(getTag(), "cacheSendingMessage called, new cache size is:" + mSendMessageBuff.size(), new Object[0]);
    }

    /**
     * The only place both buffers are emptied without delivery.
     */
    public synchronized void clearAllCachedMessages() {
        LogHelper.debug(getTag(), "clearAllCachedMessages called", new Object[0]);
        mSendMessageBuff.clear();
        mReceiveMessageBuff.clear();
    }

    public void flushAllBufferedMessage() {
        // Pending received packets are replayed before pending sends.
        flushBufferedReceivingMessage();
        flushBufferedSendingMessage();
    }

    public synchronized void flushBufferedReceivingMessage() {
        if (mReceiveMessageBuff.isEmpty())
            return;

        LogHelper.info(getTag(), "flushBufferedReceivingMessage, size=%d", mReceiveMessageBuff.size());
        try {
            Iterator<byte[]> it = mReceiveMessageBuff.iterator();
            while(it.hasNext()) {
                byte[] msg = it.next();
                // Packets that still fail stay in place and the loop goes on; an exception ends
                // the pass and leaves the rest for the next flush.
                if (onMessageReceivedInternal(msg)) {
                    it.remove();
                }
            }
        } catch (Exception ex) {
            LogHelper.error(getTag(), ex, "flushBufferedReceivingMessage, exception");

        }
        LogHelper.info(getTag(), "flushBufferedReceivingMessage, end");
    }

    public synchronized void flushBufferedSendingMessage() {
        if (mSendMessageBuff.isEmpty())
            return;

        LogHelper.info(getTag(), "flushBufferedSendingMessage, size=%d", mSendMessageBuff.size());
        try {
            Iterator<byte[]> it = mSendMessageBuff.iterator();
            while(it.hasNext()) {
                byte[] msg = it.next();
                // A message that still fails stays queued; an exception from doSendMessage stops
                // this pass, keeping the remaining messages.
                if (doSendMessage(msg)) {
                    it.remove();
                }
            }
        } catch (Exception ex) {
            LogHelper.error(getTag(), ex, "flushBufferedSendingMessage, exception");
        }

        LogHelper.info(getTag(), "flushBufferedSendingMessage, end");
    }

    public int getBusinessPID() { return  mBusinessPID; }
}
