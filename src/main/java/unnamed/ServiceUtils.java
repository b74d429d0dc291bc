package unnamed;

import androidx.fragment.app.Fragment;

/** The service of a type for a fragment, typed; see {@link ListUtils#findService}. */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static <T> T getService(Fragment fragment, Class<T> type) {
        return type.cast(ListUtils.findService(fragment, type));
    }
}
