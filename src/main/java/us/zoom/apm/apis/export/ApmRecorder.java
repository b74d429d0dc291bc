/*
 * Service interface that stores and reads long values keyed by an int and reports whether it is
 * enabled. getInstance looks up the implementation via Services on every call.
 */
package us.zoom.apm.apis.export;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.android.spi.Services;
import us.zoom.android.spi.core.SpiService;

public interface ApmRecorder extends SpiService {

    void recordValue(int param, long value);

    long getValue(int param);

    boolean isEnabled();


    public final static class ApmRecorderHolder {
        static final ApmRecorderHolder INSTANCE = new ApmRecorderHolder();

        public final ApmRecorder getService() {
            // Mask 2 leaves the second getImpl$default argument at its default. The cast turns an
            // implementation of the wrong type into ClassCastException.
            Object impl$default = Services.getImpl$default(ApmRecorder.class, null, new Object[0], 2, (Object)null);
            return (ApmRecorder)impl$default;
        }

        // Body of an inline reified function; it cannot be called directly.
        public final <T extends ApmRecorder> T getTypedService() {
            Services services = Services.INSTANCE;
            Intrinsics.throwUndefinedForReified();
            throw null;
        }

        private ApmRecorderHolder() {
        }
    }

    /**
     * An interface field, so it is implicitly public, static and final, and shared by all callers.
     */
    static final ApmRecorderHolder holder = ApmRecorderHolder.INSTANCE;


    static ApmRecorder getInstance() {
        return holder.getService();
    }
}
