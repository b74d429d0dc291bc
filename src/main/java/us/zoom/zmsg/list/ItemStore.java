/*
 * Keeps keyed items in a map that preserves first-insertion order, and tells each registered
 * listener about every change. addItem reports an add or an update, removals report the removed
 * item, and clear reports a clear. A bulk load into an empty store reports one whole-list change
 * instead of one event per item. Listeners sit in a copy-on-write list, so a listener can be added
 * or removed while a notification loop runs without disturbing that loop.
 */
package us.zoom.zmsg.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

import unnamed.ThreadErrorReporter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import us.zoom.zmsg.dataflow.DataChangeListener;
import us.zoom.zmsg.dataflow.DataObservable;
import us.zoom.zmsg.dataflow.KeyedItem;

/**
 * In-memory store of {@link KeyedItem} instances keyed by their identifiers.
 *
 * <p>Insertion order is kept by a {@link LinkedHashMap}. Adds, updates, removals and clears
 * are forwarded to the registered {@link DataChangeListener listeners}.</p>
 *
 * @param <K> the key type that identifies each entry
 * @param <V> the value type
 */
public abstract class ItemStore<K, V extends KeyedItem<K>> implements DataObservable<K, V> {
    /**
     * Putting a new value under an existing key keeps that key's original position; only new keys
     * go to the end.
     */
    private Map<K, V> itemMap = new LinkedHashMap();
    private CopyOnWriteArrayList<DataChangeListener<K, V>> listeners = new CopyOnWriteArrayList();

    public static final int DEFAULT_CAPACITY = 8;

    public final void addItem(V v) {
        Objects.requireNonNull(v);
        K key = v.getKey();
        Objects.requireNonNull(key);
        // This is an identity check: if the same instance is already stored, no event fires, while
        // an equal but different instance counts as an update.
        Object obj = itemMap.get(key);
        if (obj == v) {
            return;
        }
        itemMap.put(key, v);
        // A null previous value means the key was new; otherwise the replacement is reported as an
        // update with subPartsChanged true.
        if (obj == null) {
            notifyAdded(v);
        } else {
            notifyUpdated(v, true);
        }
    }

    public final void addItems(List<? extends V> list, boolean clearAll) {
        Objects.requireNonNull(list);
        if (clearAll) {
            itemMap.clear();
        }
        // The bulk path runs only when the store is empty or was just cleared, and it fires a
        // single onListChanged even for an empty list; clearing here fires no onClear. Otherwise
        // each item goes through addItem and fires its own event.
        if (!hasItems()) {
            Map<K, V> map = itemMap;
            // The map size is derived from the list size by MapsKt.mapCapacity and is never below
            // 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
            Map<K, V> byKey = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

            // Duplicate keys within the list collapse: the later item wins, but the key keeps the
            // position of its first occurrence.
            for (V v : list) {
                byKey.put(v.getKey(), v);
            }
            map.putAll(byKey);
            notifyListChanged();
            return;
        }
        Iterator<? extends V> it = list.iterator();
        while (it.hasNext()) {
            addItem(it.next());
        }
    }

    public final boolean updateItem(V v, boolean subPartsChanged) {
        Objects.requireNonNull(v);
        K key = v.getKey();
        Objects.requireNonNull(key);
        // An unknown key returns false, so an update never inserts. A different instance replaces
        // the stored one, and the same instance is reported only when isUnchanged() is false.
        V existing = itemMap.get(key);
        if (existing == null) {
            return false;
        }
        if (existing != v) {
            itemMap.put(key, v);
        } else if (existing.isUnchanged()) {
            return false;
        }
        notifyUpdated(v, subPartsChanged);
        return true;
    }

    public final void notifyListChanged() {
        for (DataChangeListener<K, V> listener : listeners) {
            // Each listener gets its own fresh copy of the values, so changing that copy touches
            // neither the store nor the other listeners.
            listener.onListChanged(new ArrayList<>(itemMap.values()));
        }
    }

    /**
     * Default-argument bridge for {@link #addItems(List, boolean)}.
     */
    public static void addItems(ItemStore itemStore, List list, boolean clearAll, int mask, Object marker) {
        // A non-null marker is reported and nothing is added. The bit with value 2 in mask means
        // clearAll was omitted, and it then defaults to false.
        if (marker != null) {
            ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: addItems");
            return;
        }
        if ((mask & 2) != 0) {
            clearAll = false;
        }
        itemStore.addItems(list, clearAll);
    }

    public final int size() {
        return itemMap.size();
    }

    public final boolean hasItems() {
        return !itemMap.isEmpty();
    }

    public final boolean replaceItem(V v) {
        Objects.requireNonNull(v);
        // A replacement is always reported with subPartsChanged true.
        return updateItem(v, true);
    }

    public final V removeItem(K k) {
        // An unknown key removes nothing and fires no event.
        V removed = itemMap.remove(k);
        if (removed != null) {
            notifyRemoved(removed);
        }
        return removed;
    }

    @Override
    public void removeListener(DataChangeListener<K, V> listener) {
        Objects.requireNonNull(listener);
        listeners.remove(listener);
    }

    public final V getItem(K k) {
        if (k == null) {
            return null;
        }
        return itemMap.get(k);
    }

    public final int updateMatching(Function1<? super V, Boolean> predicate) {
        Objects.requireNonNull(predicate);
        // Same as updateMatchingItems with subPartsChanged true.
        return updateMatchingItems(predicate, true);
    }

    public final boolean isEmpty() {
        return itemMap.isEmpty();
    }

    private final void notifyAdded(V value) {
        for (DataChangeListener<K, V> listener : listeners) {
            listener.onAdded(value);
        }
    }

    public final void clear() {
        // Clearing an empty store fires no onClear.
        if (itemMap.isEmpty()) {
            return;
        }
        itemMap.clear();
        notifyCleared();
    }

    private final void notifyUpdated(V value, boolean subPartsChanged) {
        for (DataChangeListener<K, V> listener : listeners) {
            listener.onUpdated(value, subPartsChanged);
        }
    }

    @Override
    public void addListener(DataChangeListener<K, V> list) {
        Objects.requireNonNull(list);
        // A listener already present, judged by equals, is not added twice, so it is notified once
        // per event.
        if (listeners.contains(list)) {
            return;
        }
        listeners.add(list);
    }

    public final boolean updateItemById(K k, boolean subPartsChanged) {
        // Fires onUpdated for the item already stored, without replacing it and without checking
        // isUnchanged().
        V existing = itemMap.get(k);
        if (existing == null) {
            return false;
        }
        notifyUpdated(existing, subPartsChanged);
        return true;
    }

    public final void removeFirstMatching(Function1<? super V, Boolean> predicate) {
        Objects.requireNonNull(predicate);
        // The match is removed only after the loop ends, because removing through removeItem
        // during iteration would break the map iterator; only the first match is removed.
        Iterator<V> it = itemMap.values().iterator();
        V item = null;
        while (it.hasNext()) {
            V next = it.next();
            if (predicate.invoke(next)) {
                item = next;
                break;
            }
        }
        if (item != null) {
            removeItem(item.getKey());
        }
    }

    public final boolean containsItem(K k) {
        return itemMap.containsKey(k);
    }

    public final V findFirst(Function1<? super V, Boolean> condition) {
        for (V value : itemMap.values()) {
            if (condition.invoke(value)) {
                return value;
            }
        }
        return null;
    }

    public final int updateMatchingItems(Function1<? super V, Boolean> predicate, boolean subPartsChanged) {
        Objects.requireNonNull(predicate);
        Iterator<V> it = itemMap.values().iterator();
        int updated = 0;
        while (it.hasNext()) {
            V next = it.next();
            if (predicate.invoke(next)) {
                // Because next is the stored instance, updateItem never puts into the map, so the
                // iteration is not disturbed, and it counts next only when isUnchanged() is false.
                // For example, three matches with one unchanged return 2.
                updated = (updateItem(next, subPartsChanged) ? 1 : 0) + updated;
            }
        }
        return updated;
    }

    private final void notifyRemoved(V item) {
        for (DataChangeListener<K, V> listener : listeners) {
            listener.onRemoved(item);
        }
    }

    public final int countMatching(ItemCounter<V> itemCounter) {
        Objects.requireNonNull(itemCounter);
        Iterator<V> it = itemMap.values().iterator();
        int count = 0;
        while (it.hasNext()) {
            // Per-item counts are summed, so a counter returning 0 or 1 counts matches, while
            // larger values weight items.
            count += itemCounter.count(it.next());
        }
        return count;
    }

    private final void notifyCleared() {
        for (DataChangeListener<K, V> listener : listeners) {
            listener.onClear();
        }
    }

    public interface ItemCounter<T> {
        int count(T t);
    }
}
