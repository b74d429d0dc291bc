/*
 * Static helpers with no shared state. Two compute a horizontal offset for an ellipsized line that
 * reaches past one edge of its layout. One unwraps a ValueWrapper. One builds FrameData from a
 * byte buffer and frame attributes. The markers are shared sentinel instances;
 * JobSupportBase.dispose installs trueMarker as a job state.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Layout;

import java.nio.ByteBuffer;

public abstract class TextEllipsisUtils {
    public static final NamedMarker completingAlready = new NamedMarker("COMPLETING_ALREADY", (byte) 2);
    public static final NamedMarker completingWaitingChildren = new NamedMarker("COMPLETING_WAITING_CHILDREN", (byte) 2);
    public static final NamedMarker completingRetry = new NamedMarker("COMPLETING_RETRY", (byte) 2);
    public static final NamedMarker tooLateToCancel = new NamedMarker("TOO_LATE_TO_CANCEL", (byte) 2);
    public static final NamedMarker sealed = new NamedMarker("SEALED", (byte) 2);
    public static final StateMarker falseMarker = new StateMarker(false);
    public static final StateMarker trueMarker = new StateMarker(true);

    public static final float getLeftEllipsisOffset(Layout layout, int i, Paint paint) {
        float f;
        float lineLeft = layout.getLineLeft(i);
        ThreadLocal threadLocal = TextLayoutCache.cache;
        boolean z = true;
        // Applies only to an ellipsized left-to-right line (direction 1 is
        // Layout.DIR_LEFT_TO_RIGHT) whose left edge is below 0. Every other line gets 0.
        if (layout.getEllipsisCount(i) <= 0 || layout.getParagraphDirection(i) != 1 || lineLeft >= 0.0f) {
            z = false;
        }
        if (!z) {
            return 0.0f;
        }
        // The visible run is measured from lineLeft to the ellipsis position, plus one ellipsis
        // glyph. Example: width 200, lineLeft -20, ellipsis at x 130 and a glyph 10 wide give 160.
        // The full branch then returns 40 + 20 = 60, and the halving branch returns 20 + 20 = 40.
        float ellipsisStart = layout.getPrimaryHorizontal(layout.getEllipsisStart(i) + layout.getLineStart(i)) - lineLeft;
        float measureText = paint.measureText("…") + ellipsisStart;
        Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(i);
        // When the switch map gives 1 for this alignment, the free space is halved. A null
        // alignment maps to -1 and takes the full-space branch.
        if ((paragraphAlignment == null ? -1 : LayoutWhenMappings.$SwitchMap$android$text$Layout$Alignment[paragraphAlignment.ordinal()]) == 1) {
            f = (layout.getWidth() - measureText) / 2.0f;
        } else {
            f = layout.getWidth() - measureText;
        }
        return f + Math.abs(lineLeft);
    }

    public static final float getRightEllipsisOffset(Layout layout, int i, Paint paint) {
        float rightGap;
        float offset;
        ThreadLocal threadLocal = TextLayoutCache.cache;
        boolean z = true;
        // The mirror case: an ellipsized right-to-left line (direction -1) whose right edge lies
        // past the layout width.
        if (layout.getEllipsisCount(i) <= 0 || layout.getParagraphDirection(i) != -1 || layout.getWidth() >= layout.getLineRight(i)) {
            z = false;
        }
        if (!z) {
            return 0.0f;
        }
        float ellipsisStart = layout.getPrimaryHorizontal(layout.getEllipsisStart(i) + layout.getLineStart(i));
        // Here the run goes from the ellipsis position to the line's right edge. Example: width
        // 200, lineRight 230, ellipsis at x 80 and a glyph 10 wide give a run of 160. With gap -30
        // and offset 40 the result is -70, or -50 when the offset is halved.
        float ellipsisWidth = layout.getLineRight(i) - ellipsisStart;
        float measureText = paint.measureText("…") + ellipsisWidth;
        Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(i);
        if ((paragraphAlignment == null ? -1 : LayoutWhenMappings.$SwitchMap$android$text$Layout$Alignment[paragraphAlignment.ordinal()]) == 1) {
            rightGap = layout.getWidth() - layout.getLineRight(i);
            offset = (layout.getWidth() - measureText) / 2.0f;
        } else {
            rightGap = layout.getWidth() - layout.getLineRight(i);
            offset = layout.getWidth() - measureText;
        }
        return rightGap - offset;
    }

    /**
     * Returns the wrapped value for a ValueWrapper and the argument itself otherwise, including
     * null.
     */
    public static final Object unwrapValue(Object obj) {
        ValueWrapper wrapper;
        if (obj instanceof ValueWrapper) {
            wrapper = (ValueWrapper) obj;
        } else {
            wrapper = null;
        }
        return wrapper != null ? wrapper.value : obj;
    }

    public static FrameData createBufferedSource(ByteBuffer byteBuffer, FrameAttributes attr) {
        int type;
        FrameSize size;
        // array() exposes the backing array without copying. It fails for direct or read-only
        // buffers, and it ignores position, limit and arrayOffset.
        byte[] array = byteBuffer.array();
        // Format 1 gives type 4, format 2 gives 3, format 3 gives 2, and every other value gives
        // 1.
        int format = attr.format;
        // Map the attribute's format code onto the frame type
        if (format == 1) {
            type = 4;
        } else if (format != 2) {
            if (format != 3) {
                type = 1;
            } else {
                type = 2;
            }
        } else {
            type = 3;
        }
        size = new FrameSize(attr.width, attr.height);
        // The timestamp is multiplied by 1000L in long arithmetic, so 33 becomes 33000.
        return new FrameData(array, 1000L * attr.timestamp, size, type);
    }
}
