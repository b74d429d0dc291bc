/*
 * Mutable holder of three visibility flags for the AIC, send and more icons, with value equality
 * and a readable toString. Each flag has one setter and two getters that return the same field.
 * copy and copyWith build new instances, so a caller can derive a changed state without touching
 * the original. equals and hashCode read the mutable fields, so changing a flag on an instance
 * already stored in a hash-based collection changes its hash.
 */
package us.zoom.zapp.customview.titlebar.components.endunit;

import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.HashUtils;

public final class OperationIconVisibilityState {

    public static final int VISIBILITY_COUNT = 8;

    private boolean aicIconVisible;
    private boolean sendIconVisible;
    private boolean moreIconVisible;

    public OperationIconVisibilityState(
            boolean aicIconVisibility,
            boolean sendIconVisibility,
            boolean moreIconVisible
    ) {
        this.aicIconVisible = aicIconVisibility;
        this.sendIconVisible = sendIconVisibility;
        this.moreIconVisible = moreIconVisible;
    }

    /**
     * Bit 1 of flags keeps the source's AIC flag, bit 2 its send flag and bit 4 its more flag; for
     * any clear bit the passed boolean is used. For example, flags = 5 with arguments (false,
     * true, false) on a source of (true, false, true) yields (true, true, true).
     */
    public static OperationIconVisibilityState copy(OperationIconVisibilityState operationIcon, boolean aicIconVisible, boolean sendIconVisible, boolean moreIconVisible, int flags, Object obj) {
        if ((flags & 1) != 0) {
            aicIconVisible = operationIcon.aicIconVisible;
        }

        if ((flags & 2) != 0) {
            sendIconVisible = operationIcon.sendIconVisible;
        }

        if ((flags & 4) != 0) {
            moreIconVisible = operationIcon.moreIconVisible;
        }

        return operationIcon.copyWith(aicIconVisible, sendIconVisible, moreIconVisible);
    }

    public final boolean isSendIconVisible() {
        return this.sendIconVisible;
    }

    public final boolean isMoreIconVisible() {
        return this.moreIconVisible;
    }

    public final boolean isAicIconVisible() {
        return this.aicIconVisible;
    }

    /**
     * Returns the same field as isMoreIconVisible.
     */
    public final boolean isMoreIconShown() {
        return this.moreIconVisible;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof OperationIconVisibilityState)) {
            return false;
        }

        OperationIconVisibilityState opIcon = (OperationIconVisibilityState) object;
        if (this.aicIconVisible != opIcon.aicIconVisible) {
            return false;
        }

        if (this.sendIconVisible != opIcon.sendIconVisible) {
            return false;
        }

        return this.moreIconVisible == opIcon.moreIconVisible;
    }

    /**
     * Returns the same field as isSendIconVisible.
     */
    public final boolean isSendIconShownFlag() {
        return this.sendIconVisible;
    }

    /**
     * Adds the more flag's Boolean.hashCode to the value that HashUtils.combine returns for the
     * AIC and send flags. Boolean.hashCode differs for true and false, so flipping only the more
     * flag changes the result.
     */
    @Override
    public int hashCode() {
        // Converts our state booleans to hashcodes and combines them
        int level1Hash = HashUtils.combine(Boolean.hashCode(aicIconVisible) * 31, 31, sendIconVisible);
        // Converts our state bool to hashcode and combines it
        return Boolean.hashCode(this.moreIconVisible) + level1Hash;
    }

    @Override
    public String toString() {
        boolean aic = this.aicIconVisible;
        boolean send = this.sendIconVisible;

        // The three labels are passed in order together with the AIC and send values. The more
        // value and the closing parenthesis are appended last.
        return BuilderUtils.appendAndBuild(moreIconVisible, ")", BuilderFlagHelper.startBuilder("OperationIconVisibilityState(isAicIconVisible=", ", isSendIconVisible=", ", isMoreIconVisible=", aic, send));
    }

    public final void setMoreIconVisible(boolean moreIconVisible) {
        this.moreIconVisible = moreIconVisible;
    }

    public final void setSendIconVisible(boolean sendIconVisible) {
        this.sendIconVisible = sendIconVisible;
    }

    /**
     * Always allocates a fresh instance, even when the values equal this one's.
     */
    public final OperationIconVisibilityState copyWith(boolean aicIconVisible, boolean sendIconVisible, boolean moreIconVisible) {
        return new OperationIconVisibilityState(aicIconVisible, sendIconVisible, moreIconVisible);
    }

    /**
     * Returns the same field as isAicIconVisible.
     */
    public final boolean isAicIconShown() {
        return this.aicIconVisible;
    }

    public final void setAicIconVisible(boolean aicIconVisible) {
        this.aicIconVisible = aicIconVisible;
    }
}
