/*
 * Message class with an empty field list and one default instance, registered with the base class
 * when the class loads. dynamicMethod dispatches on the request number: 1 returns a stored
 * initialization byte, 3 returns schema info naming ConfigMessage, 4 a new instance, 5 a
 * MessageWrapperV2 around the default, and 6 the default itself.
 */
package unnamed;

public final class ProtoMessageV2 extends LiteMessage {
    private static final ProtoMessageV2 DEFAULT_INSTANCE;

    static {
        ProtoMessageV2 instance = new ProtoMessageV2();
        DEFAULT_INSTANCE = instance;
        registerDefault(ProtoMessageV2.class, instance);
    }

    private byte memoizedIsInitialized = 2;
    private FieldList fields;

    public ProtoMessageV2() {
        this.fields = UnknownFieldSetDefault.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg1) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;

            case 2: {
                Object[] objects = {"", ConfigMessage.class};
                ProtoMessageV2 defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            }

            case 3:
                return new ProtoMessageV2();
            case 4:
                return new MessageWrapperV2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;

            // Request 2, 0 or below, or 7 and up lands here. It stores 1 when arg1 is non-null and
            // 0 when it is null, and later request-1 calls return that value instead of the
            // initial 2.
            default: {
                this.memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }
}
