/*
 * Builds channel buffers from a capacity, a flag set and an overflow policy, and walks a semantics
 * tree to report nodes that can scroll. createChannel maps special capacity values to either a
 * plain ChannelBuffer or a DroppingChannel. traverseSemantics walks children with an explicit
 * stack. It hands each visible scrollable node to the callback with its depth and window bounds,
 * then recurses into it. A visible non-scrollable node has its children pushed onto the same stack
 * instead.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChannelFactory {

    /**
     * Flag bit 1 forces capacity to zero and bit 2 forces SUSPEND before the capacity is examined.
     * For example, capacity 5 with flags 1 and DROP_OLDEST becomes capacity 0 and yields a
     * DroppingChannel of size 1. Only SUSPEND yields a ChannelBuffer, except that
     * Integer.MAX_VALUE gives one whatever the policy.
     */
    public static ChannelBuffer createChannel(int capacity, int flags, OverflowPolicy overflow) {
        if ((flags & 1) != 0) capacity = 0;
        if ((flags & 2) != 0) overflow = OverflowPolicy.SUSPEND;
        if (capacity == -2) {
            if (overflow == OverflowPolicy.SUSPEND) {
                return new ChannelBuffer(ChannelDefaults.defaultCapacity);
            }
            return new DroppingChannel(1, overflow);
        } else if (capacity == 0) {
            if (overflow == OverflowPolicy.SUSPEND) {
                return new ChannelBuffer(0);
            }
            return new DroppingChannel(1, overflow);
        } else if (capacity == -1) {
            if (overflow != OverflowPolicy.SUSPEND) {
                // Capacity -1 accepts only SUSPEND and throws for any other policy. The channel it
                // builds drops the oldest element and holds one.
                Intrinsics.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            }
            return new DroppingChannel(1, OverflowPolicy.DROP_OLDEST);
        } else if (capacity == Integer.MAX_VALUE) {
            return new ChannelBuffer(Integer.MAX_VALUE);
        } else {
            if (overflow == OverflowPolicy.SUSPEND) {
                return new ChannelBuffer(capacity);
            }
            return new DroppingChannel(capacity, overflow);
        }
    }

    /**
     * A node that is skipped, marked excluded or has an empty pixel rectangle in the window is
     * ignored along with its whole subtree. A node counts as scrollable when it has a scroll
     * action, a scroll range and a range maximum above zero. Such a node is reported at depth + 1
     * and its children are handled by a recursive call at that depth, so nested scrollables get
     * increasing depths.
     */
    public static final void traverseSemantics(SemanticsTreeNode semanticsNode, int depth, ScrollableNodeCallback callback) {
        // Used as a stack: items are appended at the end and removed from the end, so the most
        // recently added node is processed first.
        NodeVector queue = new NodeVector(new SemanticsTreeNode[16]);
        List<SemanticsTreeNode> children = semanticsNode.children(false, false);
        while (true) {
            // Pushes the pending children list. The first pass uses the root's children, and later
            // passes use those of a visible non-scrollable node picked in the inner loop.
            queue.addAll(queue.size, children);
            while (true) {
                int size = queue.size;
                if (size == 0) {
                    return;
                }
                SemanticsTreeNode childNode = (SemanticsTreeNode) queue.removeAt(size - 1);
                boolean skipped = NodeChecks.isSkipped(childNode);
                SemanticsConfig config = childNode.config;
                PropertyMap props = config.props;
                if (!skipped && !props.contains(SemanticsProps.excluded)) {
                    LayoutCoordinator childNodeCoordinator = childNode.coordinator();
                    if (childNodeCoordinator == null) {
                        throw Errors.illegalState("Expected semantics node to have a coordinator.");
                    }
                    PixelRect boundsInWindow = RectConversions.toPixelRect(CoordinateBounds.bounds(childNodeCoordinator, true));
                    // Requires strictly positive width and height, so a zero-size node (left equal
                    // to right) is dropped together with its children.
                    if (boundsInWindow.left < boundsInWindow.right && boundsInWindow.top < boundsInWindow.bottom) {
                        Object scrollAction = config.props.get(SemanticsActionKeys.scrollAction);
                        Function2 scrollBy = (Function2) scrollAction;
                        ScrollRange range = (ScrollRange) props.get(SemanticsProps.scrollRange);
                        if (scrollBy != null && range != null && ((Number) range.maxValue.invoke()).floatValue() > 0.0F) {
                            int childDepth = 1 + depth;
                            callback.invoke(new ScrollableNodeInfo(childNode, childDepth, boundsInWindow, childNodeCoordinator));
                            traverseSemantics(childNode, childDepth, callback);
                            // Keeps popping from the stack; the recursive call has already covered
                            // this node's descendants.
                            continue;
                        }
                        // Visible but not scrollable: queue its children instead
                        children = childNode.children(false, false);
                        // Returns to the outer loop, which pushes these children and resumes
                        // popping.
                        break;
                    }
                }
            }
        }
    }
}
