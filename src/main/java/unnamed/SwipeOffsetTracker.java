/*
 * Keeps a scroll offset that follows a cursor rectangle inside a container of fixed size. update
 * first sets the maximum to content size minus container size. When the cursor's a or b coordinate
 * changed since the last call, it moves the offset just enough to bring the cursor's span on the
 * given axis into view. It then clamps the offset to the range from 0 to that maximum and records
 * the container size.
 */
package unnamed;

public final class SwipeOffsetTracker {
    public final o74 offset;
    public final o74 maximum;
    public final p74 viewportSize;
    public vn4 previousCursorRect;
    public long previousSelection;
    public final s74 orientationState;

    public SwipeOffsetTracker(f34 orientation, float initialOffset) {
        this.offset = new o74(initialOffset);
        this.maximum = new o74(0.0f);
        this.viewportSize = new p74(0);
        this.previousCursorRect = vn4.e;
        this.previousSelection = dx5.b;
        im3 policy = im3.O;
        this.orientationState = new s74(orientation, policy);
    }

    public final void update(f34 orientation, vn4 cursorRect, int containerSize, int contentSize) {
        float max = contentSize - containerSize;
        this.maximum.y(max);
        float start = cursorRect.a;
        float top = cursorRect.b;
        vn4 previous = this.previousCursorRect;
        float previousLeft = previous.a;
        o74 offset = this.offset;
        // Only a and b are compared, so a change limited to c or d does not scroll;
        // previousCursorRect is updated only inside this branch.
        if (start != previousLeft || top != previous.b) {
            float end;
            // Vertical uses b to d as the span, horizontal uses a to c.
            if (orientation == f34.Vertical) {
                end = cursorRect.d;
                start = top;
            } else {
                end = cursorRect.c;
            }
            float current = offset.x();
            float size = containerSize;
            float visibleEnd = current + size;
            float delta;
            // Example with container 100 and offset 50: span 160 to 170 ends past 150, so delta is
            // 20 and the offset 70. Span 10 to 20 starts before 50 and fits, so delta is -40 and
            // the offset 10. A span longer than 100 that starts before 50 aligns its end with the
            // viewport end instead.
            if (!(end > visibleEnd)) {
                if (start < current) {
                    float length = end - start;
                    if (length > size) {
                        delta = end - visibleEnd;
                    } else if (length <= size) {
                        delta = start - current;
                    } else {
                        delta = 0.0F;
                    }
                } else {
                    delta = 0.0F;
                }
            } else {
                delta = end - visibleEnd;
            }
            offset.y(offset.x() + delta);
            this.previousCursorRect = cursorRect;
        }
        // keep the offset within the scrollable range
        offset.y(s88.e(offset.x(), 0.0F, max));
        this.viewportSize.y(containerSize);
    }

    public static final f83 SAVER = c08.g(new ru5((byte) 1), new cy4((byte) 28));


}
