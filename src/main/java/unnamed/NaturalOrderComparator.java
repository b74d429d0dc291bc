package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator NATURAL_ORDER;
    public static final NaturalOrderComparator REVERSE_ORDER;
    public final byte kind;

    static {
        NATURAL_ORDER = new NaturalOrderComparator((byte)0);
        REVERSE_ORDER = new NaturalOrderComparator((byte)1);
    }

    public NaturalOrderComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Kind 0 sorts ascending; any other kind swaps the operands to sort descending. The
        // getClass calls throw NullPointerException for null arguments.
        switch (this.kind) {
            case 0: {
                Comparable comparable = (Comparable)a;
                Comparable o2 = (Comparable)b;
                comparable.getClass();
                o2.getClass();
                return comparable.compareTo(o2);
            }
            default: {
                Comparable comparable = (Comparable)a;
                Comparable o2 = (Comparable)b;
                comparable.getClass();
                o2.getClass();
                return o2.compareTo(comparable);
            }
        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        // Returns the other shared instance instead of wrapping, so reversing twice gives back the
        // original.
        switch (this.kind) {
            case 0: {
                return REVERSE_ORDER;
            }
            default: {
                return NATURAL_ORDER;
            }
        }
    }
}
