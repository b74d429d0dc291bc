/*
 * Stand-in for the native media library's hardware video decoder (a device codec, reached through
 * JNI; it can't be had here). Every decoder reports itself unavailable: create() and decode()
 * fail with -1, so the engine keeps to software decoding. It keeps the last error set on it.
 */
package us.zoom.zlt.zltmediacodec;

public class MediaDecoder {

    private static final float[] IDENTITY = {
        1, 0, 0, 0,
        0, 1, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1
    };

    private final int index;
    private int error;

    public MediaDecoder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** Opens the hardware decoder; -1, as there is none. */
    public int create() {
        return -1;
    }

    public boolean isAvailable() {
        return false;
    }

    /** Queues a frame; -1 (no token), as there is no decoder to take it. */
    public int decode(byte[] data, int length, int width, int height, int flag, int colorFormat,
            float[] transformMatrix, int loop) {
        return -1;
    }

    /** The decoded frame's info for the timestamp, high word then low word; 0 with no frames. */
    public long getFrameInfo(long timestamp) {
        return 0;
    }

    public long getLatestTimestamp() {
        return 0;
    }

    public long getSegmentTimestamp() {
        return 0;
    }

    public float[] getTransformMatrix() {
        return IDENTITY.clone();
    }

    public void addRefToken(int token) {
    }

    public void releaseToken(int token) {
    }

    public void notifyRenderBuffer(int bufferId) {
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
