/*
 * Lite message class whose static block registers one shared default instance with LiteMessage;
 * invokeMethod answers numbered requests with that instance, a fresh instance, a holder or schema
 * info.
 */
package unnamed;

public final class GeneratedProto extends LiteMessage {
    private static final GeneratedProto DEFAULT_INSTANCE = new GeneratedProto();
    private int flags;
    private int bitField;

    public GeneratedProto() {
        bitField = -1;
    }


    static {
        LiteMessage.registerDefault(GeneratedProto.class, DEFAULT_INSTANCE);
    }


    @Override
    public final Object invokeMethod(int methodId, LiteMessage message) {
        // The switch is on methodId - 1, so methodId 1 returns byte 1, 3 schema info, 4 a new
        // instance, 5 the holder, 6 the default instance, and any other id null.
        switch (methodId - 1) {
            case 2:
                Object[] objs = new Object[2];
                objs[0] = "";
                objs[1] = "";
                return new SchemaInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new GeneratedProto();
            case 4:
                return new ProtoDefaultHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 0:
                return (byte) 1;
        }
        return null;
    }
}
