package unnamed;

import java.nio.charset.StandardCharsets;

public abstract class ByteLineSearch {
    public static final float WIDTH_DP = 24.0f;
    public static final float HEIGHT_DP = 24.0f;

    /**
     * Binary search over the newline-separated lines of {@code bytes} for the line equal to the
     * labels starting at {@code labelIndex}, joined with '.'. Returns the matching line or null.
     */
    public static String find(byte[] bytes, byte[][] labels, int labelIndex) {
        int high = bytes.length;
        int low = 0;
        while (low < high) {
            int mid = (low + high) / 2;
            // Back up to the newline before the middle entry.
            while (mid > -1 && bytes[mid] != 10) {
                mid--;
            }
            int start = mid + 1;
            int offset = 1;
            while (bytes[start + offset] != 10) {
                offset++;
            }
            int lineEnd = start + offset;
            int lineLength = lineEnd - start;
            boolean expectDot = false;
            int currentLabel = labelIndex;
            int labelOffset = 0;
            int lineOffset = 0;
            int compare;
            while (true) {
                int labelByte;
                if (expectDot) {
                    // 46 is '.', the separator between two labels.
                    labelByte = 46;
                    expectDot = false;
                } else {
                    labelByte = labels[currentLabel][labelOffset] & 255;
                }
                compare = labelByte - (bytes[start + lineOffset] & 255);
                if (compare != 0) {
                    break;
                }
                lineOffset++;
                labelOffset++;
                if (lineOffset == lineLength) {
                    break;
                }
                if (labels[currentLabel].length == labelOffset) {
                    if (currentLabel == labels.length - 1) {
                        break;
                    }
                    expectDot = true;
                    currentLabel++;
                    labelOffset = -1;
                }
            }
            if (compare >= 0) {
                if (compare > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                int lineRemaining = lineLength - lineOffset;
                int labelRemaining = labels[currentLabel].length - labelOffset;
                int labelCount = labels.length;
                for (int next = currentLabel + 1; next < labelCount; next++) {
                    labelRemaining += labels[next].length;
                }
                if (labelRemaining >= lineRemaining) {
                    if (labelRemaining <= lineRemaining) {
                        return new String(bytes, start, lineLength, StandardCharsets.UTF_8);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }
}
