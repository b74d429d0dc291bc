/*
 * Exception for an unpaired surrogate, with both given indexes in its message.
 */
package unnamed;

public final class SurrogatePairException extends IllegalArgumentException {

    public SurrogatePairException(int start, int end) {
        super(TextConcat.concatInts(start, end, "Unpaired surrogate at index ", ""));
    }

}
