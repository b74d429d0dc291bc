/*
 * Holds a Throwable cause; the constructor's getClass() call makes a null cause fail with
 * NullPointerException.
 */
package unnamed;

public final class FailureHolder {
    public final Throwable cause;

    static {
        new FailureHolder(new FutureFailure("Failure occurred while trying to finish a future.", (byte) 0));
    }

    public FailureHolder(Throwable cause) {
        cause.getClass();
        this.cause = cause;
    }
}
