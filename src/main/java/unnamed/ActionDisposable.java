/*
 * Undoes one registration or piece of pending state when disposed. The kind byte picks the
 * cleanup, and receiver and argument carry the two objects that cleanup needs, cast to the types
 * that kind expects. All three fields are fixed at construction. dispose() reads them and does one
 * of several things: removes an observer, listener, entry or key from a collection on the
 * receiver, clears a pending value, or detaches a view's callbacks.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public final class ActionDisposable implements DisposeHandle {
    // Selects which cleanup dispose() performs.
    public final byte kind;
    public final Object receiver;
    public final Object argument;

    /**
     * The caller must pair kind with a receiver and argument of the matching types; a mismatch
     * only shows up as a ClassCastException when dispose() runs.
     */
    public ActionDisposable(Object receiver, Object argument, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((StackEntry) this.receiver).registry.observers.remove((EntryObserver) this.argument);
                return;
            case 1:
                StateHolder stateHolder = (StateHolder) this.receiver;
                StateObserver stateObserver = (StateObserver) this.argument;
                stateHolder.registrations.unregister(stateObserver);
                return;
            case 2:
                ((MessageInteractorState) this.receiver).listeners.removeListener(this.argument);
                return;
            case 3:
                // The observed list is read at dispose time, not when this handle was made, and
                // each entry in it is removed from the navigator's back stack.
                for (StackEntry entry : (List<StackEntry>) ((ObservedValue) this.receiver).getValue()) {
                    ((EntryNavigator) this.argument).getBackStack().remove(entry);
                }
                return;
            case 4:
                MutableState mutableState = (MutableState) this.receiver;
                PendingValue pendingValue = (PendingValue) mutableState.getValue();
                // With nothing pending nothing happens; otherwise the value is wrapped and offered
                // to the consumer if there is one, then the state is set to null so a later
                // dispose does not deliver it again.
                if (pendingValue != null) {
                    PendingValueWrapper wrapper = new PendingValueWrapper(pendingValue);
                    ConsumerHolder consumerHolder = (ConsumerHolder) this.argument;
                    if (consumerHolder != null) {
                        ((ConsumerHolderImpl) consumerHolder).offer(wrapper);
                    }
                    mutableState.setValue(null);
                }
                return;
            case 5:
                ((Dispatcher) this.receiver).listeners.remove((Function1) this.argument);
                return;
            case 6:
                Registry registry = (Registry) this.receiver;
                registry.entries.remove((Registry) this.argument);
                return;
            case 7:
                Registry registry2 = (Registry) this.receiver;
                StateRef stateRef = (StateRef) this.argument;
                // The key comes from the state's current value; when that value is null no key is
                // removed.
                StateValue stateValue = (StateValue) stateRef.state.getValue();
                if (stateValue != null) {
                    Key key = stateValue.key;
                    registry2.keys.remove(key);
                }
                return;
            case 8:
                Registry registry3 = (Registry) this.receiver;
                registry3.keys.remove((Key) this.argument);
                return;
            default:
                AttachListener attachListener = (AttachListener) this.receiver;
                View view = (View) this.argument;
                // Each dispose decrements the listener's count, and only the call that brings it
                // to 0 clears the view's delegate and callback and removes the attach listener, so
                // with a count of 2 it is the second disposal that tears down.
                if (--attachListener.refCount == 0) {
                    WeakHashMap tagMap = ViewTagRegistry.tagMap;
                    AccessibilityApi.setDelegate(view, null);
                    ViewCompatBridge.setCallback(view, null);
                    view.removeOnAttachStateChangeListener(attachListener.listener);
                }
                return;
        }
    }
}
