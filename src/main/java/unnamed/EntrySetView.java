/*
 * Presents a MapHolder as a read-only collection in one of two modes, chosen by a byte. Mode 0
 * behaves as an entry set, matching Map.Entry objects by key and value. Any other value behaves as
 * a key set, where contains asks only containsKey. In both modes the size is the holder's size,
 * and iteration walks the holder's table through eight nodes, built fresh on every iterator call.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends BaseCollectionView implements SizedCollection {
    /**
     * 0 selects entry semantics, and every other value selects key semantics.
     */
    public final byte type;
    public final MapHolder source;

    public EntrySetView(MapHolder mapHolder, byte b) {
        this.type = b;
        this.source = mapHolder;
    }

    @Override
    public final int getSize() {
        // Both branches return the same value, because a map has one key and one entry per
        // mapping.
        switch (this.type) {
            default:
                return this.source.size;
            case 0:
                return this.source.size;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.type) {
            default:
                return this.source.containsKey(obj);
            case 0:
                MapHolder mapHolder = this.source;
                // Anything that is not a Map.Entry is never contained, so the method returns
                // false.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object value = mapHolder.get(entry.getKey());
                    // A non-null stored value must equal the entry's value. A null result from get
                    // is ambiguous, so it is resolved below with containsKey.
                    if (value != null) {
                        return value.equals(entry.getValue());
                    }
                    // A null entry value matches only when the key is actually present. For
                    // example, an entry (k, null) is contained if k maps to null, but not if k is
                    // absent.
                    if (entry.getValue() == null && mapHolder.containsKey(entry.getKey())) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.type) {
            default:
                EntryTable entryTable = this.source.table;
                // Eight nodes are prebuilt for each iterator. They carry byte 1 in this mode and
                // byte 0 in entry mode, the only difference between the two iterators.
                EntryNodeBase[] nodes = new EntryNodeBase[8];
                for (int i = 0; i < 8; i++) {
                    nodes[i] = new EntryNode((byte) 1);
                }
                return new EntryIterator(entryTable, nodes);
            case 0:
                EntryTable entryTable2 = this.source.table;
                EntryNodeBase[] nodes2 = new EntryNodeBase[8];
                for (int i2 = 0; i2 < 8; i2++) {
                    nodes2[i2] = new EntryNode((byte) 0);
                }
                return new EntryIterator(entryTable2, nodes2);
        }
    }
}
