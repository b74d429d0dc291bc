package us.zoom.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Service lookup under the name some callers use; see {@link ServiceBridge}. */
public final class ServiceRouter {

    private static final ServiceRouter INSTANCE = new ServiceRouter();

    private ServiceRouter() {
    }

    @NonNull
    public static ServiceRouter getInstance() {
        return INSTANCE;
    }

    @Nullable
    public <T> T getService(@Nullable Class<T> type) {
        return ServiceBridge.getInstance().getService(type);
    }
}
