package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;

/**
 * Looks a service up on the service bridge for a caller that can do without it: when no service of
 * the type is registered, the caller's tag and step are logged and null is returned.
 */
public final class ServiceLogHelper {

    private ServiceLogHelper() {
    }

    @Nullable
    public static <T> T getServiceWithLog(@NonNull String tag, @NonNull String step, @Nullable Object[] args,
            @NonNull Class<T> type) {
        T service = ServiceBridge.getInstance().getService(type);
        if (service == null) {
            LogHelper.warn(tag, step + ": no " + type.getSimpleName(), args == null ? new Object[0] : args);
        }
        return service;
    }
}
