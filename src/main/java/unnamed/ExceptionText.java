package unnamed;

/** String building helpers that the compiler lowered from string templates, for exceptions. */
public final class ExceptionText {
    private ExceptionText() {
    }

    /** Returns what the builder holds followed by the exception's message. */
    public static String appendMessage(Exception e, StringBuilder builder) {
        return builder.append(e.getMessage()).toString();
    }
}
