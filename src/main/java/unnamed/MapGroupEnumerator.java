/*
 * Enumeration of HashMaps that advances an index over GroupTable. Both kinds report more elements
 * while the index is below 4, so a fresh enumerator yields exactly four maps.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;

public final class MapGroupEnumerator implements Enumeration {
    public int index;
    public final byte kind;

    public MapGroupEnumerator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean hasMoreElements() {
        byte kind = this.kind;
        boolean hasMore = false;
        switch (kind) {
            case 0:
                {
                    int position = this.index;
                    GroupEntry[] entries = GroupTable.entries;
                    // The answer depends only on the index; the entries array read above plays no
                    // part.
                    return position < 4 ? true : hasMore;
                }
            default:
                {
                    int position = this.index;
                    GroupEntry[] entries = GroupTable.entries;
                    return position < 4 ? true : hasMore;
                }
        }
    }

    @Override
    public final Object nextElement() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                HashMap map = new HashMap();
                // Entries are keyed by their key field, so when keys repeat within a group the
                // later entry replaces the earlier one.
                for (GroupEntry entry : GroupTable.groups[this.index]) {
                    map.put(entry.key, entry);
                }
                // The index moves forward only after the map is built, so the group read is the
                // one hasMoreElements just checked.
                this.index++;
                return map;
            default:
                // Kinds other than 0 still consume a step but always return an empty map.
                this.index++;
                return new HashMap();
        }
    }
}
