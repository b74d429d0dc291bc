/*
 * Stand-in for the native engine's side of the easy-IPC sockets (JNI entry points whose bodies live
 * in the engine's libraries, which can't be had). It keeps which sockets are connected and the data
 * sent on each, so a socket that is not connected sends nothing.
 */
package us.zoom.component.blbase.blcore.easyipc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class EasyIPCNative {

    /** One connected link, as the engine was told of it. */
    public static final class Link {
        public final long selfPid;
        public final long peerSocketId;
        public final long peerPid;
        public final String serverAddress;
        public final List<byte[]> sent = new ArrayList<>();

        Link(long selfPid, long peerSocketId, long peerPid, String serverAddress) {
            this.selfPid = selfPid;
            this.peerSocketId = peerSocketId;
            this.peerPid = peerPid;
            this.serverAddress = serverAddress;
        }
    }

    private static final Map<Long, Link> links = new ConcurrentHashMap<>();
    private static final AtomicLong nextSocketId = new AtomicLong(1);

    private EasyIPCNative() {
    }

    /** A new non-zero socket id on every call, whatever the server address. */
    public static long createSocketId(String serverAddress) {
        return nextSocketId.getAndIncrement();
    }

    public static void onSocketConnected(long selfSocketId, long selfPid, long peerSocketId, long peerPid,
                                         String serverAddress) {
        links.put(selfSocketId, new Link(selfPid, peerSocketId, peerPid, serverAddress));
    }

    public static void onSocketDisconnected(long selfSocketId, long selfPid, long peerSocketId, long peerPid,
                                            String serverAddress) {
        links.remove(selfSocketId);
    }

    /** Returns false when the socket is not connected, and the data is then dropped. */
    public static boolean sendData(long selfSocketId, byte[] data) {
        Link link = links.get(selfSocketId);
        if (link == null || data == null) {
            return false;
        }
        synchronized (link.sent) {
            link.sent.add(data.clone());
        }
        return true;
    }

    public static Link getLink(long selfSocketId) {
        return links.get(selfSocketId);
    }
}
