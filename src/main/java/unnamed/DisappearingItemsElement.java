/*
 * Modifier element that carries an fx2 animator into a dx2 node. Two elements are equal only when
 * they hold the same animator instance. f creates the node, and h swaps in a new animator on an
 * existing node.
 */
package unnamed;

final class DisappearingItemsElement extends um3 {
    public final fx2 animator;

    public DisappearingItemsElement(fx2 itemAnimator) {
        this.animator = itemAnimator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisappearingItemsElement)) {
            return false;
        }
        DisappearingItemsElement disappearingItemsElement = (DisappearingItemsElement) obj;
        return this.animator == disappearingItemsElement.animator;
    }

    @Override
    public final rm3 f() {
        dx2 node = new dx2();
        node.T = this.animator;
        return node;
    }

    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public final void h(rm3 modifierNode) {
        dx2 node = (dx2) modifierNode;
        fx2 current = node.T;
        fx2 itemAnimator = this.animator;
        // The animator is replaced only when xn2.b reports it differs and node.p.S is true. The
        // old animator gets e() and has its b set to null before being dropped.
        if (!xn2.b(current, itemAnimator) && node.p.S) {
            fx2 previous = node.T;
            previous.e();
            previous.b = null;
            node.T = itemAnimator;
        }
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ")";
    }
}
