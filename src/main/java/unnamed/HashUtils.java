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

    /** Appends the exception to the builder and returns its text. */
    public static String appendException(Throwable e, StringBuilder builder) {
        return builder.append(e).toString();
    }
}
