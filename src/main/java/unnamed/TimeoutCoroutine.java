/*
 * A coroutine that fails with TimeoutCancellationException whenever run is called. It is built on
 * the given continuation and that continuation's context, and Q appends (timeMillis=...) to the
 * superclass's text.
 */
package unnamed;

import kotlinx.coroutines.TimeoutCancellationException;

public final class TimeoutCoroutine extends tz4 implements Runnable {
    public final long timeMillis;

    @Override
    public final String Q() {
        final StringBuilder sb = new StringBuilder(super.Q());
        sb.append("(timeMillis=");
        sb.append(this.timeMillis);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void run() {
        gd8.d(H);
        final StringBuilder sb = new StringBuilder("Timed out waiting for ");
        sb.append(this.timeMillis);
        sb.append(" ms");
        // For timeMillis 500 the message reads "Timed out waiting for 500 ms", and the exception
        // carries this coroutine as its second argument.
        s(new TimeoutCancellationException(sb.toString(), this));
    }

    public TimeoutCoroutine(final long timeMillis, final lv0 continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = timeMillis;
    }
}
