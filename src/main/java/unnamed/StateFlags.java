/*
 * Three-state flag: the no-argument constructor gives an unset value, and the boolean constructor
 * gives a set value that is on or off. Equality and hashing use both fields, so new StateFlags()
 * and new StateFlags(false) differ even though both have enabled false.
 */
package unnamed;

import java.util.Arrays;

public final class StateFlags extends FlagsBase {
    public final boolean isSet;

    public final boolean enabled;

    public StateFlags() {
        this.isSet = false;
        this.enabled = false;
    }

    public StateFlags(boolean enabled) {
        this.isSet = true;
        this.enabled = enabled;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Null and objects of other types fall through to false.
        if (obj instanceof StateFlags) {
            StateFlags stateFlags = (StateFlags) obj;
            if (this.enabled == stateFlags.enabled && this.isSet == stateFlags.isSet) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.isSet), Boolean.valueOf(this.enabled)});
    }
}
