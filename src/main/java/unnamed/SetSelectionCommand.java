/*
 * Edit command that sets a selection clamped to the current text and ordered so the smaller offset
 * comes first; equality and hashing use the raw, unclamped offsets.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class SetSelectionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(EditCommandBuffer editCommandBuffer) {
        // Example: start 8, end 2 on text of length 5 clamp to 5 and 2, so the else branch selects
        // 2 to 5; equal values give a collapsed cursor.
        int clampedStart = RangesKt.coerceIn(this.start, 0, ((SelectionAccessor) editCommandBuffer.text).length());
        int clampedEnd = RangesKt.coerceIn(this.end, 0, ((SelectionAccessor) editCommandBuffer.text).length());
        if (clampedStart < clampedEnd) {
            editCommandBuffer.setSelection(clampedStart, clampedEnd);
        } else {
            editCommandBuffer.setSelection(clampedEnd, clampedStart);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        if (this.start != setSelectionCommand.start) {
            return false;
        }
        if (this.end != setSelectionCommand.end) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For start 2, end 5 the hash is 2 * 31 + 5 = 67.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return BuilderUtils.appendAndBuild(sb, this.end, ')');
    }
}
