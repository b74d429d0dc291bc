package unnamed;

/** String building helpers that the compiler lowered from string templates. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** Returns the entry offset places from the list's end as text (offset 1: the last entry). */
    public static String joinLast(java.util.List<?> list, int offset) {
        return String.valueOf(list.get(list.size() - offset));
    }

    /** Returns the text followed by the value. */
    public static String concat(String text, Object value) {
        return text + value;
    }

    /** Appends both values to the builder and returns its text. */
    public static String concat(Object first, Object second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Returns a builder holding the five parts in order, for the caller to go on appending. */
    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Returns the four parts joined in order. */
    public static String concat(String a, Object b, String c, Object d) {
        return a + b + c + d;
    }

    /** Returns the five parts joined in order. */
    public static String concat(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    /** Appends the id and the message to the builder and returns its text. */
    public static String buildMessage(String id, String message, StringBuilder builder) {
        builder.append(id);
        builder.append(message);
        return builder.toString();
    }

    /** Returns the value between the prefix and the suffix. */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Returns both values, each after its label. */
    public static String format(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    /** Returns the five parts joined in order. */
    public static String join(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    /** Appends the value, the label and the text to the builder. */
    public static void appendLongField(long value, String label, String text, StringBuilder builder) {
        builder.append(value);
        builder.append(label);
        builder.append(text);
    }

    /** Appends the first number, the label and the second number to the builder and returns its text. */
    public static String formatIndexed(int first, int second, String label, StringBuilder builder) {
        builder.append(first);
        builder.append(label);
        builder.append(second);
        return builder.toString();
    }

    /** The difference of the two numbers with the offset added, wrapped by the modulus. */
    public static int subtractWrapped(int first, int second, int offset, int modulus) {
        return (first - second + offset) % modulus;
    }

    /** Returns the first label, the first number, the second label, the second number and the end. */
    public static String formatInts(int first, int second, String firstLabel, String secondLabel, String end) {
        return firstLabel + first + secondLabel + second + end;
    }

    /**
     * Starts a builder with the first label, the first number, the second label, the second number
     * and the end, for the caller to go on appending.
     */
    public static StringBuilder joinInts(int first, int second, String firstLabel, String secondLabel, String end) {
        return new StringBuilder(firstLabel).append(first).append(secondLabel).append(second).append(end);
    }
}
