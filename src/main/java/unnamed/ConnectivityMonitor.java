/*
 * Keeps one connectivity state byte, starting at 0, and notifies weakly referenced listeners when
 * it changes. The constructor registers a DispatchingReceiver for the connectivity-change
 * broadcast on the given context. setState ignores a value equal to the stored one and calls back
 * each live listener with every new value.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConnectivityMonitor {
    public static ConnectivityMonitor instance;
    public final Handler mainHandler;
    public final CopyOnWriteArrayList listeners;
    public byte state;
    public final Object stateLock;

    public ConnectivityMonitor(Context context) {
        super();
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArrayList();
        stateLock = new Object();
        state = 0;
        context.registerReceiver(new DispatchingReceiver(this, (byte) 4), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public final void setState(int newState) {
        // Only the compare-and-store step is locked. Listeners are called after the lock is
        // released, so a callback that calls setState cannot block on it.
        synchronized (stateLock) {
            if (state == newState) {
                return;
            }
            state = (byte) newState;
        }
        // Listeners are held weakly; cleared references are dropped while notifying.
        Iterator iterator = listeners.iterator();
        // The CopyOnWriteArrayList iterator walks a snapshot, so removing a cleared reference
        // inside the loop neither throws nor skips later listeners.
        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            ConnectivityListener listener = (ConnectivityListener) ref.get();
            if (listener != null) {
                listener.onConnectivityChanged(newState);
            } else {
                listeners.remove(ref);
            }
        }
    }
}
