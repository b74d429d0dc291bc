/*
 * Base for list change callbacks whose methods all do nothing, so subclasses override only the
 * events they handle.
 */
package unnamed;

public abstract class ChangeListener2 {
    public void onIndexChanged(int position) {
    }

    public void onItemInserted(int position, ItemPayload itemPayload) {
    }

    public void onItemRemoved(int position) {
    }

    public void onItemUpdated(int position, ItemChange itemChange) {
    }
}
