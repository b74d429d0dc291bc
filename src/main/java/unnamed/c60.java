/*
 * Fluent byte-sink contract that is also a WritableByteChannel; every write method returns a c60
 * so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface c60 extends ob5, WritableByteChannel {
    c60 C(String text);

    SinkBuffer c();

    c60 h(ImmutableBytes bytes);

    c60 k(long value);

    c60 s(int offset, byte[] data);

    c60 write(byte[] data);

    c60 writeByte(int value);
}
