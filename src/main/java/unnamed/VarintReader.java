/*
 * Reads variable-length integers of one to eight bytes: the highest set bit of the first byte
 * gives the length, and the remaining bytes follow big-endian. readVarint keeps the decoded length
 * and a parsing flag between calls. If reading the remaining bytes throws, the next call skips the
 * first byte and reuses the stored length and buffer. decodeVarint turns the buffered bytes into a
 * value and can clear the length marker bit.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.AssetDataSource$AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource$ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource$RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import kotlin.jvm.internal.Intrinsics;

public final class VarintReader {
    /**
     * Entry i is the first-byte bit that marks a length of i + 1 bytes.
     */
    public static final long[] masks = {0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L};
    public int length;
    public boolean parsing;

    public Object buffer;

    public VarintReader() {
        // Eight bytes hold the longest length the masks allow.
        this.buffer = new byte[8];
    }

    public VarintReader(int i) {
    }

    public static long decodeVarint(boolean removeMask, int length, byte[] bytes) {
        long mask;
        long firstByte = bytes[0] & 255;
        if (removeMask) {
            // The length must be 1 to 8 here, or the array lookup goes out of range.
            mask = masks[length - 1];
        } else {
            mask = 0;
        }
        // Example: with removeMask true, length 2 and bytes 0x41 0x23, mask 0x40 reduces the first
        // byte to 0x01, and (0x01 << 8) | 0x23 gives 291; with removeMask false the result is
        // 0x4123.
        long value = firstByte & (mask ^ (-1));
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (bytes[index] & 255);
        }
        return value;
    }

    public final long readVarint(VarintSource input, boolean allowEndOfInput, boolean removeMask, int maximumLength) throws AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException, UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
        byte[] bytes = (byte[]) this.buffer;
        // A previous call that found the length but failed afterwards leaves parsing true, so the
        // first byte is not read again.
        if (!this.parsing) {
            if (!input.readFully(bytes, 0, 1, allowEndOfInput)) {
                // -1 signals end of input before the first byte, which only happens when
                // allowEndOfInput is true.
                return -1;
            }
            // Example: 0x1A misses 0x80, 0x40 and 0x20, then matches 0x10, so the length is 4; a
            // zero byte matches no mask.
            int firstByte = bytes[0] & 255;
            int foundLength = -1;
            int index = 0;
            // The first mask bit set in the leading byte gives the varint length
            while (true) {
                if (index >= 8) {
                    break;
                } else if ((masks[index] & firstByte) != 0) {
                    foundLength = index + 1;
                    break;
                } else {
                    index++;
                }
            }
            this.length = foundLength;
            if (foundLength == -1) {
                Intrinsics.throwIllegalState("No valid varint length mask found");
                return 0;
            }
            this.parsing = true;
        }
        int currentLength = this.length;
        if (currentLength > maximumLength) {
            this.parsing = false;
            // -2 means the value is longer than allowed; the first byte has already been consumed,
            // and the state is reset.
            return -2;
        }
        if (currentLength != 1) {
            // The remaining bytes fill the buffer from position 1 onward; end of input is not
            // allowed in the middle of a value.
            input.readFully(bytes, 1, currentLength - 1, false);
        }
        this.parsing = false;
        return decodeVarint(removeMask, this.length, bytes);
    }
}
