/*
 * Acts as a two-argument function whose behaviour is set by a byte kind and a captured target,
 * both fixed at construction. Several kinds are composable bodies that take a Composer and an int
 * of change flags. Some of these skip to the group end when the flags allow it, and others always
 * render the target's content. The remaining kinds forward an index and payload, compare two
 * transition phases to a Boolean, or chain modifiers and return the result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TaggedComposeLambda extends ArityLambda implements Function2 {
    public final byte kind;
    public final Object target;

    /**
     * The arity argument is ignored; both constructors pass 2 to the superclass.
     */
    public TaggedComposeLambda(ComposeHostView target, int arity, byte kind) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    public TaggedComposeLambda(Object target, byte kind) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                ComposerImplementation composerImpl = (ComposerImplementation) composer;
                // Passes bit 0 of changed, and whether the low two bits differ from 2. For
                // example, changed 2 gives (0, false), letting the composer skip, while changed 1
                // or 3 gives (1, true).
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((ComposeHostView) target).Content(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                int index = ((Number) p1).intValue();
                ItemPayload payload = (ItemPayload) p2;
                ((IndexedCallbackHost) target).onIndexed(index, payload);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                ComposerImplementation composerImpl = (ComposerImplementation) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Object remembered = composerImpl.rememberedValue();
                    // The semantics properties lambda is stored in the composition on first run,
                    // so recompositions reuse the same instance.
                    if (remembered == CompositionMarkers.EMPTY) {
                        remembered = SemanticsLambdas.EMPTY_PROPERTIES;
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The content lambda is read from the MutableState during composition, so
                    // assigning a new value to that state changes what is laid out.
                    ContentLayouts.layout(SemanticsModifiers.semantics(companion, false, (Function1) remembered), (Function2) ((MutableState) target).getValue(), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                TransitionPhase state1 = (TransitionPhase) p1;
                TransitionPhase state2 = (TransitionPhase) p2;
                TransitionPhase postExitState = TransitionPhase.PostExit;
                // True only when both phases are PostExit and the holder's state is not retained;
                // any other pair gives false.
                return Boolean.valueOf(state1 == postExitState && state2 == postExitState && !((ExitAnimationHolder) target).state.retained);
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ((ComposeView) target).Content(composer, ChangedFlags.update(1));
                return unit;
            }
            case 5: {
                Modifier modifier = (Modifier) p1;
                Modifier element = (ModifierElement) p2;
                Composer composer = (Composer) target;
                // A factory element is first turned into a concrete modifier using the captured
                // composer; any other element is chained as it is.
                if (element instanceof FactoryModifier) {
                    ModifierFactory factory = ((FactoryModifier) element).factory;
                    element = ModifierMaterializer.materialize(composer, (Modifier) factory.invoke(companion, composer, 0));
                }
                return modifier.then(element);
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ((ComposeContentView) target).Content(composer, ChangedFlags.update(1));
                return unit;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                ComposerImplementation composerImpl = (ComposerImplementation) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    List contents = (List) target;
                    int size = contents.size();
                    for (int index = 0; index < size; index++) {
                        Function2 content = (Function2) contents.get(index);
                        // Long.hashCode folds the 64-bit compound key into an int by XOR of its
                        // halves, and this value is set on each node.
                        int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        NodeConstructor constructor = UiNodeOperations.CONSTRUCTOR;
                        // Emit one reusable layout node per content lambda
                        composerImpl.startReusableNode();
                        // A new node is created only while the composer is inserting; otherwise
                        // the existing node at this position is reused.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, compositeKeyHash, UiNodeOperations.SET_COMPOSITE_KEY_HASH);
                        content.invoke(composerImpl, 0);
                        // Closes the node started above, so each list item keeps its start and end
                        // paired.
                        composerImpl.end(true);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Any kind not listed above renders the overlay view's content.
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ((ComposeOverlayView) target).Content(composer, ChangedFlags.update(1));
                return unit;
            }
        }
    }
}
