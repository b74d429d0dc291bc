/*
 * A message type with a shared default instance and a flags byte that dispatch both reports and
 * updates.
 */
package unnamed;

public final class DefaultMessage extends ExtendableMessageBase {
    private static final DefaultMessage defaultInstance;
    private byte flags = 2;

    static {
        DefaultMessage defaultMessage = new DefaultMessage();
        defaultInstance = defaultMessage;
        GeneratedMessageLite.registerDefaultInstance(DefaultMessage.class, defaultMessage);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageLite generatedMessageLite) {
        // flags starts at 2; i = 1 reports it, while any unlisted code, such as i = 2, sets it to
        // 1 when given a message or 0 when given null, then returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(flags);
            case 2:
                return new MessageInfo(defaultInstance, "", (Object[]) null);
            case 3:
                return new DefaultMessage();
            case 4:
                return new GeneratedMessageDefault(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                flags = generatedMessageLite == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
