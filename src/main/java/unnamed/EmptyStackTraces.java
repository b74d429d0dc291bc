/*
 * Shares one zero-length stack trace array and invalidates the owner required from a tree node.
 */
package unnamed;

public abstract class EmptyStackTraces {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final void invalidateOwner(TreeNode node) {
        NodeUtils.requireOwner(node).invalidate();
    }
}
