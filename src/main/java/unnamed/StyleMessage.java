/*
 * Message type whose dispatch answers requests by integer code. Its single default instance is
 * registered with LiteMessage when the class loads.
 */
package unnamed;

public final class StyleMessage extends LiteMessage {

    private int count;
    private int mode;
    private int flags;
    private StyleDetails style;
    private float pivotX;
    private float pivotY;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private float alpha;

    @Override
    public final Object dispatch(int i, LiteMessage other) {
        // Codes are shifted down by one: 1 gives byte 1, 3 the schema info, 4 a new empty message,
        // 5 a builder over the default, and 6 the default itself. Code 2 and all others give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "", "", "", "", "",
                                StyleEnumVerifiers.FIRST, "", StyleEnumVerifiers.SECOND,
                                "", "", "", "", ""
                        }
                );
            case 3:
                return new StyleMessage();
            case 4:
                return new StyleMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * It is declared before the static block, so it is already set when registerDefault runs.
     */
    private static final StyleMessage DEFAULT_INSTANCE = new StyleMessage();

    static {
        LiteMessage.registerDefault(StyleMessage.class, DEFAULT_INSTANCE);
    }
}
