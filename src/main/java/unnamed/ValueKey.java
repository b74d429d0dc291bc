/*
 * Immutable key compared by value over its two fields. The hash is 31 times priority plus 1 if
 * enabled, so (2, true) hashes to 63.
 */
package unnamed;

public final class ValueKey {

    public final int priority;

    public final boolean enabled;

    public ValueKey(int priority, boolean enabled) {
        this.priority = priority;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison rejects subclasses, so only exact ValueKey instances can be
        // equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ValueKey other = (ValueKey) obj;
        return priority == other.priority && enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        int result = priority;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
