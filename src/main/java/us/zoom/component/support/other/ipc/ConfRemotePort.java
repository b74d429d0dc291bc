/*
 * Returns proxies to IPC services in the conf process, whose name is built from the package name
 * and ":conf", by calling ClientIdentity.getRemoteService. init must run before any lookup.
 */
package us.zoom.component.support.other.ipc;

import android.content.Context;
import android.os.RemoteException;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.xbinder.ClientIdentity;

/**
 * Remote service port for conf service.
 */
public final class ConfRemotePort implements RemoteServiceProvider {
    public static final ConfRemotePort INSTANCE = new ConfRemotePort();
    public static final int MAX_CONNECTIONS = 8;
    /**
     * Static, so a single init serves every caller; it holds only the application context, so an
     * Activity passed to init is not kept.
     */
    private static Context appContext;

    private ConfRemotePort() {
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public <T extends OtherIpcService> T getService(Class<T> type) throws RemoteException {
        Context context = appContext;
        // Before init, lookups log and return null instead of throwing.
        if (context == null) {
            LogHelper.error("ZmRemoteConfPort", "getService: context is null, get service failed!!");
            return null;
        }

        String processName = BundleFactory.concat(context.getPackageName(), ":conf");
        return ClientIdentity.getRemoteService(type, processName, null, null, null, 0, 60, null);
    }

    @Override
    public <T extends OtherIpcService> T getService(KClass<T> binder) throws RemoteException {
        return getService(JvmClassMappingKt.getJavaClass(binder));
    }
}
