package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the one picture-in-picture controller of the process, built on first use.
 */
public final class PipControllerHolder {
    public static final PipControllerHolder INSTANCE = new PipControllerHolder();

    public final Lazy<PipController> controllerLazy = LazyKt.lazy(PipController::new);

    private PipControllerHolder() {
    }
}
