/*
 * Builds dynamic service proxies through Interceptors. Each proxy is backed by a
 * ServiceProxyFactory$newProxy$1$1 handler that receives the same InvokeRequest as both request
 * and options. newLocalProxy marks the request ready and sets invoke type 4 before building.
 * newProxy builds with the request as given, makes one remote call through the proxy's RemoteProxy
 * interface and stores the returned value as the instance id.
 */
package us.zoom.xbinder;

import android.os.RemoteException;

import java.util.Arrays;

import us.zoom.interceptor.Interceptors;
import us.zoom.xbinder.misc.DebugLog;

/**
 * Factory for service proxies whose calls are handled by {@link ServiceProxyFactory$newProxy$1$1}.
 *
 * <p>Local proxies are created with invoke type 4, remote proxies are constructed on the
 * remote side right after creation.</p>
 */
public final class ServiceProxyFactory {

    public static final ServiceProxyFactory INSTANCE = new ServiceProxyFactory();

    private ServiceProxyFactory() {
    }

    private final <T> T createProxy(final InvokeRequest<T> request) {
        Class<?>[] interfaces;
        // RemoteProxy is added as an extra interface unless the service type already extends it,
        // so every proxy can be cast to RemoteProxy as newProxy does.
        if (!RemoteProxy.class.isAssignableFrom(request.getType())) {
            interfaces = new Class[]{RemoteProxy.class, request.getType()};
        } else {
            interfaces = new Class[]{request.getType()};
        }

        Object newProxy = Interceptors.of(null)
                .setExtraInterfaces((Class[]) Arrays.copyOf(interfaces, interfaces.length))
                .setHandler(new ServiceProxyFactory$newProxy$1$1(request, request))
                .build();
        newProxy.getClass();
        return (T) newProxy;
    }

    public final <T> T newLocalProxy(final InvokeRequest<T> request) {
        request.getClass();
        request.setReady(true);
        // 4 goes into the timeout field, which the handler reads as the invoke type that marks a
        // local proxy.
        request.setTimeoutMs(4);
        return createProxy(request);
    }

    public final <T> T newProxy(final InvokeRequest<T> request) throws RemoteException {
        request.getClass();
        DebugLog debugLog = DebugLog.INSTANCE;
        debugLog.start();
        Object proxy = createProxy(request);
        debugLog.log("new proxy");
        proxy.getClass();
        RemoteCallable target = (RemoteProxy) proxy;
        // The call runs through the new proxy's own handler with the request's args and extra; if
        // it throws, the proxy is never returned.
        target.setInstanceId(target.invokeRemote(request.getArgs(), request.getExtra()));
        debugLog.log("_$newConstructor_");
        return (T) proxy;
    }
}
