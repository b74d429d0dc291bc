/*
 * Holds a failed ResultState with a message and the Throwable behind it, both fixed at
 * construction and stored without null checks.
 */
package us.zoom.zmsg.util;

public final class ErrorResult<T> extends ResultState<T> {

    private final String message;

    public final String getMessage() {
        return this.message;
    }

    private final Throwable cause;

    public final Throwable getCause() {
        return this.cause;
    }

    public ErrorResult(String message, Throwable cause) {
        super();
        this.message = message;
        this.cause = cause;
    }
}
