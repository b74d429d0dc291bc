package unnamed;

/** Shared steps of the generated hashCode methods. */
public class LogFormat {
    /** Adds the long's hash to the running hash and multiplies the sum by the factor, as a data class's hashCode does. */
    public static int hashLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** Adds the int to the running hash and multiplies the sum by the factor, as a data class's hashCode does. */
    public static int combineInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
