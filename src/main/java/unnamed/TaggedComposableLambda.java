/*
 * Packs one of three composable calls into a single Function2, chosen by a kind byte that depends
 * on the constructor used. Kind 0 wraps a Modifier, kind 1 a StateHolder and kind 2 another
 * Function2. invoke passes the composer, the stored flag and ChangedFlags.update(1) to the
 * matching composable.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TaggedComposableLambda implements Function2 {
    public final byte kind;
    public final Object value;
    /**
     * Passed on as 1 or 0 for kind 0, and as a boolean for the other kinds.
     */
    public final boolean flag;

    /**
     * The changed argument is not stored in this or the other constructors; invoke always uses
     * ChangedFlags.update(1).
     */
    public TaggedComposableLambda(StateHolder state, boolean flag, int changed) {
        this.kind = (byte) 1;
        this.value = state;
        this.flag = flag;
    }

    /**
     * The second argument must be an Integer: null throws NullPointerException and any other type
     * ClassCastException, and only its type is checked. Any kind other than 0 or 1 takes the
     * Function2 branch.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        int flagValue = 1;
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.value;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                if (!this.flag) {
                    flagValue = 0;
                }
                ModifierComposable.content(modifier, composer, ChangedFlags.update(1), flagValue);
                return unit;
            case 1:
                StateHolder state = (StateHolder) this.value;
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                if (!this.flag) {
                    flagValue = 0;
                }
                StateComposable.content(state, flagValue != 0, composer2, ChangedFlags.update(1));
                return unit;
            default:
                Function2 function2 = (Function2) this.value;
                Composer composer3 = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                if (!this.flag) {
                    flagValue = 0;
                }
                ConditionalComposable.content(flagValue != 0, function2, composer3, ChangedFlags.update(1));
                return unit;
        }
    }

    /**
     * Kind 0 turns any nonzero flagValue into true.
     */
    public TaggedComposableLambda(Modifier modifier, int changed, int flagValue) {
        this.kind = (byte) 0;
        this.value = modifier;
        this.flag = flagValue != 0;
    }

    public TaggedComposableLambda(boolean flag, Function2 function2, int changed) {
        this.kind = (byte) 2;
        this.flag = flag;
        this.value = function2;
    }
}
