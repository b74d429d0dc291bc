/*
 * Converts PCM audio between sample encodings, using ExoPlayer's encoding codes: 2 is 16-bit, 3 is
 * 8-bit, 4 is float, 268435456 is big-endian 16-bit, 536870912 is 24-bit and 805306368 is 32-bit.
 * f() checks an input format and returns the output format. b() reads every remaining input byte
 * and writes converted samples into the buffer from j(), taking the encoding from field b. Mode 0
 * turns 24-bit or 32-bit integers into float, and any other mode produces little-endian 16-bit.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor$UnhandledAudioFormatException;

import java.nio.ByteBuffer;

public final class PcmEncodingProcessor extends tx {
    public final byte mode;

    public PcmEncodingProcessor(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void b(ByteBuffer inputBuffer) {

        ByteBuffer buffer;
        switch (this.mode) {
            case 0:
                int position = inputBuffer.position();
                int limit = inputBuffer.limit();
                // frameCount holds the number of input bytes, not frames.
                int frameCount = limit - position;
                switch (b.c) {
                    case 536870912:
                        // Each 3-byte sample becomes a 4-byte float, so 6 input bytes give 2
                        // samples and an 8-byte output.
                        buffer = j((frameCount / 3) * 4);
                        for (int i = position; i < limit; i = i + 3) {
                            // The three little-endian bytes fill bits 8 to 31, giving a full-range
                            // signed int scaled by 2^-31 into [-1, 1). For example, bytes 00 00 40
                            // give 0x40000000 and 0.5.
                            int floatBits = Float.floatToIntBits((float) ((((inputBuffer.get(i) & 255) << 8)
                                    | ((inputBuffer.get(i + 1) & 255) << 16)
                                    | ((inputBuffer.get(i + 2) & 255) << 24)) * 4.656612875245797e-10));
                            // NaN is written as silence
                            if (floatBits == 2143289344) {
                                floatBits = 0;
                            }
                            buffer.putInt(floatBits);
                        }
                        break;
                    case 805306368:
                        // 32-bit input maps 4 bytes to 4 bytes, so the output size equals the
                        // input byte count.
                        buffer = j(frameCount);
                        for (int i2 = position; i2 < limit; i2 = i2 + 4) {
                            int floatBits = Float.floatToIntBits((float) (((inputBuffer.get(i2) & 255)
                                    | ((inputBuffer.get(i2 + 1) & 255) << 8)
                                    | ((inputBuffer.get(i2 + 2) & 255) << 16)
                                    | ((inputBuffer.get(i2 + 3) & 255) << 24)) * 4.656612875245797e-10));
                            // NaN is written as silence
                            if (floatBits == 2143289344) {
                                floatBits = 0;
                            }
                            buffer.putInt(floatBits);
                        }
                        break;
                    default:
                        // Any other encoding goes to Errors.fail() and leaves the input position
                        // untouched.
                        Errors.fail();
                        return;
                }
                // Marks all input consumed and flips the output so its reader starts at the first
                // written sample.
                inputBuffer.position(inputBuffer.limit());
                buffer.flip();
                break;
            default:
                int position2 = inputBuffer.position();
                int limit2 = inputBuffer.limit();
                int frameCount2 = limit2 - position2;
                switch (b.c) {
                    // 8-bit doubles the size, float and 32-bit halve it, big-endian 16-bit keeps
                    // it, and 24-bit keeps two bytes of every three, so 9 bytes give 6.
                    case 3:
                        frameCount2 *= 2;
                        break;
                    case 4:
                        frameCount2 /= 2;
                        break;
                    case 268435456:
                        break;
                    case 536870912:
                        frameCount2 = (frameCount2 / 3) * 2;
                        break;
                    case 805306368:
                        frameCount2 /= 2;
                        break;
                    default:
                        Errors.fail();
                        return;
                }
                buffer = j(frameCount2);
                switch (b.c) {
                    case 3:
                        for (int i6 = position2; i6 < limit2; i6++) {
                            buffer.put((byte) 0);
                            // Unsigned 8-bit is re-centred by subtracting 128 and placed in the
                            // high byte over a zero low byte, so 0xFF becomes 127 << 8.
                            buffer.put((byte) ((inputBuffer.get(i6) & 255) - 128));
                        }
                        break;
                    case 4:
                        for (int i8 = position2; i8 < limit2; i8 = i8 + 4) {
                            // Floats are clamped to [-1, 1], scaled by 32767 and written low byte
                            // first; 0.5 becomes 16383, written as FF 3F.
                            short sample = (short) ((int) (MathUtils2.clamp(inputBuffer.getFloat(i8), -1.0f, 1.0f) * Short.MAX_VALUE));
                            buffer.put((byte) (sample & 255));
                            buffer.put((byte) ((sample >> 8) & 255));
                        }
                        break;
                    case 268435456:
                        for (int i7 = position2; i7 < limit2; i7 = i7 + 2) {
                            // Big-endian pairs are swapped into little-endian order.
                            buffer.put(inputBuffer.get(i7 + 1));
                            buffer.put(inputBuffer.get(i7));
                        }
                        break;
                    case 536870912:
                        for (int i9 = position2; i9 < limit2; i9 = i9 + 3) {
                            // The least significant byte is dropped and the upper two kept,
                            // truncating to 16 bits; the 32-bit case below keeps its top two bytes
                            // the same way.
                            buffer.put(inputBuffer.get(i9 + 1));
                            buffer.put(inputBuffer.get(i9 + 2));
                        }
                        break;
                    case 805306368:
                        for (int i10 = position2; i10 < limit2; i10 = i10 + 4) {
                            buffer.put(inputBuffer.get(i10 + 2));
                            buffer.put(inputBuffer.get(i10 + 3));
                        }
                        break;
                    default:
                        Errors.fail();
                        return;
                }
                inputBuffer.position(inputBuffer.limit());
                buffer.flip();
                break;
        }
    }

    @Override
    public final xr f(xr audioFormat) throws AudioProcessor$UnhandledAudioFormatException {
        switch (mode) {
            case 0: {
                int encoding = audioFormat.c;
                // Mode 0 accepts only 24-bit, 32-bit or float input, and anything else throws
                // UnhandledAudioFormatException. Input already in float returns xr.e rather than a
                // new format.
                if (encoding != 536870912 && encoding != 805306368 && encoding != 4) {
                    throw new AudioProcessor$UnhandledAudioFormatException(audioFormat);
                } else if (encoding != 4) {
                    // The new format copies fields a and b and sets the encoding to float (4).
                    return new xr(audioFormat.a, audioFormat.b, 4);
                } else {
                    return xr.e;
                }
            }
            default: {
                int encoding = audioFormat.c;
                // Other modes accept 8-bit, 16-bit, big-endian 16-bit, 24-bit, 32-bit and float
                // input, and target 16-bit (2). Input already in 16-bit returns xr.e.
                if (encoding != 3 && encoding != 2 && encoding != 268435456 && encoding != 536870912 && encoding != 805306368 && encoding != 4) {
                    throw new AudioProcessor$UnhandledAudioFormatException(audioFormat);
                } else if (encoding != 2) {
                    return new xr(audioFormat.a, audioFormat.b, 2);
                } else {
                    return xr.e;
                }
            }
        }
    }
}
