/*
 * Builds and parses IPC packets: an 8-byte header of sender pid then receiver pid, followed by the
 * message bytes. IPCPort decodes this header to filter and route incoming packets.
 */
package us.zoom.component.blbase.blcore.ipc;

import android.util.Pair;

import java.io.ByteArrayOutputStream;

import us.zoom.libtools.utils.ByteUtils;
import us.zoom.libtools.utils.ErrorReporter;

public class IPCPacketCodec {

    // header is sender pid followed by receiver pid, 4 bytes each
    public final static int HEADER_LENGTH = 8;

    public static byte[] encodePacket(int senderPid, int receiverPid, byte[] message) {
        byte[] header = encodeHeader(senderPid, receiverPid);
        // On a write failure the error is reported and an empty array is returned instead of a
        // packet.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            baos.write(header);
            baos.write(message);
            return baos.toByteArray();
        } catch (Exception ex) {
            ErrorReporter.reportThrowable(ex);
        }
        return new byte[0];
    }

    public static byte[] encodeHeader(int senderPid, int receiverPid) {
        byte[] senderPidBytes = ByteUtils.intToBytes(senderPid);
        byte[] receiverPidBytes = ByteUtils.intToBytes(receiverPid);
        byte[] result = new byte[senderPidBytes.length + receiverPidBytes.length];
        System.arraycopy(senderPidBytes, 0, result, 0, senderPidBytes.length);
        // The receiver pid is written at fixed offset 4, so both pids must convert to 4 bytes
        // each.
        System.arraycopy(receiverPidBytes, 0, result, 4, receiverPidBytes.length);
        return result;
    }

    public static Pair<Integer, Integer> decodeHeader(byte[] packet) {
        // Packets shorter than the header decode to (0, 0) instead of throwing.
        if (packet.length < HEADER_LENGTH) {
            return new Pair<>(0, 0);
        }

        int senderPid = ByteUtils.bytesToInt(packet, 0);
        int receiverPid = ByteUtils.bytesToInt(packet, 4);
        return new Pair<>(senderPid, receiverPid);
    }
}
