/*
 * Contract for returning the bytes of a slice of a source array.
 */
package unnamed;

public interface ByteCopier {

    byte[] copyFrom(byte[] source, int offset, int length);
}
