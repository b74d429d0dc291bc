package unnamed;

/** String building helpers that the compiler lowered from string templates. */
public final class ConcatUtils {
    private ConcatUtils() {
    }

    /** Returns the text, the name, the label, the number and the next label, in that order. */
    public static String buildWithNumber(int number, String text, String name, String label, String nextLabel) {
        return text + name + label + number + nextLabel;
    }
}
