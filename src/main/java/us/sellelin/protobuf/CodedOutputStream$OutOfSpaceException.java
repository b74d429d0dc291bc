/*
 * Reports, as an IOException, that writing into a flat byte array ran out of space, keeping the
 * IndexOutOfBoundsException as its cause.
 */
package us.sellelin.protobuf;

import java.io.IOException;

/**
 * Thrown when the buffer runs out of space.
 */
public class CodedOutputStream$OutOfSpaceException extends IOException {
  public CodedOutputStream$OutOfSpaceException(String message, IndexOutOfBoundsException oobException) {
    // The caller's message is appended after the fixed text's ": " separator.
    super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(message),
        oobException);
  }

  public CodedOutputStream$OutOfSpaceException(IndexOutOfBoundsException oobException) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.", oobException);
  }
}
