/*
 * A message type with one shared default instance, created and registered while the class
 * initializes, which dispatch hands out along with new instances, builders and message info.
 */
package unnamed;

public final class DefaultConfig extends GeneratedMessageLite {
    private static final DefaultConfig defaultInstance;
    private int bitField;
    private UnknownFieldSet interpolator = UnknownFieldSetDefault.EMPTY;
    private boolean enabled = true;
    private float offset;
    /**
     * Fields start at enabled true and damping ratio 0.8; the rest start at zero or an empty set.
     */
    private float dampingRatio = 0.8F;
    private float speed;
    private int count;

    static {
        DefaultConfig defaultConfig = new DefaultConfig();
        defaultInstance = defaultConfig;
        GeneratedMessageLite.registerDefaultInstance(DefaultConfig.class, defaultConfig);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageLite generatedMessageLite) {
        // The code is shifted by one: i = 1 returns the byte 1, i = 3 message info, i = 4 a new
        // instance, i = 5 a builder, i = 6 the default; anything else returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new DefaultConfig();
            case 4:
                return new DefaultConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
