/*
 * Captures the arguments of one ContentComposables.render call and replays that call when invoked
 * as a two-argument function with a Composer and an Integer, returning Unit each time.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableCallWrapper implements Function2 {
    public final ContentSource content;
    public final Modifier modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final long shadowColor;
    public final boolean enabled;
    public final boolean visible;
    public final int elevation;
    public final boolean clipToBounds;
    public final Map extras;
    public final Function1 onChange;
    public final ContentSpec dataSpec;

    /**
     * The int parameters i and i3 are stored as booleans, so any nonzero value, such as 2, reads
     * back as true.
     */
    public ComposableCallWrapper(ContentSource contentSource, Modifier modifier, long j, long j2, long j3, long j4, int i, boolean z, int i2, int i3, Map map, Function1 function1, ContentSpec dataSpec, int i4) {
        this.content = contentSource;
        this.modifier = modifier;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.shadowColor = j4;
        this.enabled = i != 0;
        this.visible = z;
        this.elevation = i2;
        this.clipToBounds = i3 != 0;
        this.extras = map;
        this.onChange = function1;
        this.dataSpec = dataSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked for null, since getClass throws NullPointerException
        // on null; its Integer value is not passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The booleans go back to render as 1 or 0, and the changed-flags value is always built
        // from 1 rather than from the incoming Integer.
        ContentComposables.render(this.content, this.modifier, this.backgroundColor, this.contentColor, this.borderColor, this.shadowColor, this.enabled ? 1 : 0, this.visible, this.elevation, this.clipToBounds ? 1 : 0, this.extras, this.onChange, this.dataSpec, composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
