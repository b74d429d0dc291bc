package unnamed

import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Writes values to the file at [path] for as long as the scope is open.
 */
public class ScopedFileWriter(
    state: FileScopeState,
    path: StoragePath,
) : FileAccessScope(state, path) {
    /**
     * Fails once the scope has been closed. The file handle is flushed before the sink is closed.
     */
    public suspend fun write(value: Any?) {
        // Throws IllegalStateException once the scope state is closed.
        check(!(state.closed as AtomicBoolean).get()) { "This scope has already been closed." }

        // Mode "rw" creates the file when it is absent and does not truncate it.
        RandomAccessFileHandle(true, RandomAccessFile(path.toFile(), "rw")).use { handle ->
            BufferedFileSink(RandomAccessFileHandle.openSink(handle)).use { sink ->
                ValueWriter.write(value, sink)
                handle.flush()
            }
        }
    }
}
