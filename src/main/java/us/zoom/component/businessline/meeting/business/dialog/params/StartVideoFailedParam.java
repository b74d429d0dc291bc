/*
 * Immutable value carrying the integer reason a video start failed, with equality, hashing and
 * string form based on that number alone and copies made through copyWith.
 */
package us.zoom.component.businessline.meeting.business.dialog.params;

public final class StartVideoFailedParam {
    public static final int stable = 0;
    private final int reason;

    public StartVideoFailedParam(int reason) {
        this.reason = reason;
    }

    public final int getReason() {
        return this.reason;
    }

    /**
     * When bit 1 of index is set the reason comes from params, so copyWith(p, 0, 1, null) copies
     * p's reason rather than using 0.
     */
    public static StartVideoFailedParam copyWith(StartVideoFailedParam params, int reason, int index, Object obj) {
        if ((index & 1) != 0) {
            reason = params.reason;
        }
        return params.copyWith(reason);
    }

    public final StartVideoFailedParam copyWith(int reason) {
        return new StartVideoFailedParam(reason);
    }

    @Override
    public String toString() {
        return "StartVideoFailedParam(reason=" + this.reason + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so reason 3 hashes to 3 and equal reasons
        // hash alike.
        return Integer.hashCode(this.reason);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartVideoFailedParam)) {
            return false;
        }
        StartVideoFailedParam startVideoFailedParam = (StartVideoFailedParam) other;
        if (this.reason != startVideoFailedParam.reason) {
            return false;
        }
        return true;
    }

    public final int getReasonValue() {
        return this.reason;
    }
}
