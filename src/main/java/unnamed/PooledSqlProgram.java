/*
 * Records SQL arguments by index into parallel typed arrays and replays them onto another
 * SqlProgram through bindTo. Instances are pooled in a static TreeMap keyed by capacity. obtain
 * takes the smallest pooled instance whose capacity is at least the requested one, or creates a
 * new instance, and sets its sql and bindCount. release puts the instance back. Both pool
 * operations lock the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

public final class PooledSqlProgram implements SqlQuery, SqlProgram {
    public static final TreeMap POOL = new TreeMap();
    public final int capacity;
    /**
     * Type codes per index: 1 null, 2 long, 3 double, 4 string and 5 blob. The default 0 is
     * skipped by bindTo.
     */
    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;
    public volatile String sql;
    public int bindCount;

    public PooledSqlProgram(int capacity) {
        super();
        this.capacity = capacity;
        // Indexes are 1-based, so slot 0 of every array is never used.
        int size = capacity + 1;
        types = new int[size];
        longs = new long[size];
        doubles = new double[size];
        strings = new String[size];
        blobs = new byte[size][];
    }

    @Override
    public void close() {
    }

    @Override
    public String getSql() {
        String s = sql;
        if (s != null) {
            return s;
        }
        // Throws IllegalStateException when sql was never set.
        Intrinsics.throwIllegalState("Required value was null.");
        return null;
    }

    @Override
    public void bindTo(SqlProgram receiver) {
        int end = bindCount;
        // bindCount is the requested capacity, not this instance's. For example, obtain(10) may
        // return a 20-slot instance, and only indexes 1 to 10 are replayed.
        if (end < 1) {
            return;
        }
        int index = 1;
        while (true) {
            switch (types[index]) {
                case 2:
                    receiver.bindLong(index, longs[index]);
                    break;
                case 3:
                    receiver.bindDouble(index, doubles[index]);
                    break;
                case 4:
                    String str = strings[index];
                    if (str == null) {
                        // A null string or blob recorded under its type code fails the replay with
                        // IllegalArgumentException.
                        Intrinsics.throwIllegalArgument("Required value was null.");
                        return;
                    }
                    receiver.bindString(index, str);
                    break;
                case 5:
                    byte[] bytes = blobs[index];
                    if (bytes == null) {
                        Intrinsics.throwIllegalArgument("Required value was null.");
                        return;
                    }
                    receiver.bindBlob(index, bytes);
                    break;
                case 1:
                    receiver.bindNull(index);
                    break;
                default:
                    break;
            }
            if (index == end) {
                return;
            }
            index++;
        }
    }

    @Override
    public void bindNull(int index) {
        types[index] = 1;
    }

    @Override
    public void bindLong(int index, long value) {
        types[index] = 2;
        longs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        types[index] = 3;
        doubles[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        // Throws NullPointerException for a null value before anything is recorded.
        value.getClass();
        types[index] = 4;
        strings[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        types[index] = 5;
        blobs[index] = value;
    }

    // Returns this instance to the pool, trimming the largest entries once it grows past 15.
    public final void release() {
        TreeMap pool = POOL;
        synchronized (pool) {
            // put replaces an entry with the same capacity, so the earlier instance under that key
            // leaves the pool.
            pool.put(capacity, this);
            if (pool.size() > 15) {
                Iterator iter = pool.descendingKeySet().iterator();
                // Trims to 10 entries. For example, 16 entries remove the 6 largest capacities,
                // walking the keys in descending order.
                int toRemove = pool.size() - 10;
                while (true) {
                    int i = toRemove - 1;
                    if (toRemove <= 0) {
                        break;
                    }
                    iter.next();
                    iter.remove();
                    toRemove = i;
                }
            }
        }
    }

    public static final PooledSqlProgram obtain(int capacity, String sql) {
        TreeMap pool = POOL;
        synchronized (pool) {
            // ceilingEntry picks the smallest capacity not below the request. With capacities 8
            // and 20 pooled, obtain(10) takes 20.
            Map.Entry entry = pool.ceilingEntry(capacity);
            if (entry != null) {
                // The entry is removed under the lock, so two callers cannot receive the same
                // instance.
                pool.remove(entry.getKey());
                PooledSqlProgram prog = (PooledSqlProgram) entry.getValue();
                prog.sql = sql;
                prog.bindCount = capacity;
                return prog;
            }
        }
        PooledSqlProgram prog = new PooledSqlProgram(capacity);
        prog.sql = sql;
        prog.bindCount = capacity;
        return prog;
    }
}
