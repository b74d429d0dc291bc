/*
 * Service interface giving an integer threshold and limit per config item, resolved through the
 * Services registry.
 */
package us.zoom.apm.apis.export;

import us.zoom.android.spi.Services;
import us.zoom.android.spi.core.SpiService;

public interface ApmConfigProvider extends SpiService {

    int getThreshold(int item);
    int getLimit(int item);

    public static final class ApmConfigProviderHolder {
        static final ApmConfigProviderHolder INSTANCE = new ApmConfigProviderHolder();

        private ApmConfigProviderHolder() {}

        public final ApmConfigProvider getService() {
            // Mask 2 leaves the second getImpl$default argument at its default. The cast lets a
            // null result through, but throws ClassCastException for a wrongly typed one.
            Object impl$default = Services.getImpl$default(ApmConfigProvider.class, null, new Object[0], 2, null);
            return (ApmConfigProvider)impl$default;
        }
    }

    public static final ApmConfigProvider.ApmConfigProviderHolder holder = ApmConfigProvider.ApmConfigProviderHolder.INSTANCE;

    /**
     * Does no caching itself; each call goes through the holder to Services.
     */
    static ApmConfigProvider getOrCreate() {
        return holder.getService();
    }

}
