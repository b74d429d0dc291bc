/*
 * Creates InitTask objects for the registry by matching the requested class against four known
 * initializer classes and calling that class's no-argument constructor. Construction arguments are
 * ignored.
 */
package us.zoom.android.spi.compiler;

import us.zoom.android.initializaition.InitTask;
import us.zoom.android.spi.core.Instantiator;
import us.zoom.unifywebview.spi.UnifyWebViewInitTaskHandler;
import us.zoom.zimmsg.init.BridgeServicesInitializer;
import us.zoom.zimmsg.init.ChatsInitializer;
import us.zoom.zimmsg.init.UiCallInitializer;

/**
 * 服务类工具
 */
public final class InitializationInstantiator implements Instantiator<InitTask> {

    @Override
    public InitTask instantiate(Class<? extends InitTask> cls, Object[] constructArgs) {
        if (cls == ChatsInitializer.class) {
            return new ChatsInitializer();
        } else if (cls == UnifyWebViewInitTaskHandler.class) {
            return new UnifyWebViewInitTaskHandler();
        } else if (cls == UiCallInitializer.class) {
            return new UiCallInitializer();
        } else if (cls == BridgeServicesInitializer.class) {
            return new BridgeServicesInitializer();
        }
        // Reached for any class not listed above; a new InitTask entry in GeneratedImplRegistry
        // needs its own branch here.
        return null;
    }

}
