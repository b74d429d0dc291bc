package unnamed;

/**
 * Takes the byte value that ByteArgInvoker holds and gives back the result it returns.
 */
public interface ByteHandler {
    Object handleByte(byte value);
}
