package us.zoom.zmsg.navigation2.base;

import us.zoom.zmsg.navigation2.Key;

/**
 * Holds a navigation key; setKey replaces it and returns the holder for chaining.
 */
public interface Keyed<K extends Key> {
    Keyed<K> setKey(K key);

    K getKey();
}
