/*
 * Merges serialized protobuf bytes into a caller's builder through a shared instance, and returns
 * whether a complete message resulted.
 */
package us.zoom.zmsg.util;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MessageLite;

import us.zoom.core.helper.LogHelper;

public final class ProtobufUtils {
    public static final int UNSET_VALUE = 0;
    private static final String LOG_TAG = "ProtobufUtils";
    public static final ProtobufUtils instance = new ProtobufUtils();

    private ProtobufUtils() {
    }

    /**
     * Returns false for a null builder, null or empty bytes, a parse exception (which is logged),
     * or a merged builder still missing required fields. Merging adds to what the builder already
     * holds instead of clearing it.
     */
    public final boolean mergeFromBytes(MessageLite.Builder protoMessage, byte[] bytes) {
        if (protoMessage == null || bytes == null || bytes.length == 0) {
            return false;
        }
        try {
            protoMessage.mergeFrom(CodedInputStream.newInstance(bytes, 0, bytes.length));
            if (protoMessage.isInitialized()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogHelper.error(LOG_TAG, e.getMessage());
            return false;
        }
    }
}
