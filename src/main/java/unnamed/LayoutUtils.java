/*
 * Small layout helpers: attaching a drag modifier element, rounding a float rect to ints, checking
 * an array for nulls and unpacking two longs into an integer rect.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public abstract class LayoutUtils {
    public static final Modifier applyDraggable(
            Modifier modifier,
            ResultSupplier2 destinationRange,
            PagerScrollController pagerScrollController,
            FlingVelocity inboundVelocity2,
            boolean draggableObjectRange
    ) {
        return modifier.d(new DragModifierElement(destinationRange, pagerScrollController, inboundVelocity2, draggableObjectRange));
    }

    public static final IntBounds roundToIntRect(FloatRect vector) {
        // Math.round rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1.
        return new IntBounds(Math.round(vector.left), Math.round(vector.top), Math.round(vector.right), Math.round(vector.bottom));
    }

    public static void requireNonNullElements(int length, Object[] elements) {
        // Only the first length elements are checked, and checking stops at the first null.
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                Intrinsics.throwJavaNpe(BundleFactory.concat(i, "at index "));
                break;
            }
        }
    }

    public static final IntBounds intRectFromPacked(long a, long b) {
        int x = (int) (a >> 32);
        int y = (int) (a & 0xffffffffL);
        int width = (int) (b >> 32);
        int height = (int) (b & 0xffffffffL);
        // Example: x 10 and y 20 packed in a, with width 30 and height 40 packed in b, give the
        // rect (10, 20, 40, 60).
        return new IntBounds(x, y, width + x, height + y);
    }
}
