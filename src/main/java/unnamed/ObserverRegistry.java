/*
 * Keeps one ObserverEntry per owner, pairing an observable with the observer and listener built
 * for that owner. Lifecycle calls are forwarded to every registered observable. addObserver hooks
 * the listener into both of the observable's dispatcher lists and prepares the observable with the
 * shared scheduler and owner id. clearAll undoes this for each entry and empties the map. The
 * handler must be set before addObserver runs.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObserverRegistry extends ObservableBase {
    /**
     * Keyed by owner; addObserver checks that the owner is absent, so each owner maps to at most
     * one entry.
     */
    public final HashMap entries = new HashMap<Object, ObserverEntry>();
    public Handler handler;
    public SourceScheduler scheduler;

    @Override
    public void clearAll() {
        HashMap entries = this.entries;
        for (ObserverEntry entry : (Collection<ObserverEntry>) entries.values()) {
            ObservableBase observable = entry.observable;
            PagerInternals internals = entry.listener;
            // Each observable releases its observer before both listener registrations are
            // removed; the map is cleared only after every entry has been undone.
            observable.release(entry.observer);
            observable.removeListener(internals);
            observable.removeSecondaryListener(internals);
        }
        entries.clear();
    }

    @Override
    public final void dispatchStop() {
        for (ObserverEntry entry : (Collection<ObserverEntry>) this.entries.values()) {
            entry.observable.notifyStop(entry.observer);
        }
    }

    @Override
    public void dispatchDestroy() {
        for (ObserverEntry entry : (Collection<ObserverEntry>) this.entries.values()) {
            // Unlike start and stop, destroy is forwarded without the entry's observer.
            entry.observable.dispatchDestroy();
        }
    }

    @Override
    public final void dispatchStart() {
        for (ObserverEntry entry : (Collection<ObserverEntry>) this.entries.values()) {
            entry.observable.notifyStart(entry.observer);
        }
    }

    public final void addObserver(Object owner, ObservableBase observable) {
        HashMap entries = this.entries;
        Checks.checkArgument(!entries.containsKey(owner));
        OwnerObserver observer = new OwnerObserver(this, owner);
        PagerInternals internals = new PagerInternals(this, owner);
        entries.put(owner, new ObserverEntry(observable, observer, internals));
        Handler handler = this.handler;
        Objects.requireNonNull(handler);
        CopyOnWriteArrayList listeners = observable.eventDispatcher.listeners;
        // The same listener is registered twice: wrapped with the handler in the main dispatcher,
        // and without one in the secondary dispatcher.
        HandlerListener handlerListener = new HandlerListener();
        handlerListener.handler = handler;
        handlerListener.listener = internals;
        listeners.add(handlerListener);
        Objects.requireNonNull(this.handler);
        CopyOnWriteArrayList secondaryListeners = observable.secondaryDispatcher.listeners;
        ListenerHolder holder = new ListenerHolder();
        holder.listener = internals;
        secondaryListeners.add(holder);
        SourceScheduler scheduler = this.scheduler;
        OwnerId ownerId = this.ownerId;
        Checks.checkNotNull(ownerId);
        observable.prepare(observer, scheduler, ownerId);
        // Start is sent at once only when the inherited observers collection is empty.
        if (observers.isEmpty()) {
            observable.notifyStart(observer);
        }
    }

    public abstract void createCallback(Object owner, ObservableBase observable, SourceState callback);

    /**
     * By default the wrapped key is returned unchanged and owner is ignored.
     */
    public ChildKey wrapOwner(Object owner, ChildKey wrapped) {
        return wrapped;
    }
}
