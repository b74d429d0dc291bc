/*
 * Method handler behind each generated service proxy. It routes every intercepted call by the
 * method's declaring class, and calls that go to InvocationDispatcher are sent over RPC. When that
 * remote path throws an XBinderException whose code is not 1, the same method is invoked
 * reflectively on a local handler, on the request's preset result or on a created fallback. Only
 * invoke types 2 and 4 are accepted.
 */
package us.zoom.xbinder;

import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import us.zoom.interceptor.MethodHandler;
import us.zoom.xbinder.misc.DebugLog;

public final class ServiceProxyFactory$newProxy$1$1 implements MethodHandler {
    final InvokeRequest request;
    final InvokeRequest options;
    private final ProxyHandle config;
    private final Lazy localBehaviors;

    /**
     * The ProxyHandle is built eagerly from the request type and the options' name and tag; the
     * ServiceProxy is deferred until a RemoteCallable method is first called.
     */
    public ServiceProxyFactory$newProxy$1$1(InvokeRequest request, InvokeRequest invokeRequest) {
        this.request = request;
        this.options = invokeRequest;
        this.config = new ProxyHandle(request.getType(), invokeRequest.getName(), invokeRequest.getTag());
        this.localBehaviors = LazyKt.lazy(
                new ServiceProxyFactory$newProxy$1$1$LOCAL_BEHAVIORS$2(request, this, invokeRequest));
    }

    @Override
    public Object intercept(Object obj, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException, XBinderException {
        Object result = null;
        method.getClass();
        DebugLog debugLog = DebugLog.INSTANCE;
        debugLog.start();
        XBinderGlobalKt.getLogger().debug("xbinder", "onInvoke: " + method.getName() + "(" + (args != null ? Arrays.toString(args) : null) + ")");
        debugLog.log("logger onInvoke ");
        InvokeRequest request = this.request;
        InvokeRequest options = this.options;
        Class declaringClass = method.getDeclaringClass();
        Object caller2;
        // Object methods go to the handle, behavior methods to the local behaviors, the rest is remote
        if (Intrinsics.areEqual(declaringClass, Object.class)) {
            caller2 = this.config;
        } else if (Intrinsics.areEqual(declaringClass, RemoteCallable.class)) {
            caller2 = getLocalBehaviors();
        } else {
            caller2 = InvocationDispatcher.INSTANCE;
        }
        // The request's timeout field is read as the invoke type: newLocalProxy stores 4 there,
        // and any value other than 2 or 4 ends in IllegalArgumentException.
        int invokeType = request.getTimeoutMs();
        if (invokeType == 2 || invokeType == 4) {
            InvocationDispatcher dispatcher = InvocationDispatcher.INSTANCE;
            if (Intrinsics.areEqual(caller2, dispatcher)) {
                try {
                    if (false) {
                        throw (XBinderException) null;
                    }
                    return dispatcher.invokeRemote(request.getType(), method, args, options, this.config.getProxyId());
                } catch (XBinderException e) {
                    // Code 1 is passed on to the proxy's caller unchanged; every other code
                    // continues below with a local target.
                    if (e.getCode() == 1) {
                        throw e;
                    }
                    // remote call failed: fall back to a local handler
                    caller2 = HandlerRegistry.INSTANCE.getOrCreate(options.getName(), this.config.getProxyId(), options.getType(), options.getArgs(), options.getExtra());
                    // The targets are tried in this order: the registered handler for this process
                    // and proxy id, then the request's preset result, then an object that
                    // createFallback makes for the service type.
                    if (caller2 == null) {
                        caller2 = options.getResult();
                        if (caller2 == null) {
                            caller2 = XBinderGlobalKt.createFallback(options.getType());
                        }
                    }
                }
            } else if (Intrinsics.areEqual(method.getDeclaringClass(), RemoteCallable.class) && !(caller2 instanceof RemoteCallable)) {
                return null;
            }
            Logger2 logger = XBinderGlobalKt.getLogger();
            boolean z = caller2 instanceof RemoteCallable;
            logger.debug("xbinder", "caller is " + caller2 + ", is instance of IProxyBehaviors? " + z);
            Logger2 logger2 = XBinderGlobalKt.getLogger();
            Class<?> declaringClass2 = method.getDeclaringClass();
            logger2.debug("xbinder", method + " declaringClass is " + declaringClass2);
            if (args != null) {
                // Copying args means the target never receives the array the proxy was handed;
                // null args stands for a method with no parameters.
                result = method.invoke(caller2, Arrays.copyOf(args, args.length));
            } else {
                result = method.invoke(caller2, null);
            }
            return result;
        }
        Intrinsics.throwIllegalArgument("unknown invoke type " + request.getTimeoutMs());
        return null;
    }

    private final ServiceProxy getLocalBehaviors() {
        return (ServiceProxy) this.localBehaviors.getValue();
    }

    /**
     * Static accessor through which the lazy initializer reads the private ProxyHandle.
     */
    public static final ProxyHandle getConfig(ServiceProxyFactory$newProxy$1$1 handler) {
        return handler.config;
    }
}
