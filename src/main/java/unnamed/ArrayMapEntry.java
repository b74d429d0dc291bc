/*
 * Exposes one slot of an ArrayBackedMap as a Map.Entry. The key and value are read at a fixed
 * index from the map's keys and values arrays on every access, not copied. Each read and each
 * setValue first compares the map's modCount with the count captured at construction, and throws
 * ConcurrentModificationException when they differ.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayMapEntry implements Map.Entry, KMutableMapEntry {
    public final ArrayBackedMap map;
    public final int index;
    /**
     * Snapshot of map.modCount taken in the constructor; every later access is checked against it.
     */
    public final int expectedModCount;

    public ArrayMapEntry(ArrayBackedMap map, int index) {
        // A null map throws NullPointerException here, before any field is set.
        map.getClass();
        this.map = map;
        this.index = index;
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    /**
     * Reads this entry through getKey and getValue, so comparing a stale entry throws rather than
     * returning false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if (Intrinsics.areEqual(entry.getKey(), getKey()) && Intrinsics.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForComodification();
        return this.map.keys[this.index];
    }

    @Override
    public final Object getValue() {
        checkForComodification();
        Object[] values = this.map.values;
        // The values array must exist at this point; when it is null, getClass throws
        // NullPointerException.
        values.getClass();
        return values[this.index];
    }

    /**
     * XORs the key and value hashes, counting null as 0. This stays consistent with equals against
     * entries from other Map implementations.
     */
    @Override
    public final int hashCode() {
        int keyHash;
        Object key = getKey();
        int valueHash = 0;
        if (key != null) {
            keyHash = key.hashCode();
        } else {
            keyHash = 0;
        }
        Object value = getValue();
        if (value != null) {
            valueHash = value.hashCode();
        }
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object obj) {
        Object oldValue;
        checkForComodification();
        ArrayBackedMap backingMap = this.map;
        // setValue itself writes no modCount, so this entry stays valid after the write.
        backingMap.checkIsMutable();
        Object[] values = backingMap.values;
        if (values == null) {
            // Values are allocated lazily, sized to match the keys.
            int length = backingMap.keys.length;
            if (length >= 0) {
                values = new Object[length];
                backingMap.values = values;
            } else {
                Intrinsics.throwIllegalArgument("capacity must be non-negative.");
                return null;
            }
        }
        int position = this.index;
        oldValue = values[position];
        values[position] = obj;
        return oldValue;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
