/*
 * Client-side handle for one proxy of a remote service. The constructor gives it a random UUID.
 * equals compares by identity. When the handle is garbage collected and has an instance id,
 * finalize sends a one-way _$unregisterInstance_ call to the anchor process, with the id as the
 * description. ServiceProvider's stub handles that call by removing the instance from
 * HandlerRegistry under the caller's process name.
 */
package us.zoom.xbinder;

import android.os.RemoteException;

import java.util.Objects;
import java.util.UUID;


public final class ProxyHandle {
    public ProxyHandle(final Class<?> serviceClass, final String anchor, final String instanceId) {
        this.serviceClass = serviceClass;
        this.anchor = anchor;
        this.instanceId = instanceId;
        proxyId = UUID.randomUUID().toString();
    }

    public final String getProxyId() {
        return proxyId;
    }

    @Override
    public boolean equals(final Object o) {
        return o == this;
    }

    @Override
    public final void finalize() throws RemoteException {
        if (instanceId == null) {
            return;
        }
        final MethodCallInfo callInfo = new MethodCallInfo();
        callInfo.setClazz(serviceClass.getName());
        callInfo.setMethod("_$unregisterInstance_");
        callInfo.setReturnType("boolean");
        callInfo.setTag(null);
        callInfo.setDescription(instanceId);
        // hasValue and oneWay are both set before the call goes to RpcCaller, so the unregister
        // request is sent without waiting for a reply.
        callInfo.hasValue = true;
        callInfo.oneWay = true;
        RpcCaller.INSTANCE.call(anchor, callInfo, false);
    }

    @Override
    public String toString() {
        return "proxy of " + serviceClass.getName() + " @" + proxyId;
    }

    public static final int SIZE = 8;

    private final String anchor;

    private final String instanceId;

    private final String proxyId;

    private final Class<?> serviceClass;
}
