/*
 * Captures every argument of a button render call so Compose can run it again later as a Function2
 * of (Composer, Int). Each invocation replays the stored arguments into ButtonComposable.render
 * with the composer it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeContentWrapper implements Function2 {
    public final Function0 content;
    public final boolean enabled;
    public final InteractionSourceHolder interactionSource;
    public final ButtonColors colors;
    public final ButtonElevation elevation;
    public final Modifier modifier;
    public final int flags;
    public final short mask;
    public final ButtonShape shape;

    public ComposeContentWrapper(Function0 function0, Modifier modifier, boolean z, InteractionSourceHolder interactionSource, ButtonColors colors, ButtonElevation elevation, ButtonShape shape, int i, int i2) {
        this.content = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.elevation = elevation;
        this.shape = shape;
        this.flags = i;
        // The cast keeps only the low 16 bits of i2.
        this.mask = (short) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the stored flags before ChangedFlags.update; the second invoke
        // argument is ignored, so every replay uses the flags captured at construction.
        int changed = ChangedFlags.update(flags | 1);
        ButtonComposable.render(this.content, this.modifier, this.enabled, this.interactionSource, this.colors, this.elevation, this.shape, composer, changed, this.mask);
        return Unit.INSTANCE;
    }
}
