/*
 * Base for an optional value whose own methods describe the absent case: get throws, isPresent is
 * false, getOrEmpty returns a constant, and equality is by identity with a fixed hash.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public abstract class OptionalCompat implements Serializable {
    /**
     * A null argument is rejected with NullPointerException from Objects.requireNonNull.
     */
    public static PresentOptional of(Object obj) {
        return new PresentOptional(Objects.requireNonNull(obj));
    }

    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    public Object getOrEmpty() {
        return "";
    }

    public boolean isPresent() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public int hashCode() {
        return 2040732332;
    }
}
