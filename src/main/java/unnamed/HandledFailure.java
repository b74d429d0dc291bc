/*
 * Holds a failure's Throwable next to a volatile int flag set to 1 for handled and 0 otherwise.
 * The static offset lets other code update that flag atomically through UnsafeAccess instead of
 * taking a lock. toString shows the simple class name followed by the cause in brackets.
 */
package unnamed;

public class HandledFailure {
    public static final long handledOffset;
    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        // Field offset used for atomic access to the handled flag.
        try {
            handledOffset = UnsafeAccess.unsafe.objectFieldOffset(HandledFailure.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable th) {
            // rethrow lets a checked exception from getDeclaredField leave the static initializer
            // as it is, without being wrapped.
            throw rethrow(th);
        }
    }

    public HandledFailure(boolean handled, Throwable th) {
        this.cause = th;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append('[');
        sb.append(this.cause);
        sb.append(']');
        return sb.toString();
    }

    /**
     * The unchecked cast to the type parameter T lets any Throwable be thrown from a method that
     * declares no checked exceptions; the declared return type is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
