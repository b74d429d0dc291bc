/*
 * Holds the pin state for a message menu: two booleans and a Function1 callback, compared and
 * hashed as one value. copyWithDefaults merges a source instance with new values under a bit mask
 * and builds the result through copy.
 */
package us.zoom.zmsg.view.mm.message.menus.entity;

import kotlin.jvm.functions.Function1;

import unnamed.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PinMessageArgument {
    public static final int UNSET = 0;
    private final boolean isPinOptionEnable;
    private final boolean isPinEnable;

    /**
     * Raw Function1 that may be null; hashCode counts a null as 0 and equals compares it with
     * Intrinsics.areEqual.
     */
    private final Function1 onPinAction;

    public PinMessageArgument(boolean isPinOptionEnable, boolean isPinEnable, Function1 function) {
        this.isPinOptionEnable = isPinOptionEnable;
        this.isPinEnable = isPinEnable;
        this.onPinAction = function;
    }

    // A set bit in mask takes that value from source instead of the argument.
    public static PinMessageArgument copyWithDefaults(PinMessageArgument source, boolean isPinOptionEnable, boolean isPinEnable, Function1 function, int mask, Object marker) {
        // Worked example: mask = 6 (binary 110) takes isPinEnable and the callback from source and
        // keeps the passed isPinOptionEnable.
        var pinOptionEnable = (mask & 1) == 0 ? isPinOptionEnable : source.isPinOptionEnable;
        var pinEnable       = (mask & 2) == 0 ? isPinEnable       : source.isPinEnable      ;
        var pinAction       = (mask & 4) == 0 ? function          : source.onPinAction;

        // source must be non-null even when mask is 0, since copy is called on it.
        var argument = source.copy(pinOptionEnable, pinEnable, pinAction);

        return argument;
    }

    public final boolean isPinEnabled() {
        return this.isPinEnable;
    }

    public final Function1 getPinFunction() {
        return this.onPinAction;
    }

    public final boolean hasPinEnable() {
        return this.isPinEnable;
    }

    public final boolean hasPinOptionEnable() {
        return this.isPinOptionEnable;
    }

    /**
     * Equal only when both flags match and the callbacks are equal under Intrinsics.areEqual, so
     * two nulls match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PinMessageArgument)) {
            return false;
        } else {
            var that = (PinMessageArgument)other;
            if (this.isPinOptionEnable != that.isPinOptionEnable) {
                return false;
            } else if (this.isPinEnable != that.isPinEnable) {
                return false;
            } else if (!Intrinsics.areEqual(this.onPinAction, that.onPinAction)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns the same field as getPinFunction().
     */
    public final Function1 getOnPinCallback() {
        return this.onPinAction;
    }

    @Override
    public int hashCode() {
        // Combines the two flags, then adds the callback's hash, using 0 for a null callback.
        int result = HashUtils.combine(Boolean.hashCode(this.isPinOptionEnable) * 31, 31, this.isPinEnable);
        Function1 action = this.onPinAction;

        return result + (action == null ? 0 : action.hashCode());
    }

    @Override
    public String toString() {
        return "PinMessageArgument(isPinOptionEnable="
                + this.isPinOptionEnable
                + ", isPinEnable="
                + this.isPinEnable
                + ", isTopPinMessage="
                + this.onPinAction
                + ")";
    }

    /**
     * Builds a new instance from the parameters alone; the callback reference is passed through
     * unchanged.
     */
    public final PinMessageArgument copy(boolean isPinOptionEnable, boolean isPinEnable, Function1 function) {
        var copy = new PinMessageArgument(isPinOptionEnable, isPinEnable, function);

        return copy;
    }

    public final boolean isPinOptionEnable() {
        return this.isPinOptionEnable;
    }
}
