/*
 * Map.Entry view that follows one fixed key of a CompactMap rather than one slot. When
 * delegateOrNull returns a map, reads and writes go straight to it. Otherwise refreshIndex checks
 * the cached index and repairs it with indexOf before valueAt or a direct write into the values
 * array.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class MapEntryView extends BaseEntry {
    public final CompactMap map;
    public final Object key;
    public int index;

    /**
     * The slot must be valid at construction, since its key is read at once and kept for the
     * entry's whole life.
     */
    public MapEntryView(CompactMap backingMap, int i) {
        super((byte) 0, false);
        this.map = backingMap;
        Object marker = CompactMap.SENTINEL;
        this.key = backingMap.keyAt(i);
        this.index = i;
    }

    public final void refreshIndex() {
        int i = this.index;
        Object key = getKey();
        // The cached slot stands only if it is in range and still holds this key; otherwise
        // indexOf finds the current slot, with -1 meaning the key is absent.
        if (i != -1 && i < this.map.size() && ObjectUtils.equal(key, this.map.keyAt(this.index))) {
            return;
        }
        CompactMap backingMap = this.map;
        Object marker = CompactMap.SENTINEL;
        this.index = backingMap.indexOf(getKey());
    }

    @Override // unnamed.BaseEntry, java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // unnamed.BaseEntry, java.util.Map.Entry
    public final Object getValue() {
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.get(getKey());
        }
        refreshIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return this.map.valueAt(i);
    }

    @Override // unnamed.BaseEntry, java.util.Map.Entry
    public final Object setValue(Object obj) {
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.put(getKey(), obj);
        }
        refreshIndex();
        int i = this.index;
        // If the key is no longer in the map, put adds it back and null is returned as the old
        // value.
        if (i == -1) {
            this.map.put(getKey(), obj);
            return null;
        }
        Object oldValue = this.map.valueAt(i);
        CompactMap backingMap = this.map;
        int slot = this.index;
        Object[] objArr = backingMap.values;
        Objects.requireNonNull(objArr);
        objArr[slot] = obj;
        return oldValue;
    }
}
