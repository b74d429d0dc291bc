/*
 * Pairs a ChangeSource with its own new CallbackList and a dirty flag that starts false.
 */
package unnamed;

public final class ObservableHolder {
    public final ChangeSource source;
    public boolean dirty = false;
    public final CallbackList callbacks;

    public ObservableHolder(ChangeSource source) {
        this.callbacks = new CallbackList();
        this.source = source;
    }
}
