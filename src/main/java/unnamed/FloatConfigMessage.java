/*
 * Protobuf-lite style message with a flag, two ints and a float threshold that starts at 0.8f. A
 * static default instance is registered with the base class, and handleMethod answers the base's
 * numbered requests by returning that instance, a new message, a builder or schema info.
 */
package unnamed;

public final class FloatConfigMessage extends ProtoMessageBase {
    private static final FloatConfigMessage DEFAULT_INSTANCE = new FloatConfigMessage();
    private int bitField0_;
    private boolean enabled_;
    private int height_;
    private int width_;
    private float threshold_ = 0.8f;

    static {
        ProtoMessageBase.registerDefaultInstance(FloatConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object handleMethod(int method, ProtoMessageBase other) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 4:
                return new FloatConfigMessage();
            case 5:
                return new FloatConfigBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            // Any method code not listed above, including 2, yields null.
            default:
                return null;
        }
    }
}
