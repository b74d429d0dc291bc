package unnamed;

public final class ProtoSettings extends ProtoMessageBase {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private UnknownFieldSet zbd = UnknownFieldSetDefault.EMPTY;

    static {
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        ProtoMessageBase.registerDefault(ProtoSettings.class, protoSettings);
    }

    @Override
    public final Object dispatchMethod(int i, ProtoMessageBase message) {
        Object[] objArr;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                objArr = new Object[]{"", ProtoSettingsEntry.class};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
