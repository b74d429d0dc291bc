/*
 * Pairs a StateSource with a switchCase byte, both fixed at construction and exposed as public
 * final fields.
 */
package unnamed;

public final class ValueHolderListener implements ValueListener {
    public final byte switchCase;
    public final StateSource source;

    public ValueHolderListener(StateSource stateSource, byte b) {
        this.switchCase = b;
        this.source = stateSource;
    }
}
