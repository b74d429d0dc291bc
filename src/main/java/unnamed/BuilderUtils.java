package unnamed;

/** String building helpers that the compiler lowered from string templates. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends the value, the label and the second value to the builder and returns its text. */
    public static String appendStringPair(StringBuilder builder, String value, String label, String secondValue) {
        builder.append(value);
        builder.append(label);
        builder.append(secondValue);
        return builder.toString();
    }
}
