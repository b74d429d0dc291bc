/*
 * Returns proxies to IPC services in the process named exactly after the app's package, by calling
 * ClientIdentity.getRemoteService once init has stored the application context; before that,
 * lookups log and return null.
 */
package us.zoom.component.support.other.ipc;

import android.content.Context;
import android.os.RemoteException;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import us.zoom.core.helper.LogHelper;
import us.zoom.xbinder.ClientIdentity;

/**
 * Remote service port for pt service.
 */
public final class PtRemotePort implements RemoteServiceProvider {
    public static final PtRemotePort INSTANCE = new PtRemotePort();
    public static final int MAX_CONNECTIONS = 8;
    /**
     * Static and set only by init; a later init replaces it.
     */
    private static Context appContext;

    private PtRemotePort() {
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public <T extends OtherIpcService> T getService(Class<T> type) throws RemoteException {
        Context context = appContext;
        if (context == null) {
            LogHelper.error("ZmRemotePTIpc", "getService: context is null, get service failed!!");
            return null;
        }

        // Differs from ConfRemotePort only in this process name, which here is the bare package
        // name with no suffix.
        return ClientIdentity.getRemoteService(type, context.getPackageName(), null, null, null, 0, 60, null);
    }

    @Override
    public <T extends OtherIpcService> T getService(KClass<T> binder) throws RemoteException {
        return getService(JvmClassMappingKt.getJavaClass(binder));
    }
}
