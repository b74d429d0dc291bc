/*
 * Keeps a navigation back stack together with a set of entries in transition. navigate pushes
 * entries and marks both each new entry and the entry it covers as transitioning. popBackStack
 * pops and raises the isTransitioning flag, and resumeEntry marks a stacked entry again and starts
 * it. The flag is cleared after every navigate call and set after every pop.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@NavigatorName("composable")
public final class ComposableNavigator extends BackStackNavigator {

    public final ParcelableMutableState isTransitioning;

    public ComposableNavigator()
    {
        this.isTransitioning = StateFlowFactory.create(Boolean.FALSE);
    }

    @Override
    public final Destination createDestination() {
        return new ComposableScreen(this, DefaultScreenContent.INSTANCE);
    }

    @Override
    public final void navigate(List list, NavigationOptions navOptions) {

        // Push every entry unless it is already both in transition and on the back stack
        entries:
        for (StackEntry entry : (List<StackEntry>) list) {
            NavState state = this.getState();
            StateCell backStack = state.backStackFlow.state;
            entry.getClass();
            StateCell transitions = state.transitions;

            boolean inTransition = false;
            // Membership is by reference, so an equal but distinct entry counts neither as in
            // transition nor as on the stack.
            for (StackEntry pending : (Iterable<StackEntry>) transitions.getValue()) {
                if (pending == entry) {
                    inTransition = true;
                    break;
                }
            }
            if (inTransition) {
                for (StackEntry stacked : (Iterable<StackEntry>) backStack.getValue()) {
                    if (stacked == entry) {
                        continue entries;
                    }
                }
            }

            // This is the back stack's last entry before the push, which the push will cover. It
            // joins the transitions too; on an empty stack nothing is added.
            StackEntry poppedEntry = (StackEntry) CollectionsKt.lastOrNull((List) backStack.getValue());
            if (poppedEntry != null) {
                transitions.update(null, SetOps.plus((Set) transitions.getValue(), poppedEntry));
            }
            // Add to pending transitions
            transitions.update(null, SetOps.plus((Set) transitions.getValue(), entry));
            state.push(entry);

        }
        this.isTransitioning.setValue(Boolean.FALSE);
    }

    @Override
    public final void popBackStack(StackEntry entry, boolean savedState) {
        this.getState().pop(entry, savedState);
        this.isTransitioning.setValue(Boolean.TRUE);
    }

    public final void resumeEntry(StackEntry entry) {
        NavState state = this.getState();
        entry.getClass();
        StateCell transitions = state.transitions;
        transitions.update(null, SetOps.plus((Set) transitions.getValue(), entry));
        BackStackController backStack = state.host.controller;
        backStack.getClass();
        // The entry is already in transitions at this point, so it stays there when this check
        // fails and the IllegalStateException is thrown.
        if (backStack.entries.contains(entry)) {
            entry.moveTo(LifecycleState.STARTED);
            return;
        }
        Intrinsics.throwIllegalState("Cannot transition entry that is not in the back stack");
    }


}
