/*
 * Defines a lite message with five int fields and one shared default instance, created and
 * registered with LiteMessage when the class loads. handleMethod answers numbered requests from
 * the base class with the constant 1, layout info, a new instance, a wrapper or the default.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int fieldD;
    private int fieldE;
    private int fieldF;
    private int fieldG;
    private int fieldH;

    @Override
    public final Object handleMethod(int method, LiteMessage arg) {
        // The switch shifts the request number down by one, so request 1 gives byte 1, request 3
        // gives layout info, request 4 a new message, request 5 a wrapper and request 6 the
        // default. Request 2 and any unlisted number return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                // Holds five entries, one for each of the five int fields.
                Object[] infoObjects = {"", "", "", "", ""};
                ProtoMessage protoMessage = DEFAULT_INSTANCE;
                return new MessageLayoutInfo(protoMessage, "", infoObjects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // Registers the default in the static initializer, so it exists before any handleMethod
        // call can return or wrap it.
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        LiteMessage.registerDefault(ProtoMessage.class, protoMessage);
    }
}
