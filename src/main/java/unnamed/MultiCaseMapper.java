/*
 * Puts 30 small one-argument functions behind one Function1, picked by caseId. They cover
 * navigation lookups, view model factories, semantics setters, enter and exit transitions, an
 * overscroll effect factory and value formatting. Each case casts the argument to the type it
 * needs, so a wrong type throws ClassCastException. Several cases call getClass first, so a null
 * argument throws NullPointerException. Many cases only return Unit.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.compose.BackStackEntryIdViewModel;
import androidx.navigation.compose.ComposeNavigator;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.Unit;

public final class MultiCaseMapper implements Function1 {
    /**
     * Set once at construction; values of 29 and above, and negative bytes, all run the default
     * case.
     */
    public final byte caseId;

    /**
     * Ignores both arguments and always selects case 3.
     */
    public MultiCaseMapper(int slots, Object shell) {
        super();
        this.caseId = (byte) 3;
    }

    public MultiCaseMapper(byte caseId) {
        super();
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object o) {
        switch (caseId) {
            // Throws on a null Integer; otherwise the result is always -1.
            case 0: {
                ((Integer) o).getClass();
                return -1;
            }
            // Cases 1, 3, 4 and 6 ignore their argument, and cases 5 and 26 only cast it before
            // returning Unit.
            case 1: {
                Object observableProperty = o;
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) o;
                // Needs at least two numbers in the list, otherwise get throws. [4, 7] becomes
                // a LazyListState at item 4, offset 7.
                return new LazyListState(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            }
            case 3: {
                Object tracker = o;
                return Unit.INSTANCE;
            }
            case 4: {
                Object listener = o;
                return Unit.INSTANCE;
            }
            case 5: {
                List list = (List) o;
                return Unit.INSTANCE;
            }
            case 6: {
                Object adapterPair = o;
                return Unit.INSTANCE;
            }
            // Only checks for null, as case 25 does by unboxing.
            case 7: {
                ((Long) o).getClass();
                return Unit.INSTANCE;
            }
            case 8: {
                // Marks the receiver as a selectable group.
                SemanticsPropertiesKt.selectableGroup((SemanticsPropertyReceiver) o);
                return Unit.INSTANCE;
            }
            case 9: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
                // Marks the receiver as a popup.
                SemanticsPropertiesKt.popup(receiver);
                return Unit.INSTANCE;
            }
            case 10: {
                IntRange range = (IntRange) o;
                // Start 2 and end 5 read as "[2, 5)".
                return new StringBuilder("[").append(range.getStart()).append(", ").append(range.getEndExclusive()).append(')').toString();
            }
            case 11: {
                CreationExtras extras = (CreationExtras) o;
                extras.getClass();
                // Builds a StateViewModel around a SavedStateHandle created from the extras.
                return new StateViewModel(SavedStateHandleSupport.createSavedStateHandle(extras));
            }
            case 12: {
                CreationExtras extras = (CreationExtras) o;
                // Same as case 11 but builds a BackStackEntryIdViewModel and has no null check
                // first.
                return new BackStackEntryIdViewModel(SavedStateHandleSupport.createSavedStateHandle(extras));
            }
            case 13: {
                Context context = (Context) o;
                context.getClass();
                // Unwraps one ContextWrapper level; any other context gives null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 14: {
                NavDestination child = (NavDestination) o;
                child.getClass();
                NavGraph graph = child.getParent();
                // The parent is returned only when its start destination is this destination's
                // own id, otherwise null.
                return graph != null && graph.getStartDestinationId() == child.getId() ? graph : null;
            }
            case 15: {
                NavDestination destination = (NavDestination) o;
                destination.getClass();
                NavGraph graph = destination.getParent();
                // Same rule as case 14.
                return graph != null && graph.getStartDestinationId() == destination.getId() ? graph : null;
            }
            case 16: {
                NavDestination kind = (NavDestination) o;
                kind.getClass();
                // The int id is boxed to an Integer.
                return kind.getId();
            }
            case 17: {
                CreationExtras token = (CreationExtras) o;
                token.getClass();
                // The extras are only checked for null before the view model is created.
                return new SavedStateHandlesVM();
            }
            case 18: {
                NavDestination head = (NavDestination) o;
                head.getClass();
                // Null for a destination that has no parent.
                return head.getParent();
            }
            case 19: {
                NavDestination ancestor = (NavDestination) o;
                ancestor.getClass();
                // Destinations that are not graphs give null.
                if (!(ancestor instanceof NavGraph)) {
                    return null;
                }
                NavGraph holder = (NavGraph) ancestor;
                // Looks up the graph's start destination; findNode may give null.
                return holder.findNode(holder.getStartDestinationId());
            }
            case 20: {
                AnimatedContentTransitionScope du = (AnimatedContentTransitionScope) o;
                // Fades in from alpha 0 over 700 ms with no delay and fast-out-slow-in easing.
                return EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(700, 0, EasingKt.getFastOutSlowInEasing()), 0f);
            }
            case 21: {
                // The target state must be a back stack entry whose destination is a
                // ComposeNavigator.Destination; the hierarchy is iterated and null is always
                // returned.
                NavDestination chain = ((NavBackStackEntry) ((AnimatedContentTransitionScope) o).getTargetState()).getDestination();
                chain.getClass();
                ComposeNavigator.Destination boundary = (ComposeNavigator.Destination) chain;
                NavDestination.Companion setMask = NavDestination.Companion;
                Iterator it = setMask.getHierarchy(boundary).iterator();
                while (it.hasNext()) {
                    NavDestination next2 = (NavDestination) it.next();
                }
                return null;
            }
            case 22: {
                AnimatedContentTransitionScope hs = (AnimatedContentTransitionScope) o;
                // Fades out to alpha 0 with the same 700 ms tween.
                return EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(700, 0, EasingKt.getFastOutSlowInEasing()), 0f);
            }
            case 23: {
                // The back stack entry's id.
                return ((NavBackStackEntry) o).getId();
            }
            case 24: {
                // Runs the slider's finish callback only when one is set.
                Function0 fingerprint = ((SliderState) o).getOnValueChangeFinished();
                if (fingerprint != null) {
                    fingerprint.invoke();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ((Long) o).longValue();
                return Unit.INSTANCE;
            }
            case 26: {
                SemanticsPropertyReceiver linkState = (SemanticsPropertyReceiver) o;
                return Unit.INSTANCE;
            }
            case 27: {
                CompositionLocalMap locals = (CompositionLocalMap) o;
                locals.getClass();
                // The context, the density and the overscroll configuration are all read from the
                // given local map.
                Context context2 = locals.get(AndroidCompositionLocals_androidKt.getLocalContext());
                Density dispatcher = locals.get(CompositionLocalsKt.getLocalDensity());
                OverscrollConfiguration sizeState = locals.get(OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration());
                // Gives null when no overscroll configuration is provided.
                return sizeState != null ? new AndroidEdgeEffectOverscrollEffect(context2, sizeState) : null;
            }
            case 28: {
                Long ownerSignalCount = (Long) o;
                // A null count becomes 0.
                return ownerSignalCount != null ? ownerSignalCount : Long.valueOf(0L);
            }
            default: {
                Byte token = (Byte) o;
                Object[] valblock69 = {token};
                token.byteValue();
                // Two lower-case hex digits, with negative bytes wrapping, so 10 gives "0a" and -1
                // gives "ff".
                return String.format("%02x", Arrays.copyOf(valblock69, valblock69.length));
            }
        }
    }
}
