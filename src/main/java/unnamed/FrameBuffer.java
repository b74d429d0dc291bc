/*
 * Collects the bytes of one message type into a growable buffer. beginIfTagMatches starts
 * collecting only when the type equals the tag, append copies data while collecting, and
 * trimAndFinish ends collecting and marks the frame complete. Writing starts at index 3, so the
 * first three bytes are reserved.
 */
package unnamed;

import java.util.Arrays;

public final class FrameBuffer {
    public final short tag;
    public byte[] buffer;
    public int writePos;
    public boolean collecting;
    public boolean complete;

    public final void append(int offset, int size, byte[] data) {
        if (!collecting) return;
        int length = size - offset;
        byte[] bytes = buffer;
        if (bytes.length < writePos + length) {
            // Grows to twice the needed size. For example, with writePos 100 and 50 new bytes in a
            // 131-byte buffer, the new length is 300.
            byte[] newBuffer = Arrays.copyOf(bytes, (writePos + length) << 1);
            buffer = newBuffer;
        }
        System.arraycopy(data, offset, buffer, writePos, length);
        writePos += length;
    }

    public final boolean trimAndFinish(int trim) {
        if (!collecting) {
            return false;
        }
        // Removes the last trim bytes from the collected length but leaves the array contents
        // untouched.
        writePos = writePos - trim;
        collecting = false;
        complete = true;
        return true;
    }

    public final void reset() {
        collecting = false;
        complete = false;
    }

    public final void beginIfTagMatches(int msgType) {
        // Requires that no frame is being collected, so a new frame cannot start while another is
        // still open.
        StateChecks.checkState(!collecting);
        collecting = msgType == this.tag;
        if (collecting) {
            writePos = 3;
            complete = false;
        }
    }

    public FrameBuffer(int tag) {
        this.tag = (short) tag;
        buffer = new byte[131];
        buffer[2] = 1;
    }
}
