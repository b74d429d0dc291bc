/*
 * Static entry points that pass each IPC call (creating or destroying a server, connecting,
 * disconnecting, sending a message) straight to the IPCManager singleton and return its boolean
 * result unchanged. Connect, Disconnect and SendMessage all take the same long userContext
 * argument.
 */
package us.zoom.reflection.utils;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import us.zoom.component.blbase.blcore.easyipc.IPCManager;

public class IPCManagerReflection {
    private static final String TAG = "IPCManagerReflection.java";

    /**
     * Only Connect takes both an info string and a user context; a RemoteException from the
     * manager reaches the caller unhandled.
     */
    public static boolean Connect(@Nullable String info, long userContext) throws RemoteException {
        return IPCManager.INSTANCE.connect(info, userContext);
    }

    public static boolean CreateServer(@Nullable String localInfo) {
        return IPCManager.INSTANCE.createServer(localInfo);
    }

    public static boolean DestroyServer(@Nullable String localInfo) {
        return IPCManager.INSTANCE.destroyServer(localInfo);
    }

    public static boolean Disconnect(long userContext) throws RemoteException {
        return IPCManager.INSTANCE.disconnect(userContext);
    }

    public static boolean SendMessage(long userContext, @Nullable byte[] message) throws RemoteException {
        return IPCManager.INSTANCE.sendMessage(userContext, message);
    }
}
