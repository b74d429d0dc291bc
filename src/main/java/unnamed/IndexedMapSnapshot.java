/*
 * Scans the source's open-addressing table one metadata word at a time and copies each occupied
 * key into a growable list. It puts a transformed entry for that key into a new table. Keys 0 and
 * endIndex are then added when the source has no entry for them, and the key list is sorted.
 */
package unnamed;

import java.util.Arrays;

/**
 * Builds a {@link SnapshotResult} from an {@link IndexedSource}: the entry keys together with 0 and
 * the source's end index in ascending order, and every entry with its value transformed.
 */
public final class IndexedMapSnapshot implements Snapshotter {
  public final IndexedSource source;

  public IndexedMapSnapshot(IndexedSource source) {
    this.source = source;
  }

  @Override public final SnapshotResult snapshot(ValueTransform transform) {
    final IndexedSource current = source;
    final IntEntryMap entries = current.entries;

    // Capacity leaves room for the two extra keys, 0 and endIndex.
    final GrowableIntList keysCopy = new GrowableIntList(entries.size + 2);
    final MutableIntTable valuesCopy = new MutableIntTable(entries.size);

    int[] keys = entries.keys;
    Object[] values = entries.values;
    long[] metadata = entries.metadata;
    // Groups 0 through length-2 are scanned; the final metadata word is never read.
    int lastGroup = metadata.length - 2;
    if (lastGroup >= 0) {
      int group = 0;
      while (true) {
        long word = metadata[group];
        // A word is skipped whole when every one of its bytes has the top bit set and the bit
        // below it clear.
        if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
          // Gives 8 for every group before lastGroup and 7 for lastGroup itself. Before it, group
          // - lastGroup is negative, its complement is non-negative, and >>> 31 yields 0; at
          // lastGroup the complement of 0 is -1, and >>> 31 yields 1.
          int slotCount = 8 - (~(group - lastGroup) >>> 31);
          for (int slot = 0; slot < slotCount; slot++) {
            // A metadata byte below 0x80 marks an occupied slot.
            if ((0xffL & word) < 128L) {
              // The slot index is group times 8 plus slot, which addresses the parallel keys and
              // values arrays.
              int index = (group << 3) + slot;
              int key = keys[index];
              SourceEntry entry = (SourceEntry) values[index];
              keysCopy.add(key);
              valuesCopy.put(key,
                  new TransformedEntry((TransformedValue) transform.function.invoke(entry.value), entry.extra));
            }
            // Moves the next slot's marker byte into the low eight bits.
            word >>= 8;
          }
          // Only lastGroup has fewer than 8 slots, so reaching it ends the scan.
          if (slotCount != 8) {
            break;
          }
        }
        if (group == lastGroup) {
          break;
        }
        group++;
      }
    }

    // Insert 0 at the front of the keys.
    if (!entries.containsKey(0)) {
      int size = keysCopy.size;
      if (size < 0) {
        Errors.indexOutOfBounds("Index must be between 0 and size");
        return null;
      }
      keysCopy.ensureCapacity(size + 1);
      int[] content = keysCopy.content;
      int currentSize = keysCopy.size;
      if (currentSize != 0) {
        // Shifts the existing keys one place to the right to free index 0.
        ArrayCopies.copyInto(1, 0, content, content, currentSize);
      }
      content[0] = 0;
      keysCopy.size++;
    }
    // endIndex is appended only when the source holds no entry under that key.
    if (!entries.containsKey(current.endIndex)) {
      keysCopy.add(current.endIndex);
    }
    int size = keysCopy.size;
    if (size != 0) {
      // Puts the keys in ascending order; for example, entry keys 5 and 2 with endIndex 9 become
      // 0, 2, 5, 9.
      Arrays.sort(keysCopy.content, 0, size);
    }

    return new SnapshotResult(keysCopy, valuesCopy, current.endIndex, SnapshotOptions.DEFAULT);
  }
}
