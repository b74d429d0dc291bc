/*
 * Reads an AVC configuration from a ByteReader into the NAL units, NAL length size, picture size,
 * pixel aspect ratio and codec string that AvcConfig holds. Four bytes are skipped, then the
 * length-size byte is read, then the SPS and PPS entries. Each entry is a 16-bit length followed
 * by that many bytes, and each is copied into a new array that starts with NalUnits.START_CODE.
 * When an SPS exists, AvcParser.parseSps reads the picture fields from the first one.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;

public final class AvcConfig {
    /**
     * SPS units come first, then PPS units, each prefixed by the four start-code bytes.
     */
    public final ArrayList nalUnits;
    public final int nalLengthSize;
    public final int width;
    public final int height;
    public final float pixelAspectRatio;
    public final String codecs;

    public AvcConfig(ArrayList nalUnits, int nalUnitLengthFieldLength, int width, int height, float pixelWidthHeightRatio, String codecs) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelAspectRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    public static AvcConfig parseAvcConfig(ByteReader reader) throws ParserException {
        int lengthSize;
        int width;
        int height;
        try {
            reader.skip(4);
            // Only the low two bits count, plus one, so 0xFF gives a length size of 4 and 0xFC
            // gives 1.
            lengthSize = (reader.readUnsignedByte() & 0x3) + 1;
            // A size of 3 is rejected, and this exception is not caught below, so it leaves the
            // method unwrapped.
            if (lengthSize == 3) {
                throw new IllegalStateException();
            }
            ArrayList arrayList = new ArrayList();

            // Only the low five bits count, so 0xE1 means one SPS.
            int spsCount = reader.readUnsignedByte() & 0x1F;
            byte[] startCode = NalUnits.START_CODE;
            for (int i = 0; i < spsCount; i++) {
                int length = reader.readUnsignedShort();
                int offset = reader.position;
                reader.skip(length);
                byte[] data = reader.data;
                // Four start-code bytes plus the payload, so a 25-byte SPS becomes a 29-byte
                // array.
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(startCode, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, length);
                arrayList.add(nalUnit);
            }

            // Unlike the SPS count, all eight bits count here.
            int ppsCount = reader.readUnsignedByte();
            for (int j = 0; j < ppsCount; j++) {
                int length = reader.readUnsignedShort();
                int offset = reader.position;
                reader.skip(length);
                byte[] data = reader.data;
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(startCode, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, length);
                arrayList.add(nalUnit);
            }

            // These defaults stand when there is no SPS: size -1 by -1, ratio 1 and a null codec
            // string.
            String str = null;
            width = -1;
            height = -1;
            float pixelAspectRatio = 1.0f;
            if (spsCount > 0) {
                // The length passed is the whole first unit, start code included.
                SpsInfo parsed = AvcParser.parseSps(lengthSize, ((byte[]) arrayList.get(0)).length, (byte[]) arrayList.get(0));
                width = parsed.width;
                height = parsed.height;
                pixelAspectRatio = parsed.pixelAspectRatio;

                // Two upper-case hex digits per field, so profile 100, flags 0 and level 40 give
                // "avc1.640028".
                str = String.format(
                        "avc1.%02X%02X%02X",
                        new Object[]{Integer.valueOf(parsed.profileIdc), Integer.valueOf(parsed.constraintFlags), Integer.valueOf(parsed.levelIdc)}
                );
            }

            return new AvcConfig(arrayList, lengthSize, width, height, pixelAspectRatio, str);
        } catch (ArrayIndexOutOfBoundsException exception) {
            throw ParserException.a("Error parsing AVC config", exception);
        }
    }
}
