/*
 * Walks a buffer of SEI messages, reading each message's type and size and then jumping to its
 * end. Messages of type 4 whose codes match are passed to consumeCaptionPayload. That method
 * copies the caption triples to every output and adds sample metadata when a time is given. A
 * separate helper stores a string list in a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class SeiParser {
    public static void consumeSeiMessages(long timeUs, ByteReader byteReader, SampleOutput[] outputs) {
        while (true) {
            int bytesLeft = byteReader.bytesLeft();
            int identifierMatches = 1;
            // A single remaining byte cannot hold both a type and a size, so parsing stops.
            if (bytesLeft <= 1) {
                return;
            }
            // Payload type and size are each coded as a run of 255 bytes plus a final byte.
            int payloadType = 0;
            while (true) {
                if (byteReader.bytesLeft() == 0) {
                    // If the bytes run out in the middle of a run, the type becomes -1. The size
                    // loop then also hits zero bytes and takes the malformed path. For example,
                    // the bytes 255, 255, 4 give a type of 514.
                    payloadType = -1;
                    break;
                }
                int value = byteReader.readUnsignedByte();
                payloadType += value;
                if (value != 255) {
                    break;
                }
            }
            int payloadSize = 0;
            while (true) {
                if (byteReader.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                int value = byteReader.readUnsignedByte();
                payloadSize += value;
                if (value != 255) {
                    break;
                }
            }
            // The end is computed before validation and is replaced by the limit when the size is
            // bad. Every iteration resumes there, however much of the payload was read.
            int nextPosition = byteReader.position + payloadSize;
            if (payloadSize == -1 || payloadSize > byteReader.bytesLeft()) {
                Log.w("", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = byteReader.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = byteReader.readUnsignedByte();
                int providerCode = byteReader.readUnsignedShort();
                // The layout depends on the provider: 49 carries a four-byte identifier before the
                // type code, and 47 has one extra byte after it.
                int userIdentifier = providerCode == 49 ? byteReader.readInt() : 0;
                int userDataTypeCode = byteReader.readUnsignedByte();
                if (providerCode == 47) {
                    byteReader.skipBytes(1);
                }
                boolean isCaptionPayload = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    // 1195456820 is the ASCII identifier "GA94".
                    if (userIdentifier != 1195456820) {
                        identifierMatches = 0;
                    }
                    isCaptionPayload &= identifierMatches != 0;
                }
                if (isCaptionPayload) {
                    // Reads from the current position, and any position it leaves behind is
                    // overwritten by setPosition(nextPosition).
                    consumeCaptionPayload(timeUs, byteReader, outputs);
                }
            }
            byteReader.setPosition(nextPosition);
        }
    }

    public static void consumeCaptionPayload(long timeUs, ByteReader byteReader, SampleOutput[] outputs) {
        // Nothing is written unless bit 64 is set. The low five bits count three-byte units, so
        // flags 69 gives 69 & 31 = 5 units, a sampleLength of 15.
        int flags = byteReader.readUnsignedByte();
        if ((flags & 64) != 0) {
            byteReader.skipBytes(1);
            int sampleLength = (flags & 31) * 3;
            int sampleStart = byteReader.position;
            for (SampleOutput output : outputs) {
                // Rewinds before each output so every output receives the same bytes.
                byteReader.setPosition(sampleStart);
                output.writeSampleData(sampleLength, byteReader);
                // Metadata is written only when the time differs from this sentinel value, while
                // sample data is always written.
                if (timeUs != -9223372036854775807L) {
                    output.writeSampleMetadata(timeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }

    /**
     * Stores an ArrayList as is and copies any other list first. A null list throws
     * NullPointerException from the copy constructor.
     */
    public static final void putStringList(Bundle bundle, String str, List list) {
        ArrayList<String> arrayList;
        if (list instanceof ArrayList) {
            arrayList = (ArrayList) list;
        } else {
            arrayList = new ArrayList<>(list);
        }
        bundle.putStringArrayList(str, arrayList);
    }
}
