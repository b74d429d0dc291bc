package us.zoom.zmsg.dataflow;

import java.util.BitSet;

/**
 * A row of a list whose fields report what changed: each setter passes its change code to
 * setChanged, so that an adapter can redraw only the parts of the row that changed.
 */
public abstract class ObservableModel<K> {

    private final BitSet changes = new BitSet();

    public abstract int getViewType();

    public abstract long getItemId();

    protected void setChanged(int changeCode) {
        changes.set(changeCode);
    }

    /** The change codes recorded since the last call, which clears them. */
    /** True while some change is set and not yet taken. */
    public boolean hasChanges() {
        return !changes.isEmpty();
    }

    public BitSet takeChanges() {
        BitSet taken = (BitSet) changes.clone();
        changes.clear();
        return taken;
    }
}
