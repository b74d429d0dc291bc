/*
 * Message class with an empty field list and one default instance, created and registered with the
 * base class when the class loads. dynamicMethod dispatches on the request number: 1 returns 1, 3
 * returns schema info naming EntryMessage, 4 a new instance, 5 a MessageWrapper around the
 * default, and 6 the default itself. Any other number returns null.
 */
package unnamed;

public final class ProtoMessageV1 extends LiteMessage {
    private static final ProtoMessageV1 DEFAULT_INSTANCE;

    static {
        ProtoMessageV1 instance = new ProtoMessageV1();
        DEFAULT_INSTANCE = instance;
        registerDefault(ProtoMessageV1.class, instance);
    }

    private FieldList fields;

    public ProtoMessageV1() {
        this.fields = UnknownFieldSetDefault.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] objects = {"", EntryMessage.class};
                ProtoMessageV1 defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            }

            case 3:
                return new ProtoMessageV1();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;

            default:
                return null;
        }
    }
}
