/*
 * Builds one shared ValueConverter once, during class initialization, for callers to reuse.
 */
package unnamed;

public abstract class ConverterHolder {
    public static final ValueConverter defaultConverter;

    static {
        ConverterOptions options = new ConverterOptions((byte) 4);
        defaultConverter = new ValueConverter(options, (byte) 1);
    }
}
