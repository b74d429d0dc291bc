package unnamed;

/**
 * Text helpers that the compiler lowered from string operations.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** The text without its first dropFirst and its last dropLast characters. */
    public static String slice(int dropLast, int dropFirst, String text) {
        return text.substring(dropFirst, text.length() - dropLast);
    }
}
