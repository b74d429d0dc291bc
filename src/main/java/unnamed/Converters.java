/*
 * Builds two shared qh1 converters once at class load, each from a different source with mode byte
 * 0.
 */
package unnamed;

public abstract class Converters {
    public static final qh1 FIRST_CONVERTER;
    public static final qh1 SECOND_CONVERTER;

    static {
        p6 first = new p6((byte) 5);
        FIRST_CONVERTER = new qh1(first, (byte) 0);
        ew second = ew.B;
        SECOND_CONVERTER = new qh1(second, (byte) 0);
    }
}
