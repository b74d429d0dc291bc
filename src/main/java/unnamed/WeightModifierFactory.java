/*
 * Singleton that adds an fv2 weight element to a given modifier after checking the weight.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class WeightModifierFactory implements vv4 {
    public static final WeightModifierFactory INSTANCE = new WeightModifierFactory();

    public final Modifier weightModifier(Modifier modifier, float f, boolean z) {
        // Written as !(f > 0) so that NaN is rejected along with zero and negative weights.
        if (!(f > 0.0d)) {
            kk2.a("invalid weight; must be greater than zero");
        }
        // A weight above Float.MAX_VALUE, which only positive infinity can be, is capped at
        // Float.MAX_VALUE; z is passed to fv2 unchanged.
        return modifier.d(new fv2(z, f > Float.MAX_VALUE ? Float.MAX_VALUE : f));
    }
}
