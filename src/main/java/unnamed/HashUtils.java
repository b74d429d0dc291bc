package unnamed;

/**
 * Shared steps of the generated hashCode methods.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** Adds a flag's hash to the running result, then multiplies by the factor. */
    public static int combine(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    /** Adds a value's hash (0 for null) to the running result, then multiplies by the factor. */
    public static int combine(int result, int factor, Object value) {
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Appends the exception to the builder and returns its text. */
    public static String appendException(Throwable e, StringBuilder builder) {
        return builder.append(e).toString();
    }
}
