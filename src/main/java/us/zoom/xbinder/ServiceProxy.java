/*
 * RemoteCallable standing in for a service class that lives in another process. Calls are routed
 * by serviceName, and proxyKey is sent as the call tag. invokeRemote asks that process to create
 * the handler through a _$newConstructor_ call. ServiceProvider's stub answers that call with a
 * token string, or with null when no factory produced an instance. bindCallback sends
 * _$bindCallbackProxy_ and treats a null reply as false. The instance id is the only mutable
 * field; setInstanceId can change it after construction.
 */
package us.zoom.xbinder;

import android.os.RemoteException;

import java.lang.reflect.Type;

public final class ServiceProxy implements RemoteCallable {
    public ServiceProxy(final String serviceName, final Class<?> serviceClass, final String proxyKey, final String instanceId) {
        this.serviceName = serviceName;
        this.serviceClass = serviceClass;
        this.proxyKey = proxyKey;
        this.instanceId = instanceId;
    }

    @Override
    public String invokeRemote(Object[] paramTypes, Object[] args) throws RemoteException {
        final MethodCallInfo callInfo = new MethodCallInfo();
        callInfo.setClazz(serviceClass.getName());
        callInfo.setMethod("_$newConstructor_");
        callInfo.setArgs(args);
        // The cast requires the runtime type of paramTypes to be a Type array; any other array
        // type throws ClassCastException.
        callInfo.setParamTypes((Type[]) paramTypes);
        callInfo.setReturnType("boolean");
        callInfo.setTag(proxyKey);
        return (String) RpcCaller.INSTANCE.call(serviceName, callInfo, false);
    }

    @Override
    public boolean isLocal() {
        return RemoteCallable.super.isLocal();
    }

    @Override
    public boolean bindCallback(String callbackBinder) throws RemoteException {
        final MethodCallInfo callInfo = new MethodCallInfo();
        callInfo.setClazz(serviceClass.getName());
        callInfo.setMethod("_$bindCallbackProxy_");
        callInfo.setReturnType("boolean");
        callInfo.setTag(proxyKey);
        final Object call = RpcCaller.INSTANCE.call(serviceName, callInfo, false);
        Boolean b = (Boolean) call;
        // A null reply is unboxed as false instead of throwing.
        return b != null ? (boolean) b : false;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getInstanceId() {
        return instanceId;
    }

    @Override
    public boolean isBinderAlive() {
        return false;
    }

    @Override
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public static final int SIZE = 8;

    private final String serviceName;

    private final Class<?> serviceClass;

    private final String proxyKey;

    private String instanceId;
}
