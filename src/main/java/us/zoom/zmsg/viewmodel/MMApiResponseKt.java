/*
 * Turns a LiveData stream of DataState values into calls on a configured MMApiRequest.
 * observeState builds a request, lets the caller's block set its callbacks, then wraps a
 * dispatcher in an ObserverAdapter and registers it, tied to the lifecycle owner when one is
 * given. Each emitted state is matched by type and routed to the matching callback.
 */
package us.zoom.zmsg.viewmodel;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MMApiResponseKt {
    public static final <T> void observeState(LiveData liveData, LifecycleOwner lifecycleOwner2, Function1 requestBlock) {
        MMApiRequest apiRequest = new MMApiRequest<>();
        // Runs once, before registration, so the callbacks it sets are in place when the first
        // state arrives; dispatch reads the getters on every state, so later setter calls also
        // take effect.
        requestBlock.invoke(apiRequest);
        final class _observeState$observeBlock$1 extends Lambda implements Function1 {
            final MMApiRequest<T> $apiRequest;

            public _observeState$observeBlock$1(MMApiRequest<T> mMApiRequest) {
                super(1);
                this.$apiRequest = mMApiRequest;
            }

            @Override
            public Object invoke(Object obj) {
                invoke((DataState) obj);
                return Unit.INSTANCE;
            }

            /**
             * Checks the state type in a fixed order; a state matching none of the four types is
             * ignored. For success and failure, onComplete fires first, then the result callback.
             */
            public final void invoke(DataState<T> state) {
                if (state instanceof StartState) {
                    this.$apiRequest.getOnStart().invoke();
                    return;
                }
                if (state instanceof ProgressState) {
                    this.$apiRequest.getOnProgress().invoke(((ProgressState) state).getProgress());
                    return;
                }
                if (state instanceof SuccessState) {
                    this.$apiRequest.getOnComplete().invoke();
                    Object e = ((SuccessState) state).getData();
                    // A null payload counts as empty: a SuccessState with null data calls onEmpty
                    // instead of onSuccess.
                    if (e != null) {
                        this.$apiRequest.getOnSuccess().invoke(e);
                        return;
                    } else {
                        this.$apiRequest.getOnEmpty().invoke();
                        return;
                    }
                }
                if (state instanceof FailureState) {
                    this.$apiRequest.getOnComplete().invoke();
                    FailureState<T> failure = (FailureState) state;
                    // Arguments go in the order code, message, throwable, matching onFailed's
                    // three parameters.
                    this.$apiRequest.getOnFailed().invoke(failure.getCode(), failure.getMessage(), failure.getThrowable());
                }
            }
        }

        _observeState$observeBlock$1 observeState = new _observeState$observeBlock$1(apiRequest);
        // Without a lifecycle owner the observer stays registered forever.
        if (lifecycleOwner2 == null) {
            final class _observeState$1 extends Lambda implements Function1 {
                final Function1 $observeBlock;

                public _observeState$1(Function1 obj) {
                    super(1);
                    this.$observeBlock = obj;
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((DataState) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(DataState<T> state) {
                    this.$observeBlock.invoke(state);
                }
            }

            // Both branches wrap the same dispatcher; only the way it is registered differs.
            liveData.observeForever(new ObserverAdapter(new _observeState$1(observeState)));
            return;
        }
        final class _observeState$2 extends Lambda implements Function1 {
            final Function1 $observeBlock;

            public _observeState$2(Function1 obj) {
                super(1);
                this.$observeBlock = obj;
            }

            @Override
            public Object invoke(Object obj) {
                invoke((DataState) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(DataState<T> state) {
                this.$observeBlock.invoke(state);
            }
        }

        // With an owner, LiveData delivers states only while the owner is at least started and
        // removes the observer when the owner is destroyed.
        liveData.observe(lifecycleOwner2, new ObserverAdapter(new _observeState$2(observeState)));
    }
}
