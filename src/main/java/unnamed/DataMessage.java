/*
 * A protobuf-lite message whose one shared default instance is created and registered when the
 * class loads. The runtime drives it through dispatch, getting back that instance, fresh copies, a
 * builder or the schema description.
 */
package unnamed;

public final class DataMessage extends GeneratedMessageLite {
    private static final DataMessage DEFAULT_INSTANCE;
    private RepeatedList emptyProtobufList;
    private int flagsA;
    private int flagsB;
    private int flagsC;
    private int memoizedState;
    private Object pendingInfo;

    static {
        DataMessage msg = new DataMessage();
        DEFAULT_INSTANCE = msg;
        GeneratedMessageLite.registerDefaultInstance(DataMessage.class, msg);
    }

    {
        // Each new message starts with a memoized state of 0 and the shared EMPTY list instead of
        // its own allocation.
        this.memoizedState = 0;
        this.emptyProtobufList = UnknownFieldSetDefault.EMPTY;
    }

    // Returns the initialization flag, schema, new instance, builder or default instance for the given method code.
    @Override
    public final Object dispatch(int method, GeneratedMessageLite other) {
        // Codes map through method - 1: 1 gives the byte flag 1, 3 gives the schema, 4 a new
        // message, 5 a builder and 6 the default. Code 2 and any other code give null.
        int switchIndex = method - 1;
        if (switchIndex != 0) {
            if (switchIndex != 2) {
                if (switchIndex != 3) {
                    if (switchIndex != 4) {
                        return (switchIndex != 5) ? null : DEFAULT_INSTANCE;
                    }
                    return new DataMessageBuilder(DEFAULT_INSTANCE);
                }
                return new DataMessage();
            }
            Object[] objects = {"", "", "", DataEntry.class, "", "", DataValue.class, ""};
            DataMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objects);
        } else {
            return (byte) 1;
        }
    }
}
