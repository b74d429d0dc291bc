package us.zoom.zmsg.list;

import us.zoom.zmsg.dataflow.ScrollHandler;

/**
 * Notified when the list's filter or sort changes.
 *
 * @param <V> the payload type of the list
 */
public interface ListChangeListener<V> extends ScrollHandler {
    /**
     * Receives the new filter; the list re-applies it to its items.
     */
    void onFilterChanged(ListItem<V> listItem);

    void onSortChanged(ListSorter<V> listSorter);
}
