package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the picture-in-picture floating window owner of the process, built on first use.
 */
public final class PipOwnerHolder {
    public static final Lazy<FloatingWindowOwner> owner = LazyKt.lazy(FloatingWindowOwner::new);

    private PipOwnerHolder() {
    }
}
