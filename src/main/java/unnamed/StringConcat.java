package unnamed;

/** String building helpers that the compiler lowered from string templates. */
public final class StringConcat {
    private StringConcat() {
    }

    /**
     * Returns a builder holding the text, the number and the label, in that order, for the caller
     * to go on appending.
     */
    public static StringBuilder wrapNumber(int number, String text, String label) {
        return new StringBuilder(text).append(number).append(label);
    }
}
