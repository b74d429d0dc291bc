/*
 * Returns the same long, fixed at construction, every time a() is called.
 */
package unnamed;

public final class FixedLongSupplier implements fz3 {
    public final long value;

    public FixedLongSupplier(long value) {
        this.value = value;
    }

    @Override
    public final long a() {
        return this.value;
    }
}
