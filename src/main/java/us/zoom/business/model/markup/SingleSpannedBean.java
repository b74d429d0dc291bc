/*
 * Immutable value pairing a start and end position with an arbitrary reservation object, and it
 * compares, hashes and prints by all three fields. Equality checks both positions and compares the
 * reservation with a null-tolerant test, so two null reservations match. hashCode counts a null
 * reservation as 0, which keeps it consistent with that equality. The componentN accessors and the
 * two copy methods let callers take the bean apart or derive a changed instance without mutating
 * this one.
 */
package us.zoom.business.model.markup;

import unnamed.LogFormat;
import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class SingleSpannedBean {
    public static final int $stable = 8;
    private final int startPos;
    private final int endPos;
    private final Object reservation;

    public SingleSpannedBean(int startPos, int endPos, Object reservation) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.reservation = reservation;
    }

    /**
     * Mask bits choose which arguments are replaced by the source bean's own values: 1 for
     * startPos, 2 for endPos and 4 for reservation, while a clear bit keeps the passed argument.
     * Example: mask 5 with startPos 9 and endPos 12 keeps the original start and reservation and
     * uses end 12.
     */
    public static SingleSpannedBean copy(SingleSpannedBean singleSpannedBean, int startPos, int endPos, Object reservation, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            startPos = singleSpannedBean.startPos;
        }
        if ((mask & 2) != 0) {
            endPos = singleSpannedBean.endPos;
        }
        if ((mask & 4) != 0) {
            reservation = singleSpannedBean.reservation;
        }
        return singleSpannedBean.copy(startPos, endPos, reservation);
    }

    public final int component1() {
        return this.startPos;
    }

    public final int component2() {
        return this.endPos;
    }

    public final Object component3() {
        return this.reservation;
    }

    public final SingleSpannedBean copy(int startPos, int endPos, Object reservation) {
        return new SingleSpannedBean(startPos, endPos, reservation);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SingleSpannedBean)) {
            return false;
        }
        SingleSpannedBean singleSpannedBean = (SingleSpannedBean) other;
        return this.startPos == singleSpannedBean.startPos &&
                this.endPos == singleSpannedBean.endPos &&
                Intrinsics.areEqual(this.reservation, singleSpannedBean.reservation);
    }

    public final int getEndPos() {
        return this.endPos;
    }

    public final Object getReservation() {
        return this.reservation;
    }

    public final int getStartPos() {
        return this.startPos;
    }

    public int hashCode() {
        // Starts from startPos times 31, then folds in endPos and adds the reservation's hash, or
        // 0 for a null reservation.
        int result = Integer.hashCode(this.startPos) * 31;
        int combined = LogFormat.combineInt(this.endPos, result, 31);
        Object res = this.reservation;
        return combined + (res == null ? 0 : res.hashCode());
    }

    public String toString() {
        int start = this.startPos;
        int end = this.endPos;
        Object res = this.reservation;
        StringBuilder sb = MessageFormatter.joinInts(start, end, "SingleSpannedBean(startPos=", ", endPos=", ", reservation=");
        sb.append(res);
        sb.append(")");
        return sb.toString();
    }
}
