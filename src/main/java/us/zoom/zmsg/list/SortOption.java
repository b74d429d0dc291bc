package us.zoom.zmsg.list;

/**
 * A sort offered in a list's sort menu.
 */
public abstract class SortOption<V> implements ListSorter<V> {
}
