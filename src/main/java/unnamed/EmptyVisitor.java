/*
 * Singleton StateBinder whose update only casts the holder to TargetStateNode. Equality is
 * identity, and the hash is a fixed constant.
 */
package unnamed;

final class EmptyVisitor
extends StateBinder {
    public static final EmptyVisitor INSTANCE = new EmptyVisitor();

    @Override
    public final void update(StateHolder holder) {
        // The cast throws ClassCastException for any non-null holder that is not a
        // TargetStateNode.
        TargetStateNode node = (TargetStateNode)holder;
    }

    @Override
    public final int hashCode() {
        return -1929324230;
    }

    @Override
    public final boolean equals(Object object) {
        return object == this;
    }

    public EmptyVisitor() {
    }
}
