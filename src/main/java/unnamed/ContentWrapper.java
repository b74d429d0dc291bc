/*
 * Composable body that captures every argument of a surface draw call plus two change masks. Each
 * time invoke supplies a Composer, it replays SurfaceContent.draw with those arguments. Keeping
 * them in final fields lets the call be repeated later without the original caller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentWrapper implements Function2 {
    public final boolean $tabIndex;
    public final Function0 $shadowElevation;
    public final Modifier $modifier;
    public final SurfaceShape $shape;
    public final SurfaceStyle $tonalElevation$1;
    public final Border $tonalElevation;
    public final long backgroundColor;
    public final float elevation;
    public final InteractionHolder interactionSource;
    public final int $changed$iv;
    public final int $changed$iv$1;

    public ContentWrapper(boolean z, Function0 function0, Modifier modifier, SurfaceShape surfaceShape, SurfaceStyle surfaceStyle, Border border, long backgroundColor, float elevation, InteractionHolder interactionSource, int changed, int changed1) {
        this.$tabIndex = z;
        this.$shadowElevation = function0;
        this.$modifier = modifier;
        this.$shape = surfaceShape;
        this.$tonalElevation$1 = surfaceStyle;
        this.$tonalElevation = border;
        this.backgroundColor = backgroundColor;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.$changed$iv = changed;
        this.$changed$iv$1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Only the first mask gets its lowest bit set before update, so a stored 0b100 is passed
        // as 0b101; the second mask goes through as stored.
        int changed = ChangedFlags.update(this.$changed$iv | 1);
        int changed1 = ChangedFlags.update(this.$changed$iv$1);
        SurfaceContent.draw(this.$tabIndex, this.$shadowElevation, this.$modifier, this.$shape, this.$tonalElevation$1, this.$tonalElevation, this.backgroundColor, this.elevation, this.interactionSource, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
