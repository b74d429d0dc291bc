/*
 * Function2 adapter that, when invoked with a composer, renders toggle content from the helper,
 * using the enabled flag, options, listener and callbacks captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableInvoker2 implements Function2 {
    public final SharedHelper content;
    public final boolean enabled;
    public final ContentOptions options;
    public final ContentListener listener;
    public final ContentCallbacks callbacks;

    /**
     * changedFlags is accepted but not stored.
     */
    public ComposableInvoker2(SharedHelper content, boolean enabled, ContentOptions options, ContentListener listener, ContentCallbacks callbacks, int changedFlags) {
        this.content = content;
        this.enabled = enabled;
        this.options = options;
        this.listener = listener;
        this.callbacks = callbacks;
    }

    /**
     * Dereferences changed first, so a null argument throws NullPointerException before anything
     * is rendered.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The flags passed on come from a fixed constant, not from the caller's changed value.
        this.content.renderToggleContent(this.enabled, this.options, this.listener, this.callbacks, (Composer) composer, ChangedFlags.update(114822145));
        return Unit.INSTANCE;
    }

}
