/*
 * Defines bit flags for render alignment packed into one int. Left, right and center are 1, 2 and
 * 4 in the low 16 bits, and fill, extra and frame sit at bits 16, 17 and 18. Masks split a value
 * into its two halves. The single INSTANCE exposes every constant through getters.
 */
package us.zoom.component.businessline.meeting.render;

public final class RenderAlignment {

    private static final String TAG = "ZmRenderAlignment";
    /**
     * A value of 0 carries no flag in either half.
     */
    public static final int NONE = 0;
    public static final RenderAlignment INSTANCE = new RenderAlignment();
    /**
     * The high-half flags are 0x10000, 0x20000 and 0x40000, so none of them can collide with the
     * positional flags below.
     */
    private static final int FLAG_FILL = 1 << 16;
    private static final int FLAG_EXTRA = 1 << 17;
    private static final int FLAG_FRAME = 1 << 18;
    private static final int BASE_SHIFT = 0;
    private static final int FLAG_LEFT = 1 << BASE_SHIFT;
    private static final int FLAG_RIGHT = 1 << (BASE_SHIFT + 1);
    private static final int FLAG_CENTER = 1 << (BASE_SHIFT + 2);
    private static final int SHIFT_SIZE = 16;
    /**
     * LOW_MASK is 0xFFFF, and HIGH_MASK, -65536, is exactly its complement 0xFFFF0000. extractLow
     * plus extractHigh therefore gives back any input.
     */
    private static final int LOW_MASK = (1 << SHIFT_SIZE) - 1;
    private static final int HIGH_MASK = -65536;
    /**
     * Combines frame and center into 0x40004, with one bit set in each half.
     */
    private static final int FLAG_COMBINED = FLAG_FRAME | FLAG_CENTER;

    private RenderAlignment() {
    }

    /**
     * For 0x40004, extractLow returns 4 and extractHigh returns 0x40000. The high part stays in
     * place rather than being shifted down by SHIFT_SIZE.
     */
    public final int extractLow(int value) {
        return value & LOW_MASK;
    }

    public final int extractHigh(int value) {
        return value & HIGH_MASK;
    }

    public final int getFlagCenter() {
        return FLAG_CENTER;
    }

    public final int getFlagFrame() {
        return FLAG_FRAME;
    }

    public final int getFlagLeft() {
        return FLAG_LEFT;
    }

    public final int getFlagRight() {
        return FLAG_RIGHT;
    }

    public final int getFlagFill() {
        return FLAG_FILL;
    }

    public final int getLowMask() {
        return LOW_MASK;
    }

    public final int getBaseShift() {
        return BASE_SHIFT;
    }

    public final int getHighMask() {
        return HIGH_MASK;
    }

    public final int getShiftSize() {
        return SHIFT_SIZE;
    }

    public final int getFlagExtra() {
        return FLAG_EXTRA;
    }

    public final int getFlagCombined() {
        return FLAG_COMBINED;
    }
}
