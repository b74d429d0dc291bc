/*
 * Condition whose check returns false on every call, whatever the state.
 */
package unnamed;

public final class FalseCondition implements Condition {
    @Override
    public final boolean check() {
        return false;
    }
}
