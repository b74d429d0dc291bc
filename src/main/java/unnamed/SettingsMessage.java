package unnamed;

public final class SettingsMessage extends LiteMessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name_ = "";
    private String description_ = "";

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefault(SettingsMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessageBase generatedMessageLite) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new SettingsMessage();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new LiteBuilder(DEFAULT_INSTANCE);
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
