/*
 * An immutable description of an ElementNode's settings. create builds a fresh node from the five
 * fields, and update pushes the same five fields into an existing node. equals and hashCode both
 * cover all five fields, and the transformer may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class ModifierNodeElement extends StateBinder {
    public final LazyFlagDelegate alignment;
    public final LayoutOrientation placement;
    public final boolean clip;
    public final boolean visible;
    public final NodeTransformer transformer;

    public ModifierNodeElement(LazyFlagDelegate alignment, LayoutOrientation placement, boolean clip, boolean visible, NodeTransformer transformer) {
        this.alignment = alignment;
        this.placement = placement;
        this.clip = clip;
        this.visible = visible;
        this.transformer = transformer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof ModifierNodeElement))
            return false;

        ModifierNodeElement other = (ModifierNodeElement)o;

        // placement is compared by identity, while alignment and transformer use null-safe
        // equality.
        if (Intrinsics.areEqual(this.alignment, other.alignment) && this.placement == other.placement && this.clip == other.clip && this.visible == other.visible && Intrinsics.areEqual(this.transformer, other.transformer)) {
            return true;
        }

        return false;
    }

    @Override
    public final StateHolder2 create() {
        // The two leading null arguments match those that update passes, so a created node and an
        // updated node get the same inputs.
        return new ElementNode(null, null, this.transformer, this.placement, this.alignment, this.clip, this.visible);
    }

    @Override
    public final void update(StateHolder2 node) {
        ((ElementNode)node).updateNode(null, null, this.transformer, this.placement, this.alignment, this.clip, this.visible);
    }

    @Override
    public final int hashCode() {
        // alignment and placement are dereferenced here, so both must be non-null. The multipliers
        // 31 and 961 (31*31) fold in each field in turn, and a null transformer adds 0.
        int result = this.alignment.hashCode() * 31;
        result = HashUtils.mixBoolean(HashUtils.mixBoolean((this.placement.hashCode() + result) * 961, 31, this.clip), 961, this.visible);
        NodeTransformer node = this.transformer;

        return (result + (node != null ? node.hashCode() : 0)) * 31;
    }
}
