/*
 * Turns stored enabled, reverse, shape and onChange values into a Compose Modifier by passing
 * them, with a theme read through fj2.a and an interaction source, to h28.b.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class ThemedModifierFactory implements z32 {
    public final boolean enabled;
    public final boolean reverse;
    public final su4 shape;
    public final Function1 onChange;

    public ThemedModifierFactory(boolean enabled, boolean reverse, su4 shape, Function1 onChange) {
        this.enabled = enabled;
        this.reverse = reverse;
        this.shape = shape;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object flags) {
        Modifier modifierObj = (Modifier) modifier;
        Composer composerObj = (Composer) composer;
        ((Integer) flags).intValue();
        i52 ic = (i52) composerObj;
        ic.X(290332169);
        ej2 theme = (ej2) ic.j(fj2.a);
        np3 interactionSource;
        // For a jj2 theme the interaction source is null; otherwise it is the value from ic.L(),
        // or a new one from MessageFormatter.rememberInteractionSource when that value equals
        // bq0.a.
        if (theme instanceof jj2) {
            ic.X(-778338818);
            ic.p(false);
            interactionSource = null;
        } else {
            ic.X(-778206200);
            Object objS = ic.L();
            interactionSource = (np3) (objS == bq0.a ? MessageFormatter.rememberInteractionSource(ic) : objS);
            ic.p(false);
        }
        Modifier mod = h28.b(pm3.p, this.enabled, interactionSource, theme, this.reverse, this.shape, this.onChange);
        ic.p(false);
        return mod;
    }
}
