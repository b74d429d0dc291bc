package unnamed;

import java.util.Vector;

/**
 * The last maxSize messages the state machine processed, oldest overwritten first.
 */
public final class LogRecords {
    public Vector<String> records;
    public int maxSize;
    public int oldestIndex;

    public synchronized void add(String record) {
        if (records.size() < maxSize) {
            records.add(record);
        } else {
            records.set(oldestIndex, record);
            oldestIndex = (oldestIndex + 1) % maxSize;
        }
    }
}
