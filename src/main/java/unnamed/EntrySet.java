/*
 * Entry-set view over a LookupMap. It keeps the entry array and leaves iteration to an EntryList,
 * which it creates on first use and caches in the inherited asList field. copyIntoArray and
 * iterator both go through that same cached list.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends ImmutableSetBase {
    public final transient boolean present;
    public final transient Object[] entries;
    public final transient LookupMap map;

    public EntrySet(LookupMap lookupMap, Object[] objects) {
        super((byte) 2);
        this.map = lookupMap;
        this.entries = objects;
        this.present = true;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Membership is checked against the map, not the entry array. A non-entry object, or
            // an entry whose value is null, always gives false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(Object[] objects) {
        ImmutableSequence list = asList;
        // The list is created on first use and then reused by this method and by iterator.
        if (list == null) {
            list = new EntryList(this);
            asList = list;
        }
        return list.copyIntoArray(objects);
    }

    @Override
    public final Iterator iterator() {
        ImmutableSequence list = asList;
        if (list == null) {
            list = new EntryList(this);
            asList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        // The constructor always sets present to true, so the result depends only on that flag.
        return this.present ? 1 : 0;
    }
}
