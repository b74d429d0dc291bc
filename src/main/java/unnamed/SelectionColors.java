/*
 * Immutable pair of packed color longs, one for selection handles and one for the selection
 * background, compared and hashed by value.
 */
package unnamed;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long j, long j2) {
        this.selectionHandleColor = j;
        this.selectionBackgroundColor = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof SelectionColors)) {
            return false;
        }
        int v = ColorValues.STABLE_FLAGS;
        // Two instances are equal when both packed colors match through PackedLongs.equalsValue.
        return PackedLongs.equalsValue(this.selectionHandleColor, ((SelectionColors)obj).selectionHandleColor) && PackedLongs.equalsValue(this.selectionBackgroundColor, ((SelectionColors)obj).selectionBackgroundColor);
    }

    @Override
    public final int hashCode() {
        int v = ColorValues.STABLE_FLAGS;
        // Combines the hashes as 31 × handle hash + background hash, so equal objects hash alike
        // and swapping the two colors usually changes the result.
        return Long.hashCode(this.selectionBackgroundColor) + Long.hashCode(this.selectionHandleColor) * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
        StringBuilderUtils.appendColor(builder, this.selectionHandleColor, ", selectionBackgroundColor=");
        // Output reads SelectionColors(selectionHandleColor=…, selectionBackgroundColor=…), with
        // each color written by the color helpers.
        return builder.append((Object) ColorValues.describe(this.selectionBackgroundColor)).append(')').toString();
    }
}
