/*
 * Captures nine arguments for ComposableRenderer.render and replays them each time it is invoked
 * as a two-argument Compose function with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableInvoker implements Function2 {

    public final Content content;

    public final Modifier modifier;

    public final ComponentState state;

    public final ComponentOptions options;

    public final ComponentShape shape;

    public final ComponentColors colors;

    public final ComponentDensity density;

    public final boolean enabled;

    public final Function1 onChange;

    public ComposableInvoker(Content content, Modifier modifier, ComponentState state, ComponentOptions options, ComponentShape shape, ComponentColors colors, ComponentDensity density, boolean enabled, Function1 onChange, int $changed) {
        this.content = content;
        this.modifier = modifier;
        this.state = state;
        this.options = options;
        this.shape = shape;
        this.colors = colors;
        this.density = density;
        this.enabled = enabled;
        this.onChange = onChange;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        // A second argument that is null or not an Integer makes this throw, even though its value
        // is not used.
        Composer composer = (Composer) param1;
        ((Integer) param2).getClass();
        // The flags come from the constant 3505 on every call, so every invocation passes the same
        // bits.
        int $changed = ChangedFlags.bitsFor(3505);
        ComposableRenderer.render(this.content, this.modifier, this.state, this.options, this.shape, this.colors, this.density, this.enabled, this.onChange, composer, $changed);
        // Unit is returned once rendering has been requested.
        return Unit.INSTANCE;
    }
}
