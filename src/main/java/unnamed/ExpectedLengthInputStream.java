/*
 * Wraps an input stream so that reaching the end before a known number of bytes has arrived raises
 * an IOException instead of ending normally. Every read path feeds its result into onBytesRead.
 * That method adds non-negative counts to bytesRead and, once the source reports end of stream
 * with -1, compares the total against expectedLength.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    // A negative count marks end of stream; fail if fewer bytes arrived than expected.
    public final void onBytesRead(int count) throws IOException {
        int read = this.bytesRead;
        if (count >= 0) {
            this.bytesRead = read + count;
            return;
        }
        long expected = this.expectedLength;
        if (expected - read > 0) {
            throw new IOException(BuilderFlagHelper.buildMessage(expected, "Failed to read all expected data, expected: ", ", but read: ").append(this.bytesRead).toString());
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even before the source holds them. Expected
        // 100, read 40 and a source reporting 10 gives 60. The long result is cast to int.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read() throws IOException {
        int read = super.read();
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        // Delegates to the three-argument read, so each byte is counted exactly once.
        return read(buffer, 0, buffer.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        onBytesRead(read);
        return read;
    }
}
