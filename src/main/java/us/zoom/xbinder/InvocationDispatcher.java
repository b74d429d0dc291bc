/*
 * Turns a call on a proxied service interface into a MethodCallInfo and hands it to RpcCaller.call
 * for the process named by the request. The MethodCallInfo holds the calling process, the service
 * class name, method name, generic parameter types, arguments, tag, return type name and
 * description. The oneWay and hasValue flags are filled from method annotations only when
 * ClientIdentity reports itself disabled.
 */
package us.zoom.xbinder;

import android.os.RemoteException;

import java.lang.reflect.Method;

import us.zoom.xbinder.annotation.AsyncCall;
import us.zoom.xbinder.annotation.OnewayCall;
import us.zoom.xbinder.misc.DebugLog;

/**
 * Dispatches method invocations to remote RPC calls.
 *
 * <p>Converts local method calls into a {@link MethodCallInfo} and passes it to {@link RpcCaller}.</p>
 */
public final class InvocationDispatcher {

    public static final InvocationDispatcher INSTANCE = new InvocationDispatcher();

    private InvocationDispatcher() {
    }

    /**
     * The getClass calls throw NullPointerException before any work if service, method, options or
     * str is null.
     */
    public final <T> Object invokeRemote(Class<?> service, Method method, Object[] args, InvokeRequest<T> options, String str) throws RemoteException {
        service.getClass();
        method.getClass();
        options.getClass();
        str.getClass();
        MethodCallInfo callInfo = new MethodCallInfo();
        callInfo.setFromProcess(XBinderGlobalKt.getProcessName());
        callInfo.setClazz(service.getName());
        String name = method.getName();
        name.getClass();
        callInfo.setMethod(name);
        callInfo.setParamTypes(method.getGenericParameterTypes());
        callInfo.setArgs(args);
        callInfo.setTag(str);
        callInfo.setReturnType(method.getReturnType().getName());
        callInfo.setDescription(options.getTag());
        if (!ClientIdentity.INSTANCE.isEnabled()) {
            DebugLog debugLog = DebugLog.INSTANCE;
            debugLog.start();
            // oneWay reflects only AsyncCall, so a method that carries just OnewayCall gets oneWay
            // false but hasValue true.
            boolean async = method.getAnnotation(AsyncCall.class) != null;
            callInfo.oneWay = async;
            // set for async calls as well as for one-way calls
            if (!async) {
                async = method.getAnnotation(OnewayCall.class) != null;
            }
            callInfo.hasValue = async;
            debugLog.log("async annotation ");
        }
        // The sync flag is true only when the request's timeout field holds exactly 2; a local
        // proxy stores 4 there, so its remote-routed calls go as non-sync.
        return RpcCaller.INSTANCE.call(options.getName(), callInfo, options.getTimeoutMs() == 2);
    }
}
