package unnamed;

/** String building helpers that the compiler lowered from string templates. */
public final class FileHelper {
    private FileHelper() {
    }

    /** Appends the four parts to the builder in order. */
    public static void appendStringFields(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** Appends the text, the label, the number and the next label to the builder. */
    public static void appendStringAndInt(StringBuilder builder, String text, String label, int value, String nextLabel) {
        builder.append(text);
        builder.append(label);
        builder.append(value);
        builder.append(nextLabel);
    }
}
