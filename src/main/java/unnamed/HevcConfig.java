/*
 * Parses an HEVC decoder configuration record into codec setup data. The NAL units of every
 * parameter-set array are copied into one buffer, each prefixed with a 4-byte start code, and the
 * first sequence parameter set supplies the codec string and pixel aspect ratio. The arrays are
 * read twice: first only to total the buffer size, then to copy. The reader must be positioned at
 * the start of the record.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    /**
     * Empty when the record holds no unit bytes; otherwise a single buffer of units, each prefixed
     * with a start code.
     */
    public final List initializationData;
    public final int nalUnitLengthFieldLength;
    public final float pixelWidthHeightRatio;
    public final String codecs;

    public HevcConfig(List initializationData, int nalUnitLengthFieldLength, float pixelWidthHeightRatio, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    public static HevcConfig parse(ByteReader byteReader) throws ParserException {
        float ratio;
        String codecString;
        List data;
        try {
            // Skips the fixed 21-byte header before the length-size byte, of which only the low 2
            // bits are kept.
            byteReader.skip(21);
            int lengthSizeMinusOne = byteReader.readUnsignedByte() & 3;
            int arrayCount = byteReader.readUnsignedByte();
            int startPosition = byteReader.position;
            // Each unit adds its length plus 4 for its start code. For example, units of 20 and 30
            // bytes give 24 + 34 = 58.
            int totalLength = 0;
            for (int arrayIndex = 0; arrayIndex < arrayCount; arrayIndex++) {
                byteReader.skip(1);
                int unitCount = byteReader.readUnsignedShort();
                for (int unitIndex = 0; unitIndex < unitCount; unitIndex++) {
                    int unitLength = byteReader.readUnsignedShort();
                    totalLength += unitLength + 4;
                    byteReader.skip(unitLength);
                }
            }
            // Rewinds to the first array so the copy pass rereads the same headers once the buffer
            // is sized.
            byteReader.setPosition(startPosition);
            byte[] buffer = new byte[totalLength];
            int bufferPosition = 0;
            String parsedCodecs = null;
            float parsedRatio = 1.0f;
            for (int arrayIndex = 0; arrayIndex < arrayCount; arrayIndex++) {
                // The low seven bits of each array's first byte are taken as the unit type.
                int unitType = byteReader.readUnsignedByte() & 127;
                int unitCount = byteReader.readUnsignedShort();
                for (int unitIndex = 0; unitIndex < unitCount; unitIndex++) {
                    int unitLength = byteReader.readUnsignedShort();
                    System.arraycopy(NalUnits.START_CODE, 0, buffer, bufferPosition, 4);
                    int unitStart = bufferPosition + 4;
                    System.arraycopy(byteReader.data, byteReader.position, buffer, unitStart, unitLength);
                    // Type 33 is the sequence parameter set; only its first unit is parsed.
                    if (unitType == 33 && unitIndex == 0) {
                        H265Sps sps = NalUnits.parseH265Sps(unitStart, unitStart + unitLength, buffer);
                        float spsRatio = sps.pixelWidthHeightRatio;
                        parsedCodecs = CodecStrings.buildHevcCodecString(sps.profileSpace, sps.tierFlag, sps.profileIdc, sps.profileCompatibilityFlags, sps.constraintBytes, sps.levelIdc);
                        parsedRatio = spsRatio;
                    }
                    bufferPosition = unitStart + unitLength;
                    byteReader.skip(unitLength);
                }
            }
            if (totalLength == 0) {
                data = Collections.emptyList();
                codecString = parsedCodecs;
                ratio = parsedRatio;
            } else {
                ratio = parsedRatio;
                codecString = parsedCodecs;
                data = Collections.singletonList(buffer);
            }
            // A length-size field of 3 yields 4-byte NAL length prefixes. With no SPS, the codec
            // string stays null and the ratio stays 1.0.
            return new HevcConfig(data, lengthSizeMinusOne + 1, ratio, codecString);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.a("Error parsing HEVC config", e);
        }
    }
}
