/*
 * Message type with no fields of its own whose dynamicMethod answers by numeric code. The answers
 * are the memoized init state, schema info with no object list, a new instance, a builder, or the
 * default instance registered at class load.
 */
package unnamed;

public final class StatusMessage extends LiteMessage {
    private static final StatusMessage DEFAULT_INSTANCE;
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object dynamicMethod(int i, BaseMessage baseMessage) {
        // i = 1 returns the memoized byte, which starts at 2; i = 2 and unknown codes set it to 0
        // for a null argument or 1 otherwise, and return null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new StatusMessage();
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
        StatusMessage defaultInstance = new StatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(StatusMessage.class, defaultInstance);
    }
}
