/*
 * Holds DEFAULT_PRIORITY 0 and builds a PriorityCounter(0) once at class load.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final int DEFAULT_PRIORITY = 0;

    static {
        new PriorityCounter(0);
    }
}
