/*
 * A modifier element keyed on a Function1 offsetProvider. f builds a new hz3 node holding the
 * provider with U set to true, and h refreshes an existing hz3 the same way. equals and hashCode
 * look only at the provider, by identity.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class OffsetPxModifier extends um3 {
    public final Function1 offsetProvider;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        Object o2;
        if (o instanceof OffsetPxModifier) {
            o2 = o;
        }
        else {
            o2 = null;
        }
        final OffsetPxModifier offsetPxModifier = (OffsetPxModifier) o2;
        // Reference comparison: two distinct lambda objects with identical code count as
        // different, so h gets a chance to update the node.
        return offsetPxModifier != null && this.offsetProvider == offsetPxModifier.offsetProvider;
    }

    @Override
    public final rm3 f() {
        final hz3 hz3 = new hz3();
        hz3.T = this.offsetProvider;
        hz3.U = true;
        return hz3;
    }

    @Override
    public final int hashCode() {
        // 1231 matches Boolean.hashCode(true), in step with the fixed rtlAware=true that toString
        // prints.
        return this.offsetProvider.hashCode() * 31 + 1231;
    }

    @Override
    public final void h(final rm3 rm3) {
        final hz3 hz3 = (hz3) rm3;
        final Function1 t = hz3.T;
        final Function1 offsetProvider = this.offsetProvider;
        // hd8.h(hz3).U(false) runs only when the provider changed or U was false. With the same
        // provider and U already true, the node is only rewritten with equal values.
        if (t != offsetProvider || !hz3.U) {
            hd8.h(hz3).U(false);
        }
        hz3.T = offsetProvider;
        hz3.U = true;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("OffsetPxModifier(offset=");
        sb.append(this.offsetProvider);
        sb.append(", rtlAware=true)");
        return sb.toString();
    }

    public OffsetPxModifier(final Function1 offsetProvider) {
        this.offsetProvider = offsetProvider;
    }
}
