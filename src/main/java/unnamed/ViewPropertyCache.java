/*
 * Caches integer property values for one view node, gathered from layout nodes beneath it and
 * mapped into that view's coordinates, along with flags that decide how invalidation spreads up
 * the tree. kind chooses whether values are read from a layout node itself (0) or from its
 * delegate (any other value). recompute clears the cache, visits the children and adds the view's
 * own values. resolveProperty folds one node's value into the cache. invalidate pushes requests to
 * ancestors, and resolveHost picks the nearby view, itself or one above it, whose cache reports
 * isDirty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ViewPropertyCache {
    public final ViewNode view;
    public final byte kind;
    public ViewNode hostView;
    public boolean needsChildLayout;
    public boolean needsLayout;
    public boolean needsParentRepaint;
    public boolean needsRemeasure;
    public boolean needsSelfRepaint;
    public boolean dirty = true;
    public final HashMap cachedValues = new HashMap();

    public ViewPropertyCache(ViewNode layoutNode, byte kind) {
        this.kind = kind;
        this.view = layoutNode;
    }

    public final Map getPropertyMap(LayoutNode layoutNode) {
        switch (this.kind) {
            case 0:
                return layoutNode.getResult().getValues();
            default:
                return layoutNode.getDelegate().getResult().getValues();
        }
    }

    public final int getPropertyValue(LayoutNode layoutNode, PropertyKey propertyKey) {
        switch (this.kind) {
            case 0:
                return layoutNode.getValue(propertyKey);
            default:
                return layoutNode.getDelegate().getValue(propertyKey);
        }
    }

    /**
     * Starts from value as a point with both halves equal and walks up from layoutNode. At each
     * node it maps the point through the node's layer matrix and position (kind 0) or its
     * delegate's offset, until the parent is the view's own layout node. layoutNode must lie
     * strictly below that node, because the walk stops only on reaching it. An ancestor that
     * carries the key restarts the point at its own value, dropping what was applied below it.
     */
    public final void resolveProperty(PropertyKey propertyKey, int value, LayoutNode layoutNode) {
        float start = value;
        // Both halves of the packed point carry the same value.
        long point = (long) Float.floatToRawIntBits(start) << 32 | Float.floatToRawIntBits(start) & 0xffffffffL;
        LayoutNode layoutNode2 = layoutNode;
        while (true) {
            switch (this.kind) {
                case 0: {
                    Modifier2 modifier2 = layoutNode2.layer;
                    if (modifier2 != null) {
                        TransformModifier transformModifier = (TransformModifier) modifier2;
                        float[] matrix = transformModifier.getMatrix();
                        if (!transformModifier.isIdentity) {
                            point = TransformMath.mapPoint(matrix, point);
                        }
                    }
                    point = FloatOps.translate(point, layoutNode2.position);
                    break;
                }
                default: {
                    long offset = layoutNode2.getDelegate().offset;
                    // The offset packs two ints, and each is widened to float before packing, so
                    // an offset of (3, 5) becomes the point (3.0, 5.0).
                    point = ColorOps.offsetBy((long) Float.floatToRawIntBits((int) (offset >> 32)) << 32
                            | Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL, point);
                    break;
                }
            }
            layoutNode2 = layoutNode2.parent;
            if (layoutNode2.equals(this.view.getLayoutNode())) {
                break;
            }
            if (getPropertyMap(layoutNode2).containsKey(propertyKey)) {
                float nodeValue = getPropertyValue(layoutNode2, propertyKey);
                point = (long) Float.floatToRawIntBits(nodeValue) << 32 | Float.floatToRawIntBits(nodeValue) & 0xffffffffL;
            }
        }
        // A ReverseMarker key reads the low half and any other key the high half. The value is
        // then rounded, so 2.5 becomes 3.
        int round = Math.round(propertyKey instanceof ReverseMarker ? Float.intBitsToFloat((int) (point & 0xffffffffL)) : Float.intBitsToFloat((int) (point >> 32)));
        HashMap hashMap = this.cachedValues;
        // When the key is already cached, its mergePolicy combines the stored and new values
        // instead of overwriting.
        if (hashMap.containsKey(propertyKey)) {
            int current = ((Number) MapUtils.getRequired(propertyKey, hashMap)).intValue();
            ReverseMarker defaultMarker = DefaultStyle.DEFAULT_MARKER;
            round = ((Number) propertyKey.mergePolicy.invoke(current, round)).intValue();
        }
        hashMap.put(propertyKey, round);
    }

    /**
     * needsLayout and the dirty field play no part in this check.
     */
    public final boolean isDirty() {
        return this.needsRemeasure || this.needsChildLayout || this.needsParentRepaint || this.needsSelfRepaint;
    }

    public final boolean hasHostView() {
        resolveHost();
        return this.hostView != null;
    }

    /**
     * Marks this cache dirty and recurses through getPropertyCache up to the root, whose cache
     * only sets its own flag. On the way, needsRemeasure asks the parent to measure, or else a
     * layout flag asks it to lay out. needsParentRepaint requests a measure of this view, and
     * needsSelfRepaint a layout of it.
     */
    public final void invalidate() {
        this.dirty = true;
        ViewNode parent = this.view.getParentNode();
        if (parent == null) {
            return;
        }
        if (this.needsRemeasure) {
            parent.requestMeasure();
        } else if (this.needsChildLayout || this.needsLayout) {
            parent.requestLayout();
        }
        if (this.needsParentRepaint) {
            this.view.requestMeasure();
        }
        if (this.needsSelfRepaint) {
            this.view.requestLayout();
        }
        parent.getPropertyCache().invalidate();
    }

    /**
     * Children contribute through the visitor first, then putAll writes the view's own values,
     * replacing any child value under the same key.
     */
    public final void recompute() {
        HashMap hashMap = this.cachedValues;
        hashMap.clear();
        PropertyCacheVisitor visitor = new PropertyCacheVisitor(this, (byte) 0);
        ViewNode viewNode = this.view;
        viewNode.forEachChild(visitor);
        hashMap.putAll(getPropertyMap(viewNode.getLayoutNode()));
        this.dirty = false;
    }

    /**
     * A dirty cache becomes its own host. Otherwise the parent's host is taken when it is dirty.
     * Failing that, a clean previous host is replaced by whatever its parent's cache resolves to,
     * which may be null. No parent, or a missing or dirty previous host, leaves hostView as it
     * was.
     */
    public final void resolveHost() {
        boolean isDirty = isDirty();
        ViewNode viewNode = this.view;
        if (!isDirty) {
            ViewNode parent = viewNode.getParentNode();
            if (parent == null) {
                return;
            }
            viewNode = parent.getPropertyCache().hostView;
            if (viewNode == null || !viewNode.getPropertyCache().isDirty()) {
                ViewNode previousHost = this.hostView;
                if (previousHost == null || previousHost.getPropertyCache().isDirty()) {
                    return;
                }
                ViewNode hostParent = previousHost.getParentNode();
                if (hostParent != null) {
                    ViewPropertyCache cache = hostParent.getPropertyCache();
                    if (cache != null) {
                        cache.resolveHost();
                    }
                }
                ViewNode hostParent2 = previousHost.getParentNode();
                if (hostParent2 != null) {
                    ViewPropertyCache cache = hostParent2.getPropertyCache();
                    viewNode = cache != null ? cache.hostView : null;
                } else {
                    viewNode = null;
                }
            }
        }
        this.hostView = viewNode;
    }
}
