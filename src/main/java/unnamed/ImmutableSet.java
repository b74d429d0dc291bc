/*
 * Builds immutable sets from arrays. construct rejects nulls, drops duplicates through an
 * open-addressed table sized by chooseTableSize, and returns the shared empty set, a SingletonSet,
 * or a HashedSet holding the compacted elements, the table, its mask and the summed hash codes.
 * copyOf returns an existing ImmutableSet unchanged when it is neither sorted nor a partial view,
 * and otherwise copies through construct. asList builds its list once and caches it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends TypeIterable implements Set {
    public static final int DEFAULT_HASH;
    public transient ImmutableLists cachedAsList;

    static {
        DEFAULT_HASH = 0;
    }

    /**
     * Returns the smallest power of two, starting at double the highest bit of n - 1, whose 70%
     * load still holds n. Example: n 10 gives highestOneBit(9) 8, size 16, and 11.2 >= 10, so 16;
     * n 12 needs 32.
     */
    public static int chooseTableSize(int n) {
        n = Math.max(n, 2);
        boolean b = true;
        if (n < 751619276) {
            int highBit = Integer.highestOneBit(n - 1);
            int size;
            for (size = highBit << 1; size * 0.7 < n; size <<= 1) {
            }
            return size;
        }
        // Beyond the loop's range, the check is given n < 1073741824 and the size is capped at
        // 1073741824.
        Preconditions2.checkArgument("collection too large", n < 1073741824 ? b : false);
        return 1073741824;
    }

    public static ImmutableSet construct(int n, Object... array) {
        if (n != 0) {
            if (n != 1) {
                final int chooseTableSize = chooseTableSize(n);
                Object[] array2 = new Object[chooseTableSize];
                // The table size is a power of two, so masking with size - 1 picks a slot.
                final int n2 = chooseTableSize - 1;
                int n3 = 0;
                int c = 0;
                for (int i = 0; i < n; ++i) {
                    final Object o = array[i];
                    if (o == null) {
                        final StringBuilder sb = new StringBuilder(20);
                        sb.append("at index ");
                        sb.append(i);
                        throw new NullPointerException(sb.toString());
                    }
                    final int hashCode = o.hashCode();
                    int n4 = HashMixer.mix(hashCode);
                    // Open addressing: probe the next slot until a free one or an equal element is found.
                    while (true) {
                        final int n5 = n4 & n2;
                        final Object o2 = array2[n5];
                        if (o2 == null) {
                            // Each first occurrence is moved to the front of the input array,
                            // which doubles as output storage and keeps input order; the summed
                            // hash codes become the set's hash.
                            array[c] = o;
                            array2[n5] = o;
                            n3 += hashCode;
                            ++c;
                            break;
                        }
                        if (o2.equals(o)) {
                            break;
                        }
                        ++n4;
                    }
                }
                Arrays.fill(array, c, n, null);
                if (c == 1) {
                    final Object o3 = array[0];
                    Objects.requireNonNull(o3);
                    return new SingletonSet(o3);
                }
                // Rebuilds with a smaller table when duplicates shrank the count a lot. Example:
                // 20 inputs with 3 distinct use table 32, but chooseTableSize(3) is 8, below 16,
                // so construct recurses on the 3.
                if (chooseTableSize(c) < chooseTableSize / 2) {
                    return construct(c, array);
                }
                final int length = array.length;
                // Trims the element array when less than three quarters of it is used, e.g. 3 of
                // 20 slots.
                if (c < (length >> 1) + (length >> 2)) {
                    array = Arrays.copyOf(array, c);
                }
                return new HashedSet(n3, n2, c, array, array2);
            }
            final Object o4 = array[0];
            Objects.requireNonNull(o4);
            return new SingletonSet(o4);
        }
        return HashedSet.EMPTY;
    }

    public static ImmutableSet copyOf(Collection collection) {
        if (collection instanceof ImmutableSet && !(collection instanceof SortedSet)) {
            final ImmutableSet set = (ImmutableSet) collection;
            if (!set.isPartialView()) {
                return set;
            }
        }
        final Object[] array = collection.toArray();
        return construct(array.length, array);
    }

    @Override
    public ImmutableLists asList() {
        ImmutableLists cachedAsList;
        if ((cachedAsList = this.cachedAsList) == null) {
            cachedAsList = this.createAsList();
            this.cachedAsList = cachedAsList;
        }
        return cachedAsList;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Two HashedSets with different hash codes cannot be equal, so the element comparison is
        // skipped.
        if (o instanceof ImmutableSet && this instanceof HashedSet && o instanceof HashedSet && this.hashCode() != o.hashCode()) {
            return false;
        }
        return SetHelpers.setEquals(this, o);
    }

    @Override
    public int hashCode() {
        return SetHelpers.setHashCode(this);
    }

    public ImmutableLists createAsList() {
        Object[] array = this.toArray(EMPTY_ARRAY);
        ListCursor emptyCursor = ImmutableLists.EMPTY_CURSOR;
        return ImmutableLists.fromArray(array.length, array);
    }

    public ReadOnlyListIterator listIterator2() {
        return this.asList().listIterator(0);
    }
}
