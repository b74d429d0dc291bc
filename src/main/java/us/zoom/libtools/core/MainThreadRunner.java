package us.zoom.libtools.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Runs code later on the main thread; a run tied to a lifecycle owner is dropped once that owner is destroyed. */
public final class MainThreadRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    public static void post(@NonNull Runnable r) {
        MAIN.post(r);
    }

    public static void post(@Nullable LifecycleOwner owner, @NonNull Runnable r) {
        postDelayed(owner, 0L, r);
    }

    /** Runs r after delayMillis unless owner is destroyed by then. */
    public static void postDelayed(@Nullable final LifecycleOwner owner, long delayMillis, @NonNull final Runnable r) {
        MAIN.postDelayed(() -> {
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                r.run();
            }
        }, delayMillis);
    }

}
