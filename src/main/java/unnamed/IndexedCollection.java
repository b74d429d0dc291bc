/*
 * Interface for a collection that exposes size, capacity, free slots, ranges, and index-based
 * values and key hashes.
 */
package unnamed;

public interface IndexedCollection {
    int size();

    boolean isEmpty();

    void setRange(int start, int end, int startOffset, int endOffset);

    void clear();

    int capacity();

    int getFreeSlots();

    Object getValue(int index);

    int getIndex();

    Object getKey();

    long getKeyHash(int index);

    int getCount();
}
