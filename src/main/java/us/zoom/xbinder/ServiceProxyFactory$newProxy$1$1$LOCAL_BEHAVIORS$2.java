/*
 * Lazy initializer for a proxy's local behavior object: on first use it builds a ServiceProxy from
 * the request's name and type, the handler's ProxyHandle proxy id and the options' tag.
 */
package us.zoom.xbinder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ServiceProxyFactory$newProxy$1$1$LOCAL_BEHAVIORS$2 extends Lambda implements Function0 {
    final InvokeRequest $this_run;
    final ServiceProxyFactory$newProxy$1$1 this$0;
    final InvokeRequest $options;

    public ServiceProxyFactory$newProxy$1$1$LOCAL_BEHAVIORS$2(InvokeRequest thisRun, ServiceProxyFactory$newProxy$1$1 handler,
            InvokeRequest options) {
        super(0);
        $this_run = thisRun;
        this$0 = handler;
        $options = options;
    }

    @Override
    public final ServiceProxy invoke() {
        return new ServiceProxy($this_run.getName(), $this_run.getType(),
                ServiceProxyFactory$newProxy$1$1.getConfig(this$0).getProxyId(), $options.getTag());
    }
}
