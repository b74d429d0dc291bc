package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Holds a coroutine scope on the main thread, made on first use ({@link PipManager#scopeHolder}).
 */
public final class LazyScopeHolder {
    public final Lazy<CoroutineScope> value = LazyKt.lazy(CoroutineScopeKt::MainScope);
}
