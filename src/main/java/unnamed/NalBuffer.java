package unnamed;

import android.util.Size;

import java.io.Serializable;
import java.util.Arrays;

public final class NalBuffer {
    public boolean recording;
    public Serializable buffer;
    public int offset;
    public int facing;

    public static final byte[] START_CODE = new byte[] { 0, 0, 1 };

	public final Size resolveSize(CaptureParams params) {
        int rotation = params.getTargetRotation();
        Size baseSize = (Size) params.retrieveOption(CaptureParams.OPTION_SIZE, null);
        int lensFacing = this.facing;
        int offsetDegrees = this.offset;
        if (baseSize != null) {
            int rotated = ImageRotation.relativeRotation(ImageRotation.surfaceRotationToDegrees(rotation), offsetDegrees, 1 == lensFacing);
            if (rotated == 90 || rotated == 270) {
                return new Size(baseSize.getHeight(), baseSize.getWidth());
            }
        }
        return baseSize;
    }

	public final void append(int start, int end, byte[] source) {
        if (!recording) {
            return;
        }
        int length = end - start;
        byte[] localBuffer = (byte[]) buffer;
        int localOffset = offset;
        int requiredCapacity = localOffset + length;
        if (localBuffer.length < requiredCapacity) {
            localBuffer = Arrays.copyOf(localBuffer, requiredCapacity << 1);
            buffer = localBuffer;
        }
        System.arraycopy(source, start, localBuffer, localOffset, length);
        offset = localOffset + length;
    }
}
