/*
 * Builds one shared ExtractorInstance at class load, from an ExtractorProvider made with 15 and a
 * byte 0.
 */
package unnamed;

public abstract class ExtractorDefaults {
    public static final ExtractorInstance DEFAULT_INSTANCE;

    static {
        ExtractorProvider mediaProvider = new ExtractorProvider((byte) 15);
        final ExtractorInstance instance = new ExtractorInstance(
                mediaProvider, (byte) 0
        );
        DEFAULT_INSTANCE = instance;
    }
}
