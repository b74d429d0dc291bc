package us.zoom.bridge.core;

import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;

/** Service lookup under the name some callers use; see {@link ServiceBridge}. */
public final class ServiceRouter {

    private ServiceRouter() {
    }

    @Nullable
    public static <T> T getService(@Nullable Class<T> type) {
        return ServiceBridge.getInstance().getService(type);
    }
}
