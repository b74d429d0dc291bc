/*
 * Protobuf-lite message with six fields. Its single default instance is created and registered
 * with GeneratedMessageLite when the class loads.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessageLite {
    private static final LiteMessage DEFAULT_INSTANCE;
    private int intFieldFour_;
    private int intFieldOne_;
    private int intFieldThree_;
    private int intFieldTwo_;
    private String stringFieldOne_ = "";
    private String stringFieldTwo_ = "";

    static {
        LiteMessage defaultInstance = new LiteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.d(LiteMessage.class, defaultInstance);
    }

    // Answers the generated-message operation selected by the 1-based method number.
    @Override
    public final Object i(int method, GeneratedMessageLite argument) {
        // Method 1 returns the byte 1, 3 a bh7 over the default instance, 4 a new empty message, 5
        // a MessageWrapper around the default, and 6 the default itself. Method 2 and any other
        // number return null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageWrapper(DEFAULT_INSTANCE);
            }
            return new LiteMessage();
        }
        return new bh7(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
    }
}
