/*
 * Holds default values; the packed long is computed once, at class load, by ConstraintsFactory.
 */
package unnamed;

public abstract class PackedDefaults {
    public static final int DEFAULT_FLAGS = 0;
    public static final long DEFAULT_PACKED_VALUE;

    static {
        DEFAULT_PACKED_VALUE = ConstraintsFactory.create(0, 0, 0, 0, 15);
    }
}
