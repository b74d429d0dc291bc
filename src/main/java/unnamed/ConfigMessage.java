/*
 * Message type whose dynamicMethod answers framework requests by numeric code. The answers are the
 * memoized init state, schema info that lists ConfigItem as an element type, a new instance, a
 * builder, or the shared default instance registered at class load.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long sequence_;
    private ProtoMessage config_;
    private ProtoHeader header_;
    /**
     * Starts at 2; the default branch below only ever writes 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private MessageList items = EmptyMessageList.INSTANCE;

    @Override
    public final Object dynamicMethod(int i, BaseMessage baseMessage) {
        // Codes are shifted by one, so i = 1 returns the memoized byte and i = 6 the default
        // instance; i = 2 and any unlisted code fall to the default branch.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ConfigItem.class, ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = baseMessage == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        // Assigned before registration so DEFAULT_INSTANCE is already set when the instance is
        // handed over.
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }
}
