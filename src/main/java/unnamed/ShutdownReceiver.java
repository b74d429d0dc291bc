/*
 * One-shot broadcast receiver: on a broadcast it calls initializeComponents on each AppInstance in
 * INSTANCES under AppInstance.LOCK, then unregisters itself through the stored context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference receiverRef = new AtomicReference();
    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Holding the lock keeps INSTANCES from changing during iteration.
        synchronized (AppInstance.LOCK) {
            Iterator it = ((ValuesView) AppInstance.INSTANCES.values()).iterator();
            while (it.hasNext()) {
                ((AppInstance) it.next()).initializeComponents();
            }
        }
        this.context.unregisterReceiver(this);
    }
}
