/*
 * Measured item of a lazy list that holds its placeables, key and spacing, and later its packed
 * placement offset. setPlacement, reached directly or through c, must run before placeItems.
 * placeItems then places every placeable at the same offset combined with contentPadding. Offsets
 * are longs with one int in the high 32 bits and another in the low 32 bits.
 */
package unnamed;

import java.util.List;

public final class LazyListMeasuredItem implements lx2 {
    public boolean cleared;
    public final int index;
    public final Object key;
    public final int lane;
    public final wt2 layoutDirection;
    public final List placeables;
    public final long contentPadding;
    public final Object contentType;
    public final fx2 animator;
    public final int spacing;
    public final int size;
    /**
     * Integer.MIN_VALUE marks an item that has not been placed yet; placeItems checks for it.
     */
    public int mainAxisOffset = Integer.MIN_VALUE;
    public final int maxCrossAxisSize;
    public final int startOffset;
    public final long packedOffset;
    public long placementOffset;
    public int rowIndex;
    public int columnIndex;

    public LazyListMeasuredItem(int i, Object obj, int i2, int i3, wt2 layoutDirection, int i4, int i5, List list, long contentPadding, Object obj2, fx2 itemAnimator, long j, int i6, int i7) {
        this.index = i;
        this.key = obj;
        this.lane = i2;
        this.layoutDirection = layoutDirection;
        this.placeables = list;
        this.contentPadding = contentPadding;
        this.contentType = obj2;
        this.animator = itemAnimator;
        this.spacing = i6;
        this.size = i7;
        int i8 = 0;
        int i9 = 0;
        for (int i10 = 0; i10 < list.size(); i10++) {
            i9 = Math.max(i9, ((pb4) list.get(i10)).B);
        }
        this.maxCrossAxisSize = i9;
        // startOffset is i3 plus the largest placeable B. A negative sum is clamped to 0, so i3 =
        // -30 with a maximum of 20 gives 0.
        this.startOffset = i3 + i9 >= 0 ? i3 + i9 : i8;
        // Packs lane into the high half and maxCrossAxisSize into the low half: lane 3 and size 20
        // give (3L << 32) | 20. An empty placeables list leaves maxCrossAxisSize at 0.
        this.packedOffset = (long) this.lane << 32 | ((long) this.maxCrossAxisSize) & 4294967295L;
        this.placementOffset = 0L;
        this.rowIndex = -1;
        this.columnIndex = -1;
    }

    @Override
    public final int a() {
        return this.placeables.size();
    }

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final void c(int i, int i2, int i3, int i4) {
        setPlacement(i, i2, i3, i4, -1, -1);
    }

    @Override
    public final void d() {
        this.cleared = true;
    }

    @Override
    public final int e() {
        return this.size;
    }

    @Override
    public final int f() {
        return this.startOffset;
    }

    @Override
    public final Object g(int i) {
        return ((pb4) this.placeables.get(i)).e();
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final long h(int i) {
        return this.placementOffset;
    }

    @Override
    public final int i() {
        return this.spacing;
    }

    public final void placeItems(ob4 placementScope) {
        // pk2.a is called with the message when placement has not been set yet.
        if (this.mainAxisOffset == Integer.MIN_VALUE) {
            pk2.a("position() should be called first");
        }
        List list = this.placeables;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            pb4 placeable = (pb4) list.get(i);
            int placeableSize = placeable.B;
            long offset = this.placementOffset;
            this.animator.a(i, this.key);
            ob4.p(placementScope, placeable, im2.c(offset, this.contentPadding));
        }
    }

    public final void setPlacement(int i, int i2, int i3, int i4, int i5, int i6) {
        int size;
        this.mainAxisOffset = i4;
        if (this.layoutDirection == wt2.Rtl) {
            // In Rtl the high value is mirrored as (i3 - i2) - lane. For example, i3 = 300, i2 =
            // 50 and lane = 40 give 210, while Ltr keeps 50.
            size = (i3 - i2) - this.lane;
        } else {
            size = i2;
        }
        // The mask keeps only the low 32 bits of i, so a negative i cannot overwrite the high
        // half.
        this.placementOffset = (long) size << 32 | i & 4294967295L;
        this.rowIndex = i5;
        this.columnIndex = i6;
    }
}
