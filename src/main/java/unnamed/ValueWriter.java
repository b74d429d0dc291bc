/*
 * Writes named, typed field values and returns a writer for chaining further writes; each write
 * may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeBoolean(FieldKey field, boolean z) throws IOException;

    ValueWriter writeDouble(FieldKey field, double f) throws IOException;

    ValueWriter writeInt(FieldKey field, int v) throws IOException;

    ValueWriter writeLong(FieldKey field, long v) throws IOException;

    ValueWriter writeObject(FieldKey field, Object object0) throws IOException;
}
