/*
 * Singleton no-op handle. Disposing it does nothing, tryHandle refuses every cause by returning
 * false, and it reports no parent.
 */
package unnamed;

public final class NonDisposableHandle implements DisposableRef, ChildLinkHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public boolean tryHandle(Throwable cause) {
        return false;
    }

    @Override
    public ParentJob getParent() {
        return null;
    }

    public String toString() {
        return "NonDisposableHandle";
    }
}
