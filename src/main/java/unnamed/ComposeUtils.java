/*
 * Renders a painted source as a layout node in a composition, with an optional content
 * description, and maps zero-based indexes to one-based. composeBox folds the change state of each
 * parameter into one bit set. From that set it either rebuilds or calls R. When rebuilding it
 * fills in default alignment, combiner and alpha, then chains the caller's modifier with a
 * semantics modifier and a paint modifier. It emits one node with its policy, local map, modifier
 * and key hash. Last, it hands a RestartLambda holding the arguments to the restart scope returned
 * by r.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public abstract class ComposeUtils {
    /**
     * Uppercase hexadecimal digits, indexed by a value from 0 to 15.
     */
    static final public char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    static final public void composeBox(PaintSource source, String description, Modifier modifier, ContentAlignment alignment, LongCombiner combiner, float alpha, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(1142754848);
        // Collect per-parameter change flags; bits in "defaults" mark parameters that use their default value.
        int dirty = (composerImpl.h(source) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(description) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.f(modifier) ? 256 : 128;
        }
        int defaultAlignment = defaults & 8;
        if (defaultAlignment != 0) {
            dirty |= 3072;
        } else {
            dirty |= composerImpl.f(alignment) ? 2048 : 1024;
        }
        int defaultCombiner = defaults & 16;
        if (defaultCombiner != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerImpl.f(combiner) ? 16384 : 8192;
        }
        int defaultAlpha = defaults & 32;
        // The seventh slot, bits 19 and 20, is computed from null rather than from a parameter.
        dirty = (defaultAlpha != 0 ? dirty | 196608 : dirty | (composerImpl.c(alpha) ? 131072 : 65536))
                | ((defaults & 64) != 0 ? 1572864 : composerImpl.f(null) ? 1048576 : 524288);
        // The mask 599187 keeps bit 0 and the "same" bit of every slot. The result equals 599186
        // only when bit 0 is clear and every slot reads same or default. For example, a changed
        // description sets 32 instead of 16, so the masked value drops bit 4 and the second
        // argument becomes true.
        if (composerImpl.O(dirty & 1, (dirty & 599187) != 599186)) {
            if (defaultAlignment != 0) {
                alignment = SharedObjects.DEFAULT_ALIGNMENT;
            }
            if (defaultCombiner != 0) {
                combiner = LongCombinerDefaults.DEFAULT;
            }
            if (defaultAlpha != 0) {
                alpha = 1.0f;
            }
            Modifier modifier2 = BaseModifier.INSTANCE;
            SharedObjects empty = ComposerMarkers.EMPTY;
            // Only a non-null description adds a semantics modifier; otherwise modifier2 stays
            // BaseModifier.INSTANCE.
            if (description != null) {
                composerImpl.X(1899222916);
                boolean descriptionChanged = (dirty & 112) == 32;
                Object remembered = composerImpl.L();
                // A new StringLambda is built and passed to h0 only when the description slot
                // reads "different" or the value read back is the empty marker; otherwise the
                // value read is used as is.
                if (descriptionChanged || remembered == empty) {
                    remembered = new StringLambda(description, (byte) 4);
                    composerImpl.h0(remembered);
                }
                modifier2 = SemanticsModifiers.applyProperties(modifier2, false, (Function1) remembered);
                composerImpl.p(false);
            } else {
                composerImpl.X(1899381698);
                composerImpl.p(false);
            }
            // The caller's modifier comes first, then the semantics modifier, and paint is applied
            // to the wrapped result.
            Modifier painted = PaintModifiers.paint(ModifierWrappers.wrap(modifier.then(modifier2)), source, alignment, combiner, alpha, null, 2);
            Object policy = composerImpl.L();
            // EMPTY_POLICY is used and stored only when the value read back is the empty marker.
            if (policy == empty) {
                policy = LayoutPolicies.EMPTY_POLICY;
                composerImpl.h0(policy);
            }
            LayoutPolicy layoutPolicy = (LayoutPolicy) policy;
            int hashCode = Long.hashCode(composerImpl.T);
            Modifier d = ModifierMaterializer.materialize(composerImpl, painted);
            LocalValueMap l = composerImpl.l();
            NodeFactory factory = NodeOps.CONSTRUCTOR;
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.k0();
            }
            // Node properties are set in a fixed order: policy, local map, deferred update,
            // modifier, then key hash.
            NodeUpdater.set(composerImpl, layoutPolicy, NodeOps.SET_LAYOUT_POLICY);
            NodeUpdater.set(composerImpl, l, NodeOps.SET_LOCAL_MAP);
            NodeUpdater.update(composerImpl, NodeOps.DEFERRED_UPDATE);
            NodeUpdater.set(composerImpl, d, NodeOps.SET_MODIFIER);
            NodeUpdater.set(composerImpl, hashCode, NodeOps.SET_KEY_HASH);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RestartScope scope = composerImpl.r();
        if (scope != null) {
            // The lambda gets the original changed and defaults, but alignment, combiner and alpha
            // as they are after defaults were applied.
            scope.restartBlock = new RestartLambda(source, description, modifier, alignment, combiner, alpha, changed, defaults);
        }
    }

    /**
     * 0 through 14 map to i + 1 and every other value maps to 0; for example 14 gives 15, while 15
     * and -1 give 0.
     */
    static final public int toOneBased(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            case 14:
                return 15;
            default:
                return 0;
        }
    }
}
