package unnamed;

/**
 * Non-cancellable job that resumes the specified {@link #continuation} with the final state of the job.
 */
public final class ResumingJob
        extends JobSupportBase {
    public final ResumableTask continuation;

    public ResumingJob(ResumableTask continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    /**
     * The state is read at the time of the call. A HandledFailure resumes with its cause as a
     * failure; any other state resumes with its unwrapped value.
     */
    @Override
    public final void onCancelled(Throwable cause) {
        final Object state = getJob().getStateValue();
        if (state instanceof HandledFailure) {
            // resume with the failure cause as it is
            final Throwable exception = ((HandledFailure) state).cause;
            continuation.resumeWith(Failures.create(exception));
        } else {
            // resume normally with the unwrapped state
            continuation.resumeWith(
                    TextEllipsisUtils.unwrapValue(state)
            );
        }
    }
}
