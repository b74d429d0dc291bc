package us.zoom.hybrid.safeweb.jsbridge;

/**
 * Builds the script that passes a message to zoomSdk.native2js.
 */
public final class Native2Js {

    public static final int FLAG_DEFAULT = 0;

    public static final Native2Js INSTANCE = new Native2Js();

    private static final String SCRIPT_TEMPLATE = "zoomSdk.native2js(%s)";
    private Native2Js() {
    }

    /**
     * The message is inserted unescaped, so it must already be a script expression: "{}" yields
     * "zoomSdk.native2js({})".
     */
    public final String wrapNativeCall(String message) {
        return String.format(SCRIPT_TEMPLATE, message);
    }
}
