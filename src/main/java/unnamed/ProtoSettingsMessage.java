/*
 * Protocol buffers lite message whose behavior the runtime reaches through dynamicMethod, a switch
 * on an operation code shifted down by one. A shared default instance is registered when the class
 * loads.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessageLite {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE = new ProtoSettingsMessage();
    private long platformVersion;
    private long settingsUpdateTime;
    private ByteString unknownFields = ByteString.EMPTY;
    private UnknownFieldSet fieldInfo = UnknownFieldSetDefault.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite arg1) {
        // Code 1 returns byte 1, 3 the message schema that lists SettingsEntryMessage, 4 a new
        // empty message, 5 a builder over the default instance and 6 the default instance; 2 and
        // any other code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", SettingsEntryMessage.class});
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new ProtoSettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
