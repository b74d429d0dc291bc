package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;

/** Service lookup under the name some callers use; see {@link ServiceBridge}. */
public final class ZmRouter {

    private static final ZmRouter INSTANCE = new ZmRouter();

    private ZmRouter() {
    }

    @NonNull
    public static ZmRouter getInstance() {
        return INSTANCE;
    }

    @Nullable
    public <T> T getService(@Nullable Class<T> type) {
        return ServiceBridge.getInstance().getService(type);
    }
}
