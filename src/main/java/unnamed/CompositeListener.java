/*
 * Fans a Request out to its Listeners in list order; the list starts with one ContextBoundListener
 * built from the constructor's context and options.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeListener implements Listener {
    public final ArrayList listeners;

    public CompositeListener(Context context, ListenerOptions options) {
        super();
        this.listeners = new ArrayList();
        this.listeners.add(new ContextBoundListener(context, options));
    }

    @Override
    public final void dispatch(Request request) {
        // The ArrayList iterator fails fast, so changing the public list during dispatch throws
        // ConcurrentModificationException.
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            ((Listener)iterator.next()).dispatch(request);
        }
    }
}
