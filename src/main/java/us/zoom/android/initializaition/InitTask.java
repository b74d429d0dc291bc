/*
 * A runnable initialization step for a given context type; by default it has no dependencies and
 * is enabled.
 */
package us.zoom.android.initializaition;

import java.util.Collections;
import java.util.List;

import us.zoom.android.spi.core.SpiService;

public interface InitTask<T extends InitContext> extends SpiService {
    default List<String> getDependencies() {
        return Collections.emptyList();
    }

    default boolean isEnabled() {
        return true;
    }

    void run(T t);
}
