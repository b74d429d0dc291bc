package us.zoom.zmsg.dataflow;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.dataflow.viewbean.BaseViewBean;

/**
 * The row bean of one item, split into view beans (one per view of the row, each with its change
 * bit): binding a row binds again only the views whose bits are set. A new bean has every bit set,
 * so its first binding shows every view; notifyChanged clears them once the row shows the bean.
 *
 * @param <K> the item key type
 * @param <V> the item type
 */
public class BaseItemBean<K, V extends DataFlowItem<K>> {

    @NonNull
    private final V item;
    private long changeFlags = ~0L;

    public BaseItemBean(@NonNull V item) {
        this.item = item;
    }

    @NonNull
    public V getItem() {
        return item;
    }

    /** The bits of the views to be bound again. */
    public long getChangeFlags() {
        return changeFlags;
    }

    /** Shows bean in view; a row without that view (null) is left as it is. */
    public <T extends View> void bindBean(@NonNull BaseViewBean<? super T> bean, @Nullable T view) {
        if (view != null) {
            bean.bind(view);
        }
    }

    /** The row shows the bean now: no view is to be bound again until a bit is set. */
    public void notifyChanged() {
        changeFlags = 0L;
    }
}
