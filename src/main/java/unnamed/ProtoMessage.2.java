package unnamed;

public final class ProtoMessage extends LiteMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private ProtoList unknownFields = ProtoArrayList.EMPTY;

    static {
        LiteMessageBase.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessageBase arg) {
        int ordinal = methodToInvoke - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            Object[] objects = {"", ProtoEnumDescriptor.class};
            return new RawMessageSchema(DEFAULT_INSTANCE, "", objects);
        } else if (ordinal == 3) {
            return new ProtoMessage();
        } else {
            if (ordinal == 4) {
                return new MessageWrapper(DEFAULT_INSTANCE);
            }
            if (ordinal != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
