/*
 * Indexes wi0 observers by lifecycle state and invokes their reflected methods on events. The
 * constructor inverts the observer-to-state map into one list per state. dispatchEvents calls each
 * wrapper's method with an argument set chosen by its byte field a.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry2 {
    public final HashMap observerStates;
    public final HashMap stateObservers;

    public ObserverRegistry2(HashMap observerStates) {
        this.observerStates = observerStates;
        this.stateObservers = new HashMap();
        // Each entry's key is a wi0 and its value a state; a state's list is created on first use,
        // and observers sharing a state are appended in map iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) observerStates.entrySet()) {
            final LifecycleState lifecycleState = (LifecycleState)entry.getValue();
            List<wi0> list = (List<wi0>)this.stateObservers.get(lifecycleState);
            if (list == null) {
                list = new ArrayList<wi0>();
                this.stateObservers.put(lifecycleState, list);
            }
            list.add((wi0)entry.getKey());
        }
    }

    public static void dispatchEvents(final List list, final LifecycleOwner2 lifecycleOwner2, final LifecycleState lifecycleState, final EventType eventType) {
        if (list == null) {
            return;
        }
        // The list is walked from the end to the start; a null list returns at once and an empty
        // one skips the loop.
        for (int i = list.size() - 1; i >= 0; --i) {
            final wi0 observerWrapper = (wi0)list.get(i);
            final Method method = observerWrapper.b;
            try {
                final byte callType = observerWrapper.a;
                // With eventType as the receiver, byte 0 calls with no arguments, 1 passes the
                // owner, and 2 passes the owner and the state; any other byte skips the entry.
                if (callType != 0) {
                    if (callType != 1) {
                        if (callType != 2) {
                            continue;
                        }
                        method.invoke(eventType, lifecycleOwner2, lifecycleState);
                    }
                    else {
                        method.invoke(eventType, lifecycleOwner2);
                    }
                }
                else {
                    method.invoke(eventType, null);
                }
            }
            catch (final InvocationTargetException ex) {
                // A throwing observer's cause goes to PrfDispatcher.throwRuntimeCause, and the
                // later observers are skipped; an access failure is sent to ExceptionLogger and
                // also ends the loop.
                PrfDispatcher.throwRuntimeCause("Failed to call observer method", ex.getCause());
                return;
            }
            catch (final IllegalAccessException ex2) {
                ExceptionLogger.report(ex2);
                return;
            }
        }
    }
}
