/*
 * When called, loads a composition from a raw resource, using a weakly held context when it is
 * still alive and a strongly held fallback otherwise.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int type;
    public final String text;

    public ContextCallable(WeakReference weakReference, Context context, int type, String text) {
        this.contextRef = weakReference;
        this.fallbackContext = context;
        this.type = type;
        this.text = text;
    }

    @Override
    public final Object call() {
        // If the weakly held context has been collected, the fallback is used so the load still
        // gets a context.
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            context = this.fallbackContext;
        }
        return LottieCompositionFactory.fromRawRes(this.type, context, this.text);
    }
}
