package us.zoom.libtools.utils;

/**
 * Packs an int into 4 bytes and reads it back, high byte first; IPCPacketCodec writes the sender
 * and receiver pids of a packet header this way.
 */
public class ByteUtils {

    public static byte[] intToBytes(int value) {
        return new byte[] {
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }

    /**
     * Reads the 4 bytes from offset as written by intToBytes.
     */
    public static int bytesToInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 24)
                | ((bytes[offset + 1] & 0xFF) << 16)
                | ((bytes[offset + 2] & 0xFF) << 8)
                | (bytes[offset + 3] & 0xFF);
    }
}
