/*
 * Runs a wrapped task and reports any Exception it throws to the completer held by a
 * CompletionHolder, cast to CompletableResult. The mode byte picks the policy: 0 reports then
 * rethrows, 1 reports and swallows, and any other value also completes with null on success. Modes
 * 0 and 1 never signal success.
 */
package unnamed;

public final class ErrorReportingRunnable implements Runnable {

    public final byte mode;
    public final Runnable task;
    public final CompletionHolder completionHolder;

    public ErrorReportingRunnable(Runnable runnable, CompletionHolder completionHolder, byte b) {
        this.mode = b;
        this.task = runnable;
        this.completionHolder = completionHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        CompletionHolder completionHolder = this.completionHolder;
        Runnable runnable = this.task;
        switch (b) {
            case 0:
                // report the failure, then rethrow it
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((CompletableResult) completionHolder.resultCompleter).completeErrorExceptionally(e);
                    // Runnable.run declares no checked exceptions, so e can only be unchecked
                    // here, and rethrowing it needs no throws clause.
                    throw e;
                }
            case 1:
                // report the failure and swallow it
                try {
                    runnable.run();
                } catch (Exception e) {
                    ((CompletableResult) completionHolder.resultCompleter).completeErrorExceptionally(e);
                }
                return;
            default:
                // complete normally on success, exceptionally on failure
                ResultCompleter resultCompleter = (CompletableResult) completionHolder.resultCompleter;
                try {
                    runnable.run();
                    // This is reached only when run returned without throwing, so a failing task
                    // never gets the null result.
                    resultCompleter.complete(null);
                } catch (Exception e) {
                    resultCompleter.completeErrorExceptionally(e);
                }
                return;
        }
    }
}
