/*
 * Immutable pair of a one-byte tag and a ReferenceTarget, both set once in the constructor.
 */
package unnamed;

public final class TaggedReference {
    public final byte tag;
    public final ReferenceTarget target;

    public TaggedReference(ReferenceTarget referenceTarget, byte b) {
        this.tag = b;
        this.target = referenceTarget;
    }
}
