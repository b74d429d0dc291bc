package unnamed;

/** String building helper that the compiler lowered from a data class's toString template. */
public final class DescriptionBuilder {
    private DescriptionBuilder() {
    }

    /** Returns the text, the instance, the label, the value and the next label, in that order. */
    public static String buildDescription(Object confInstInfo, String text, String label, Object value, String nextLabel) {
        return text + confInstInfo + label + value + nextLabel;
    }
}
