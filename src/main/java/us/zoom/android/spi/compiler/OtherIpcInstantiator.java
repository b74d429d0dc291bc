/*
 * Creates OtherIpcService objects for the registry; EasyIpcImpl is the only class it recognises.
 */
package us.zoom.android.spi.compiler;

import us.zoom.android.spi.core.Instantiator;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcImpl;
import us.zoom.component.support.other.ipc.OtherIpcService;

/**
 * 服务类工具
 */
public final class OtherIpcInstantiator implements Instantiator<OtherIpcService> {

    @Override
    public OtherIpcService instantiate(Class<? extends OtherIpcService> cls,
                                       Object[] constructArgs) {
        // Returns a new EasyIpcImpl on each call, the same class EasyIpcInstantiator builds for
        // EasyIpcService; any other class yields null.
        return cls == EasyIpcImpl.class ? new EasyIpcImpl() : null;
    }

}
