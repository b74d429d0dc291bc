/*
 * Helpers that bridge async and UI types: a spring-driven fade modifier, mediator LiveData derived
 * from a source LiveData, executor-to-dispatcher conversion, and a lazily built scheduler on the
 * main thread. Both LiveData helpers follow one pattern. They seed the mediator from the source
 * when the source already holds a value. They then register the source with an observer that wraps
 * a SwitchLambda2, so later source updates reach the mediator.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.LiveData;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import androidx.lifecycle.MutableLiveData;

public abstract class AsyncUtils {
    /**
     * Written once under the class lock and read without it; volatile makes the fully built
     * scheduler visible to threads that take the fast path and skip the lock.
     */
    public static volatile HandlerScheduler mainScheduler;

    public static Modifier fadeAnimation(Modifier modifier) {
        Map thresholds = AnimationDefaults.THRESHOLDS;
        MotionSpec animationState = Animations.spring(0.0f, 400.0f, new PackedValue(4294967297L), 1);
        // Starts a chain from the given modifier and appends a fade driven by the spring spec
        // built above.
        return ModifierChains.start(modifier).then(new FadeModifier(animationState));
    }

    public static final MergedLiveData toMediator(MutableLiveData liveValue) {
        // Stays true when the source had no value yet and is set false when the mediator is
        // seeded; the same ref object is handed to the observer's lambda.
        Ref.BooleanRef holder = new Ref.BooleanRef();
        holder.element = true;
        MergedLiveData mediatorLiveData;
        if (liveValue.isInitialized()) {
            holder.element = false;
            mediatorLiveData = new MergedLiveData(liveValue.getValue());
        } else {
            mediatorLiveData = new MergedLiveData();
        }
        SwitchLambda2 switchLambda = new SwitchLambda2(mediatorLiveData, holder, (byte) 13);
        mediatorLiveData.addSource(liveValue, new LiveDataObserver(switchLambda, (byte) 1));
        return mediatorLiveData;
    }

    public static final TaskDispatcher asDispatcher(Executor executor) {
        DispatcherExecutor dispatcherExecutor = executor instanceof DispatcherExecutor ? (DispatcherExecutor) executor : null;
        // Unwrapping avoids double wrapping: asDispatcher(new DispatcherExecutor(d)) returns d
        // itself, while any other executor gets a new ExecutorDispatcher.
        return dispatcherExecutor != null ? dispatcherExecutor.dispatcher : new ExecutorDispatcher(executor);
    }

    public static ScheduledExecutorService getMainScheduler() {
        if (mainScheduler != null) {
            return mainScheduler;
        }
        // Double-checked locking: the second null check stops two threads that both saw null from
        // building two schedulers.
        synchronized (AsyncUtils.class) {
            if (mainScheduler == null) {
                mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
            }
        }
        return mainScheduler;
    }

    public static final MergedLiveData mapLiveData(LiveData liveData, Function1 function1) {
        Objects.requireNonNull(liveData);
        Objects.requireNonNull(function1);
        // An uninitialized source gives an uninitialized mediator, so the mapping function runs on
        // a real value only; null arguments fail earlier with NullPointerException.
        MergedLiveData mediatorLiveData = liveData.isInitialized() ? new MergedLiveData(function1.invoke(liveData.getValue())) : new MergedLiveData();
        SwitchLambda2 switchLambda = new SwitchLambda2(mediatorLiveData, function1, (byte) 12);
        mediatorLiveData.addSource(liveData, new LiveDataObserver(switchLambda, (byte) 1));
        return mediatorLiveData;
    }
}
