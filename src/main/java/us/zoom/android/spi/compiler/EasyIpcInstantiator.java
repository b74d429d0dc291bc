/*
 * Creates EasyIpcService objects for the registry; it recognises only EasyIpcImpl and builds it
 * with its no-argument constructor.
 */
package us.zoom.android.spi.compiler;

import us.zoom.android.spi.core.Instantiator;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcImpl;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcService;

/**
 * 服务类工具
 */
public final class EasyIpcInstantiator implements Instantiator<EasyIpcService> {

    @Override
    public EasyIpcService instantiate(Class<? extends EasyIpcService> cls, Object[] constructArgs) {
        // The class identity decides; construction arguments are ignored and any other class
        // yields null.
        return cls == EasyIpcImpl.class ? new EasyIpcImpl() : null;
    }

}
