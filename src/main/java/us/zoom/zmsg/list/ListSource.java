package us.zoom.zmsg.list;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Objects;

import us.zoom.zmsg.dataflow.KeyedItem;

/**
 * Supplies snapshots of list data through {@link #getLiveData()}.
 *
 * @param <K> identifier type
 * @param <V> payload type
 */
public abstract class ListSource<K, V extends KeyedItem<K>> {
    public static final int INITIAL_FLAG = 0;

    /**
     * Each emitted value is expected to be a Snapshot of the current items.
     */
    public abstract LiveData getLiveData();

    public abstract void refresh(boolean isInit, boolean isReset);

    /** The load states of getLiveData (start, then a Snapshot on success, or the failure), typed. */
    @SuppressWarnings("unchecked")
    public final LiveData<us.zoom.zmsg.viewmodel.DataState<Snapshot>> getData() {
        return (LiveData<us.zoom.zmsg.viewmodel.DataState<Snapshot>>) getLiveData();
    }

    public final class Snapshot {
        private final boolean isFinal;
        private final List<V> items;

        /**
         * The list is kept by reference and not copied, so later changes to it show through
         * getItems. The unchecked cast lets a list of any V subtype be read as List<V>.
         */
        public Snapshot(List<? extends V> list, boolean z) {
            Objects.requireNonNull(list);
            this.items = (List<V>) list;
            // True marks the snapshot as the last one of its load.
            this.isFinal = z;
        }

        public final List<V> getItems() {
            return this.items;
        }

        public final boolean isFinal() {
            return this.isFinal;
        }
    }
}
