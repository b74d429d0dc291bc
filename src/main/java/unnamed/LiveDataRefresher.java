/*
 * Runnable with two roles over one bv4. Kind 0 is the refresh loop that recomputes the value and
 * posts it; any other kind marks the data invalid and schedules e0 on an executor when observers
 * are active. b0 is the invalid flag, c0 the computing flag, and d0 a one-time flag for
 * registering observer a0 with the invalidation tracker.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LiveDataRefresher implements Runnable {
    public final byte kind;
    public final bv4 liveData;

    public LiveDataRefresher(bv4 liveData, byte kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                bv4 data = this.liveData;
                boolean hasActiveObservers = data.hasActiveObservers();
                // The observer check is read first, but b0 is set even with no active observers,
                // so the data stays invalid until a later refresh. A run is scheduled only on the
                // false-to-true change, which avoids duplicate runs. Y selects the transaction
                // executor over the query executor.
                if (data.b0.compareAndSet(false, true) && hasActiveObservers) {
                    wu4 database = data.W;
                    Executor executor = data.Y ? database.getTransactionExecutor() : database.getQueryExecutor();
                    executor.execute(data.e0);
                }
                return;
            }
            case 0:
        }
        bv4 data = this.liveData;
        AtomicBoolean invalid = data.b0;
        AtomicBoolean computing = data.c0;
        if (data.d0.compareAndSet(false, true)) {
            lo2 tracker = data.W.getInvalidationTracker();
            gx0 observer = data.a0;
            tracker.a(new ko2(tracker, observer));
        }
        boolean computed;
        do {
            // If another thread holds the computing flag, this run exits and that thread's outer
            // check picks up the invalid flag. Each pass drains b0, calling Z until no
            // invalidation is pending, and posts only the last value. A failing call is wrapped in
            // a RuntimeException, and the finally still releases c0.
            if (computing.compareAndSet(false, true)) {
                try {
                    Object value = null;
                    computed = false;
                    while (invalid.compareAndSet(true, false)) {
                        try {
                            value = data.Z.call();
                            computed = true;
                        } catch (Exception exception) {
                            throw new RuntimeException("Exception while computing database live data.", exception);
                        }
                    }
                    if (computed) {
                        data.postValue(value);
                    }
                } finally {
                    computing.set(false);
                }
            } else {
                computed = false;
            }
        } while (computed && invalid.get());
    }
}
