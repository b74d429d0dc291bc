/*
 * Compares equal only to itself. equals against another instance, and every hashCode call, throw a
 * NullPointerException via throw null.
 */
package unnamed;

public final class ThrowingEquality {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ThrowingEquality) {
                throw null;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
