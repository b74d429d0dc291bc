/*
 * Mutable map entry handed out while iterating a map builder. setValue writes the new value
 * through to the builder. It then resets the iterator's path and expected modification count, so
 * the iterator keeps going after the write.
 */
package unnamed;

public final class MapEntryView2 extends BaseMapEntry implements KMutableMapEntry {
    public final BuilderEntries map;
    public Object value;

    public MapEntryView2(BuilderEntries map, Object key, Object value) {
        super(key, value, (byte) 0);
        this.map = map;
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        Object oldValue = this.value;
        this.value = newValue;
        MapBuilderIterator builderInternalMap = (MapBuilderIterator) this.map.iterator;
        MapBuilder builder = builderInternalMap.builder;
        // If the key is no longer in the builder, only this entry's own value changes and nothing
        // is written back.
        if (!builder.containsKey(key)) {
            return oldValue;
        }
        if (builderInternalMap.nextCalled) {
            if (!builderInternalMap.nextCalled) {
                IllegalStateReporter.fail();
                return null;
            }
            // Reads the key the iterator currently points at before the put, so the path can be
            // found again from that key afterwards. A null key is looked up with hash 0.
            EntryNodeBase entryNodeBase = builderInternalMap.path[builderInternalMap.pathIndex];
            Object[] buffer = entryNodeBase.buffer;
            Object currentKey = buffer[entryNodeBase.index];
            builder.put(key, newValue);
            int hashCode = currentKey != null ? currentKey.hashCode() : 0;
            // Rebuild the iteration path since the put may have restructured the tree
            builderInternalMap.resetPath(hashCode, builder.root, currentKey, 0);
        } else {
            builder.put(key, newValue);
        }
        // Matching expectedModCount to the builder means this entry's own write is not seen as an
        // outside change by the iterator.
        builderInternalMap.expectedModCount = builder.modCount;
        return oldValue;
    }
}
