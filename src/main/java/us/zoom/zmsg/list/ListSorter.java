package us.zoom.zmsg.list;

import java.util.Comparator;

/**
 * One way to order a list: its title and description shown in the sort menu, the comparator that
 * orders the items, and a tag and type that tell the sorts apart.
 */
public interface ListSorter<V> {

    int getTitleRes();

    int getDescriptionRes();

    /** Null keeps the order the items come in. */
    Comparator<V> getComparator();

    String getTag();

    int getType();
}
