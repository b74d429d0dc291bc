package us.zoom.zmsg;

/**
 * Turns the engine's answer to a make-group or add-members request into the error code the chat
 * pages show a message for (10 not connected, 40 too many members, 46 over the invite limit, 50
 * not allowed to add, 55 to 57 no channel may be made; anything else the general failure).
 */
public final class ErrorCodeMapper {

    /** The general failure. */
    public static final int UNKNOWN = 1;

    private ErrorCodeMapper() {
    }

    /** The make-group result's error: the engine reports these codes as they are (0 is none). */
    public static int mapMakeGroupError(int error) {
        return error == 0 ? UNKNOWN : error;
    }

    /** The add-members result's error code, which the engine sends as text; not a number: the general failure. */
    public static int mapAddBuddyError(String errorCode) {
        if (errorCode == null || errorCode.isEmpty()) {
            return UNKNOWN;
        }
        try {
            return mapMakeGroupError(Integer.parseInt(errorCode.trim()));
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
    }
}
