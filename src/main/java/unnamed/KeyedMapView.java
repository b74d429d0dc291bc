/*
 * Map view over KeyedMapBase that is restricted to LocalKey keys and LocalValue values. Lookups
 * with keys or values of another type return at once without reaching the base. build() hands back
 * a LocalValueMap that is reused as long as the base's node is the same one the cached map was
 * built from.
 */
package unnamed;

public final class KeyedMapView extends KeyedMapBase {
    public LocalValueMap cachedMap;

    public KeyedMapView(MapHolder map) {
        super(map);
        this.cachedMap = (LocalValueMap) map;
    }

    @Override
    public final MapHolder buildMap() {
        return build();
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key of another type cannot be present, so false is returned without asking the base.
        if (!(key instanceof LocalKey)) {
            return false;
        }
        return super.containsKey((LocalKey) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof LocalValue)) {
            return false;
        }
        return super.containsValue((LocalValue) value);
    }

    // Reuses the cached map unless the underlying node changed since it was built.
    @Override
    public final LocalValueMap build() {
        MapNode currentNode = this.node;
        LocalValueMap map = this.cachedMap;
        if (currentNode != map.node) {
            // When the node has changed, a new owner token is created and the new map wraps the
            // current node and size.
            this.ownerToken = new OwnerToken((byte) 23);
            map = new LocalValueMap(this.node, this.size);
        }
        this.cachedMap = map;
        return map;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof LocalKey)) {
            return null;
        }
        return (LocalValue) super.get((LocalKey) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A key of the wrong type returns the caller's default unchanged, the same result
        // Map.getOrDefault gives for an absent key.
        if (!(key instanceof LocalKey)) {
            return defaultValue;
        }
        return (LocalValue) super.getOrDefault((LocalKey) key, (LocalValue) defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        // A key of the wrong type removes nothing and returns null.
        if (!(key instanceof LocalKey)) {
            return null;
        }
        return (LocalValue) super.remove((LocalKey) key);
    }
}
