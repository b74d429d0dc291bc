/*
 * Helpers for views in pooling containers: disposing the compositions of each view's pooling
 * listeners, keeping a per-view listener holder in a tag, and starting async trace sections.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.pelteza.app.R;

import java.util.ArrayList;

public abstract class ViewPoolingUtils {
    public static final void disposeCompositions(View view) {
        // Throws NullPointerException on a null view before any work starts.
        view.getClass();
        SequenceIterator iterator = SequenceUtils.iteratorOf(new ViewSequenceBlock(view, null, (byte) 2));
        while (iterator.hasNext()) {
            ArrayList listeners = getListenerHolder((View) iterator.next()).listeners;
            // newest listeners are released first
            for (int index = listeners.size() - 1; -1 < index; index--) {
                ((PoolingContainerListener) listeners.get(index)).composeView.disposeComposition();
            }
        }
    }

    /**
     * The holder is created on first request and stored in the view's tag, so later calls return
     * the same holder and its listeners.
     */
    public static final PoolingListenerHolder getListenerHolder(View view) {
        PoolingListenerHolder holder = (PoolingListenerHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (holder == null) {
            holder = new PoolingListenerHolder();
            view.setTag(R.id.pooling_container_listener_holder_tag, holder);
        }
        return holder;
    }

    public static final void beginAsyncTrace(long cookie, String sectionName) {
        // Async trace sections need API 29; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            AsyncTraceApi29.beginAsyncSection(cookie, sectionName);
        }
    }
}
