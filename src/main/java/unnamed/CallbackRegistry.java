/*
 * Keeps lists of cancellable handles in an int-keyed open-addressing table, next to an int
 * sequence, a second table of pending entries and a min/max index range. The constructor builds
 * these empty, and cancelAll is the one operation: it empties the sequence and the pending table,
 * resets the range, and cancels and removes the handle lists it finds in the table.
 */
package unnamed;

import java.util.List;

public final class CallbackRegistry {
    public final IntObjectTable callbacks;
    public final IntSequence order;
    public final IntObjectTable pending;
    /**
     * Starting min at MAX_VALUE and max at MIN_VALUE leaves the range empty (min greater than
     * max); cancelAll restores these same values.
     */
    public int minIndex;
    public int maxIndex;

    public CallbackRegistry(LayoutAdapter adapter, LayoutListener listener, MeasureScope scope) {
        IntObjectTable empty = IntObjectTables.EMPTY;
        this.callbacks = new IntObjectTable();
        new AuxiliaryTable();
        int marker = IntSequences.marker;
        this.order = new IntSequence();
        this.pending = new IntObjectTable();
        this.minIndex = Integer.MAX_VALUE;
        this.maxIndex = Integer.MIN_VALUE;
    }

    public void cancelAll() {
        this.minIndex = Integer.MAX_VALUE;
        this.maxIndex = Integer.MIN_VALUE;
        this.order.clear();
        this.pending.clear();
        IntObjectTable callbacks = this.callbacks;
        long[] control = callbacks.metadata;
        // Groups 0 through length-2 are scanned; with fewer than two longs of metadata there is
        // nothing to visit.
        int last = control.length - 2;
        if (last >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = control[groupIndex];
                // Each group packs 8 control bytes; a group whose slots are all free is skipped
                if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Gives 8 slots for every group before the last and 7 for the last: when
                    // groupIndex equals last, ~0 >>> 31 is 1, so 8 - 1 = 7.
                    int slots = 8 - (~(groupIndex - last) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        // A control byte below 128 (high bit clear) marks an occupied slot; the
                        // shift by 8 after each slot brings the next slot's byte into the low
                        // position.
                        if ((0xffL & group) < 128L) {
                            // Slot i of group g maps to entry g*8+i, so group 2 slot 3 is entry
                            // 19.
                            int index = (groupIndex << 3) + slot;
                            int key = callbacks.keys[index];
                            List list = (List) callbacks.values[index];
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                ((CancellableHandle) list.get(i)).cancel();
                            }
                            // group is a local copy, so any metadata change made by the removal
                            // does not affect the rest of this group's scan.
                            callbacks.removeValueAt(index);
                        }
                        group >>= 8;
                    }
                    // Only the last group has fewer than 8 slots, so the scan ends there.
                    if (slots != 8) {
                        return;
                    }
                }
                if (groupIndex == last) {
                    return;
                }
                groupIndex++;
            }
        }
    }
}
