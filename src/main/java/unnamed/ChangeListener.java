/*
 * Callback interface notified with a di3 value when something changes.
 */
package unnamed;

public interface ChangeListener {
    void onChanged(di3 dispatchMenuMode);
}
