/*
 * Captures the arguments of one ComposeContent.content call so that Compose can run it again as a
 * Function2 of composer and changed flags. invoke replays the stored values with the composer it
 * receives and always returns VoidResult.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final boolean enabled;
    /**
     * Changed-flags word captured with the other arguments. invoke ORs in bit 1 before passing it
     * through ChangedFlags.update, so a flags value of 4 is sent on as ChangedFlags.update(5).
     */
    public final int flags;
    public final Modifier modifier;
    public final ComposableContent state;
    public final ContentStyle style;
    public final Function1 onChange;
    public final boolean readOnly;

    public ComposeContentLambda(boolean enabled, Function1 onChange, Modifier modifier, ComposableContent state, boolean readOnly, ContentStyle style, int flags) {
        this.enabled = enabled;
        this.onChange = onChange;
        this.modifier = modifier;
        this.state = state;
        this.readOnly = readOnly;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        ComposeContent.content(this.enabled, this.onChange, this.modifier, this.state, this.readOnly, this.style, (Composer) composer, ChangedFlags.update(this.flags | 1));
        return VoidResult.INSTANCE;
    }
}
