package unnamed;

/** String building helpers that the compiler lowered from string templates. */
public final class StringConcat {
    private StringConcat() {
    }

    /** Returns the prefix followed by the value. */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }
}
