/*
 * Protocol-buffer-lite message with a presence bit field, two string fields and a status that
 * starts at 1. One shared default instance is built in the static initializer and handed to
 * GeneratedMessageLite.
 */
package unnamed;

public final class SessionProto extends GeneratedMessageLite {
    private static final SessionProto DEFAULT_INSTANCE;
    private int bitField0;
    private String label = "";
    private String detail = "";
    private int status = 1;

    static {
        SessionProto sessionProto = new SessionProto();
        DEFAULT_INSTANCE = sessionProto;
        GeneratedMessageLite.d(SessionProto.class, sessionProto);
    }

    @Override
    public final Object i(int i, GeneratedMessageLite message) {
        // The argument is shifted down by one. 0 gives the byte 1, 2 gives the MessageInfo table
        // for the default instance with StatusVerifier, and 3 gives a new message. 4 gives a
        // GeneratedMessageDefault over the default and 5 gives the default itself; 1 and any other
        // value give null.
        switch (i - 1) {
        case 0:
            return (byte) 1;
        case 1:
            return null;
        case 2:
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] {
                "",
                "",
                "",
                "",
                StatusVerifier.INSTANCE
            });
        case 3:
            return new SessionProto();
        case 4:
            return new GeneratedMessageDefault(DEFAULT_INSTANCE);
        case 5:
            return DEFAULT_INSTANCE;
        default:
            return null;
        }
    }
}
