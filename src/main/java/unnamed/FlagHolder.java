/*
 * Pairs a FlagCallback with a flag; any nonzero int makes it true.
 */
package unnamed;

public final class FlagHolder {

    public final boolean enabled;
    public final FlagCallback callback;

    public FlagHolder(int enabled, FlagCallback callback) {
        this.enabled = enabled != 0;
        this.callback = callback;
    }
}
