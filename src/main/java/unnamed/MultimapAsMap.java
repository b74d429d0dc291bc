/*
 * A Map view of a multimap's key-to-collection map, with two modes chosen by kind. Kind 0 serves a
 * MultimapBase owner over any Map, and every other kind serves a ListMultimapImpl over a
 * BackingHashMap. Size, equality, hashing and toString delegate to backingMap. get and wrapEntry
 * wrap the stored collections with the owner and the key. remove detaches a key's values by
 * copying them out and clearing the stored collection. The entry-set and values views are created
 * on first request and cached in transient fields, while keySet caches its view on the owner.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class MultimapAsMap extends AbstractMap {
    /**
     * 0 selects the MultimapBase path and any other value selects the ListMultimapImpl path. owner
     * and backingMap must have the matching types or the casts fail.
     */
    public final byte kind;

    public final Serializable owner;

    /**
     * When this is the owner's own map, clear can empty the whole owner in one step instead of
     * walking the entries.
     */
    public final transient Map backingMap;
    /**
     * Set on the first entrySet call; its concrete type depends on kind.
     */
    public transient AbstractSet entrySetView;
    /**
     * Set on the first values call; its ValuesView mode depends on kind.
     */
    public transient AbstractCollection valuesView;

    public MultimapAsMap(Serializable owner, Map backingMap, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.backingMap = backingMap;
    }

    /**
     * Pairs the key with the owner's wrapped view of that key's stored collection. It casts owner
     * to MultimapBase, so it suits only kind 0.
     */
    public final MapEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        Collection collection = ((MultimapBase)owner).wrapCollection((Collection)entry.getValue(), key);
        return new MapEntry(key, collection);
    }

    @Override
    public final void clear() {
        byte kind = this.kind;
        Map map = backingMap;
        Serializable owner = this.owner;
        switch (kind) {
            case 0:
                MultimapBase multimap = (MultimapBase) owner;
                // Covering the owner's whole map lets the owner clear everything, including its
                // own bookkeeping. Otherwise each entry is removed one by one through the
                // iterator.
                if (map == multimap.map) {
                    multimap.clearAll();
                } else {
                    EntryIterator entryIterator = new EntryIterator(this);
                    while (entryIterator.hasNext()) {
                        entryIterator.next();
                        entryIterator.remove();
                    }
                }
                break;
            default:
                ListMultimapImpl multimap1 = (ListMultimapImpl) owner;
                BackingHashMap map1 = (BackingHashMap) map;
                BackingHashMap map2 = multimap1.map;
                // Each value collection is emptied before the map is cleared, so collections still
                // referenced elsewhere end up empty too.
                if (map1 == map2) {
                    Iterator iterator = map2.values().iterator();
                    while (iterator.hasNext()) {
                        ((Collection) iterator.next()).clear();
                    }
                    map2.clear();
                } else {
                    EntryIterator entryIterator = new EntryIterator(this, (byte) 0);
                    while (entryIterator.hasNext()) {
                        entryIterator.next();
                        entryIterator.remove();
                    }
                }
                break;
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        byte kind = this.kind;
        boolean z = false;
        Map map = backingMap;
        switch (kind) {
            case 0:
                // getClass throws NullPointerException for a null backingMap before the try block,
                // which would otherwise swallow it.
                map.getClass();
                // A key that the backing map rejects with ClassCastException or
                // NullPointerException is reported as absent instead of the exception propagating.
                try {
                    z = map.containsKey(key);
                } catch (ClassCastException | NullPointerException e) {
                }
                return z;
            default:
                BackingHashMap map1 = (BackingHashMap) map;
                map1.getClass();
                try {
                    z = map1.containsKey(key);
                } catch (ClassCastException | NullPointerException e) {
                }
                return z;
        }
    }

    @Override
    public final Set entrySet() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                // Built on the first call and returned unchanged on later calls.
                EntrySetView entrySet = (EntrySetView) entrySetView;
                if (entrySet == null) {
                    entrySet = new EntrySetView(this);
                    entrySetView = entrySet;
                }
                return entrySet;
            default:
                MultimapSetView entrySet_ = (MultimapSetView) entrySetView;
                if (entrySet_ == null) {
                    entrySet_ = new MultimapSetView(this);
                    entrySetView = entrySet_;
                }
                return entrySet_;
        }
    }

    @Override
    public final boolean equals(Object object) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                if (this == object) {
                    return true;
                }
                // Equality and hashCode are those of backingMap, so this view equals any map with
                // equal key-to-collection entries.
                return backingMap.equals(object);
            default:
                return this == object || ((BackingHashMap) backingMap).equals(object);
        }
    }

    @Override
    public final Object get(Object key) {
        byte kind = this.kind;
        Serializable owner = this.owner;
        Map backingMap = this.backingMap;
        Collection collection = null;
        Object value = null;
        switch (kind) {
            case 0:
                backingMap.getClass();
                try {
                    // As in containsKey, a key the backing map rejects yields null rather than an
                    // exception.
                    value = backingMap.get(key);
                } catch (ClassCastException | NullPointerException e) {
                }
                collection = (Collection) value;
                // A found collection is returned wrapped by the owner with its key; an absent key
                // gives null.
                if (collection != null) {
                    collection = ((MultimapBase)owner).wrapCollection(collection, key);
                }
                return collection;
            default:
                BackingHashMap map = (BackingHashMap) backingMap;
                map.getClass();
                try {
                    value = map.get(key);
                } catch (ClassCastException | NullPointerException e) {
                }
                collection = (Collection) value;
                if (collection != null) {
                    ListMultimapImpl multimap = (ListMultimapImpl) owner;
                    List list = (List) collection;
                    // Lists that implement RandomAccess are wrapped in RandomAccessWrappedList,
                    // and all other lists in WrappedList.
                    if (list instanceof RandomAccess) {
                        collection = new RandomAccessWrappedList(multimap, key, list, null);
                    } else {
                        collection = new WrappedList(multimap, key, list, null);
                    }
                }
                return collection;
        }
    }

    @Override
    public final int hashCode() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return backingMap.hashCode();
            default:
                return ((BackingHashMap) backingMap).hashCode();
        }
    }

    @Override
    public Set keySet() {
        byte kind = this.kind;
        Serializable owner = this.owner;
        switch (kind) {
            case 0:
                MultimapBase multimap = (MultimapBase) owner;
                // The view is cached on the owner rather than on this map, so every kind-0 view of
                // that owner returns the same key set.
                Set keySet = multimap.keySetView;
                if (keySet == null) {
                    keySet = multimap.createKeySet();
                    multimap.keySetView = keySet;
                }
                return keySet;
            default:
                ListMultimapImpl multimap_ = (ListMultimapImpl) owner;
                MultimapSetView keySet_ = multimap_.keySetView;
                if (keySet_ == null) {
                    // The key set is built over the owner's map, not over backingMap.
                    keySet_ = new MultimapSetView(multimap_, multimap_.map);
                    multimap_.keySetView = keySet_;
                }
                return keySet_;
        }
    }

    @Override
    public final Object remove(Object key) {
        byte kind = this.kind;
        Serializable owner = this.owner;
        Collection collection = null;
        Map map = backingMap;
        Collection collection_;
        switch (kind) {
            case 0:
                MultimapBase multimap = (MultimapBase) owner;
                // The removed values are copied into a fresh collection made by the owner, and
                // totalSize drops by their count. The stored collection is then cleared, so
                // anything still holding it sees it empty. For example, a key holding 3 values
                // returns a 3-element copy and lowers totalSize by 3, and an absent key returns
                // null.
                collection_ = (Collection) map.remove(key);
                if (collection_ != null) {
                    collection = multimap.createCollection();
                    collection.addAll(collection_);
                    int size = collection_.size();
                    multimap.totalSize -= size;
                    collection_.clear();
                }
                return collection;
            default:
                // Here the detached copy is an ArrayList with initial capacity 3, and the original
                // collection is cleared after copying.
                collection_ = (Collection) ((BackingHashMap) map).remove(key);
                if (collection_ != null) {
                    ArrayList arrayList = new ArrayList<>(3);
                    collection = arrayList;
                    arrayList.addAll(collection_);
                    Collection collection1 = collection_;
                    collection1.size();
                    collection1.clear();
                }
                return collection;
        }
    }

    @Override
    public final int size() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                // Counts keys, not the values in their collections.
                return backingMap.size();
            default:
                return ((BackingHashMap) backingMap).size();
        }
    }

    @Override
    public final String toString() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return backingMap.toString();
            default:
                return ((BackingHashMap) backingMap).toString();
        }
    }

    @Override
    public final Collection values() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                ValuesView values = (ValuesView) valuesView;
                if (values == null) {
                    // The byte passed to ValuesView selects its mode: 2 on the MultimapBase path
                    // and 5 on the list path.
                    values = new ValuesView(this, (byte) 2);
                    valuesView = values;
                }
                return values;
            default:
                ValuesView values_ = (ValuesView) valuesView;
                if (values_ == null) {
                    values_ = new ValuesView(this, (byte) 5);
                    valuesView = values_;
                }
                return values_;
        }
    }
}
