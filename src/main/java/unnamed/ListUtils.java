package unnamed;

/** String building helpers that the compiler lowered from string templates. */
public final class ListUtils {
    private ListUtils() {
    }

    /** Returns the text followed by the value. */
    public static String concat(String text, Object value) {
        return text + value;
    }

    /** Returns the three parts joined in order. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Returns the text followed by the error. */
    public static String formatError(String text, Throwable error) {
        return text + error;
    }
}
