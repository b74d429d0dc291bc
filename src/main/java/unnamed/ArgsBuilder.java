package unnamed;

/**
 * String helpers shared by the SDK's argument handling.
 */
public final class ArgsBuilder {

    private ArgsBuilder() {
    }

    /**
     * The part of the string from start that leaves out its last count characters (start 0 and
     * count 1 drop a trailing character).
     */
    public static String trimEnd(int count, int start, String value) {
        return value.substring(start, value.length() - count);
    }
}
