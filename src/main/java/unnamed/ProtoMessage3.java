package unnamed;

public final class ProtoMessage3 extends ProtoMessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private float zbd;
    private float zbe;

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        ProtoMessageBase.registerDefault(ProtoMessage3.class, protoMessage3);
    }

    @Override
    public final Object dispatchMethod(int i, ProtoMessageBase message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
