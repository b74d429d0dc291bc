package us.zoom.xbinder;

import androidx.annotation.Nullable;

import us.zoom.android.spi.Services;
import us.zoom.android.spi.core.SpiService;

/**
 * This process as a client of the other processes' services. The app runs every business line (the
 * platform and the meeting) in its one process, so the service a "remote" process offers is the
 * implementation registered for the type in this process.
 */
public final class ClientIdentity {

    public static final ClientIdentity INSTANCE = new ClientIdentity();

    /** Off unless set: calls then go out as described by their methods' call annotations. */
    private volatile boolean enabled = false;

    private ClientIdentity() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** This process's id as a client of the others: its process name. */
    public static String getId() {
        return XBinderGlobalKt.getProcessName();
    }

    /**
     * The service of the given type that the named process offers, or null when none is registered.
     * The process name, the call options and the timeout (seconds) matter only across processes.
     */
    @Nullable
    public static <T extends SpiService> T getRemoteService(Class<T> type, String processName, @Nullable Object options,
            @Nullable Object callback, @Nullable Object errorHandler, int flags, int timeoutSeconds,
            @Nullable Object extras) {
        return Services.getImpl(type);
    }
}
