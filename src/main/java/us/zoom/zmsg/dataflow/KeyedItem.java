package us.zoom.zmsg.dataflow;

/**
 * An item of a list that is known by a key, so that a store can find, update and remove it.
 */
public interface KeyedItem<K> {

    K getKey();

    /** True when nothing of the item changed since its changes were last taken. */
    boolean isUnchanged();
}
