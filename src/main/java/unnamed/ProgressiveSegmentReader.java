/*
 * Narrows a position range toward a target by repeated probing. startSegment sets up the bounds
 * from segmentIndex, and read drives the extractor until the range is small enough or a result is
 * found. Each read call either skips forward in the input and probes again, or returns through
 * seekToPosition: 1 with a position placed in positionHolder, or 0 when the input already sits
 * there. The segment field holds the shared state, and every terminal branch clears it and calls
 * extractor.s().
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

public final class ProgressiveSegmentReader {
    public f10 segment;
    public final i10 extractor;
    public final int minChunkSize;
    public final e10 segmentIndex;

    public ProgressiveSegmentReader(g10 converter, i10 extractor, long duration, long floorTime, long ceilingTime,
            long floorPosition, long ceilingPosition, int minChunkSize) {
        this.extractor = extractor;
        this.minChunkSize = minChunkSize;
        this.segmentIndex = new e10(converter, duration, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    /**
     * Masking each byte with 255 stops sign extension, so bytes 0x12, 0x34, 0x56, 0x78 at offset
     * give 0x12345678. offset + 3 must lie within the array.
     */
    public static int readBigEndianInt(int offset, byte[] bytes) {
        return (bytes[offset] & 255) << 24 | (bytes[offset + 1] & 255) << 16 | (bytes[offset + 2] & 255) << 8 | (bytes[offset + 3] & 255);
    }

    // Returns 0 when the input is already at the position, otherwise requests a seek and returns 1.
    public static int seekToPosition(a41 input, long position, ku1 positionHolder) {
        if (position == input.I) {
            return 0;
        }
        positionHolder.a = position;
        return 1;
    }

    /**
     * segment must already be set by startSegment. The loop exits only by returning.
     */
    public final int read(a41 input, ku1 positionHolder) throws AssetDataSource$AssetDataSourceException,
            ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException,
            UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
        while (true) {
            f10 params = this.segment;
            a88.e(params);
            long floor = params.f;
            long ceiling = params.g;
            long next = params.h;
            long span = ceiling - floor;
            i10 extractor = this.extractor;
            // Once floor and ceiling are minChunkSize or less apart, probing stops and the caller
            // is sent to the floor position.
            if (span <= this.minChunkSize) {
                this.segment = null;
                extractor.s();
                return seekToPosition(input, floor, positionHolder);
            }
            long skip = next - input.I;
            // A gap of up to 262144 (256 KiB) ahead is skipped in place. A backward gap or a
            // larger one is returned to the caller as a seek to next.
            if (skip < 0 || skip > 262144) {
                skip = -1;
            } else {
                input.o((int) skip);
            }
            if (skip == -1) {
                return seekToPosition(input, next, positionHolder);
            }
            input.K = 0;
            h10 result = extractor.q(input, params.b);
            int type = result.a;
            long resultTime = result.b;
            long resultPosition = result.c;
            // Type -3 clears the segment and sends the caller to next.
            if (type == -3) {
                this.segment = null;
                extractor.s();
                return seekToPosition(input, next, positionHolder);
            }
            // Type -2 moves the floor up to the result and -1 moves the ceiling down. Both
            // recompute next with f10.a from the narrowed bounds and loop to probe again; for
            // example, floor 0, ceiling 1000 and a -2 result at position 400 leave the range 400
            // to 1000.
            if (type != -2) {
                if (type != -1) {
                    // Type 0 first skips to the result position when it is at most 262144 ahead.
                    // seekToPosition then yields 0 if that skip reached it and 1 otherwise.
                    if (type == 0) {
                        long remaining = resultPosition - input.I;
                        if (remaining >= 0 && remaining <= 262144) {
                            input.o((int) remaining);
                        }
                        this.segment = null;
                        extractor.s();
                        return seekToPosition(input, resultPosition, positionHolder);
                    }
                    // Any other type is reported through s7.i, and read returns 0 without clearing
                    // segment.
                    s7.i("Invalid case");
                    return 0;
                }
                params.e = resultTime;
                params.g = resultPosition;
                params.h = f10.a(params.b, params.d, resultTime, params.f, resultPosition, params.c);
            } else {
                params.d = resultTime;
                params.f = resultPosition;
                params.h = f10.a(params.b, resultTime, params.e, resultPosition, params.g, params.c);
            }
        }
    }

    /**
     * An existing segment is kept when its a equals target, so repeated calls for the same target
     * resume from the narrowed bounds. Otherwise the bounds restart from segmentIndex.
     */
    public final void startSegment(long target) {
        f10 current = this.segment;
        if (current == null || current.a != target) {
            e10 index = this.segmentIndex;
            this.segment = new f10(target, index.a.d(target), index.c, index.d, index.e, index.f);
        }
    }
}
