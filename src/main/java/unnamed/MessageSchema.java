/*
 * Declares what one message type must support: equality, hashing, size and writing, merging from a
 * reader with a registry or from another object, initialization checks, freezing and new
 * instances.
 */
package unnamed;

import java.io.IOException;

import us.sellelin.protobuf.InvalidProtocolBufferException;

public interface MessageSchema {
    boolean isEqualMessage(us.sellelin.protobuf.e message, us.sellelin.protobuf.e other);

    /**
     * offset and limit bound the bytes read from input; malformed data throws
     * InvalidProtocolBufferException.
     */
    void parseFrom(Object target, byte[] input, int offset, int limit, so state) throws InvalidProtocolBufferException;

    void mergeFromStream(Object target, us.sellelin.protobuf.d reader, yp1 registry) throws IOException;

    void writeTo(Object target, rq4 writer) throws IOException;

    int getSerializedSize(us.sellelin.protobuf.e message);

    int getHashCode(us.sellelin.protobuf.e message);

    boolean isInitialized(Object target);

    void makeImmutable(Object target);

    void mergeFrom(Object target, Object other);

    Object newInstance();
}
