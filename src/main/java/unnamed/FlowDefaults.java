/*
 * Class loading sets defaultConcurrency and reads a system property, passing 16, 1 and
 * Integer.MAX_VALUE.
 */
package unnamed;

public abstract class FlowDefaults {

    public static final int defaultConcurrency;

    static {
        defaultConcurrency = 0;
        SystemProperties.readProperty("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, (long) Integer.MAX_VALUE);
    }
}
