package unnamed;

import kotlin.Unit;

public final class StartContinuation implements a51 {
    public final ee0 continuation;

    public StartContinuation(ee0 continuation) {
        this.continuation = continuation;
    }

    /**
     * Resumes the continuation with Unit.INSTANCE on every onStart call; source is not read.
     */
    @Override
    public final void onStart(f03 source) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
