/*
 * Keeps a back stack in a state object that must be attached before any access, and moves entries
 * onto and off it. navigate maps each entry through a function built from this navigator and the
 * options, filters the results, and pushes each remaining entry in order. popBackStack searches
 * the current stack from its top for a given entry and pops it through the same state.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackStackNavigator {
    public BackStackState state;
    public boolean attached;

    public Destination createDestination() {
        return new NavigatorDestination(this);
    }

    /**
     * Returns the attached state; while state is still null this throws IllegalStateException
     * instead.
     */
    public final BackStackState getState() {
        BackStackState current = this.state;
        if (current != null) {
            return current;
        }
        Intrinsics.throwIllegalState("You cannot access the Navigator's state until the Navigator is attached");
        return null;
    }

    public Destination applyDestination(Destination destination) {
        return destination;
    }

    public void navigate(List entries, NavigateOptions options) {
        SourceSequence source = new SourceSequence(entries, (byte) 0);
        SwitchingFunction1 mapper = new SwitchingFunction1(this, options, (byte) 26);
        MappedSequence mapped = new MappedSequence(source, mapper, (byte) 1);
        SwitchingLambda filter = new SwitchingLambda((byte) 16);
        FilterSequence filtered = new FilterSequence(mapped, filter, (byte) 1);
        SequenceIterator iterator = new SequenceIterator(filtered);
        while (iterator.hasNext()) {
            getState().push((BackStackEntry) iterator.next());
        }
    }

    /**
     * Walks backward from the top: for [A, B, C] with popUpTo B it visits C, then B, breaks, and
     * pops B with saveState. An entry that is not in the stack raises a failure instead.
     */
    public void popBackStack(BackStackEntry popUpTo, boolean saveState) {
        List backStack = (List) getState().backStack.flow.getValue();
        if (backStack.contains(popUpTo)) {
            ListIterator listIterator = backStack.listIterator(backStack.size());
            BackStackEntry entry = null;
            // If canPop is false before the first step, entry stays null and nothing is popped.
            while (canPop()) {
                entry = (BackStackEntry) listIterator.previous();
                if (Intrinsics.areEqual(entry, popUpTo)) {
                    break;
                }
            }
            if (entry != null) {
                getState().pop(entry, saveState);
            }
            return;
        }
        Failures.raise("popBackStack was called with ", popUpTo, " which does not exist in back stack ", backStack);
    }

    public boolean canPop() {
        return true;
    }
}
