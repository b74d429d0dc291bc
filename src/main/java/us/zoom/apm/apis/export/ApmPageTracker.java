/*
 * Service interface for per-Fragment frame-rate tracking. It is told when a page is created,
 * resumed or paused, and returns an FpsRecord for a page. getInstance resolves the implementation
 * through the Services registry on each call, with no caching of its own.
 */
package us.zoom.apm.apis.export;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.android.spi.Services;
import us.zoom.android.spi.core.SpiService;

public interface ApmPageTracker extends SpiService {

    public static final class ApmPageTrackerHolder {
        static final ApmPageTrackerHolder INSTANCE = new ApmPageTrackerHolder();

        private ApmPageTrackerHolder() {}

        public final ApmPageTracker getService() {
            Object impl$default = Services.getImpl$default(ApmPageTracker.class, null, new Object[0], 2, null);
            return (ApmPageTracker)impl$default;
        }

        // Body of an inline reified function; it cannot be called directly.
        public final <T extends ApmPageTracker> T getTypedService() {
            Services services = Services.INSTANCE;
            // throwUndefinedForReified always throws, so the throw null below is never reached; it
            // only satisfies the compiler's need for a return path.
            Intrinsics.throwUndefinedForReified();
            throw null;
        }
    }

    void onPageCreated(Fragment page);

    void onPageResumed(Fragment page, boolean enableTrack);

    void onPagePaused(Fragment page);

    FpsRecord getPageRecord(Fragment page);

    public static final ApmPageTracker.ApmPageTrackerHolder holder = ApmPageTracker.ApmPageTrackerHolder.INSTANCE;

    static ApmPageTracker getInstance() {
        return holder.getService();
    }
}
