package us.zoom.zmsg.dataflow;

import java.util.List;

/**
 * Hears what happens to the items of a keyed store: a whole new list, one item added, updated or
 * removed, or the store emptied.
 */
public interface DataChangeListener<K, V extends KeyedItem<K>> {

    void onListChanged(List<V> items);

    void onAdded(V item);

    /** subPartsChanged: parts inside the item changed, not only the item as a whole. */
    void onUpdated(V item, boolean subPartsChanged);

    void onRemoved(V item);

    void onClear();
}
