/*
 * Turns two AIC callbacks, a string action request and an integer message code, into events for
 * UuiBasicSink observers. Each callback builds a ConfInstInfoImpl with fixed arguments and wraps
 * the observer call in a Kotlin Function1. It then hands that function to the shared
 * SinkDispatcher, which holds registration and delivery.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBasicSink;
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;

/**
 * 将 AIC UniversalUi 的事件封装上会议实例信息 (ConfInstInfoImpl)，并分发给所有已注册的观察者。
 */
public final class ZmAicUniversalUiSink implements ObservableSink<UuiBasicSink> {

    private static final String TAG = "ZmAicUniversalUiSink";

    /**
     * Eager singleton; with the private constructor, all callers share this one dispatcher and its
     * observer set.
     */
    public static final ZmAicUniversalUiSink INSTANCE = new ZmAicUniversalUiSink();

    private final SinkDispatcher<UuiBasicSink> delegate = new SinkDispatcher<>("AicUniversalUiSink");

    private ZmAicUniversalUiSink() {}

    @Override
    public void dispatchToObservers(Function1 event) {
        delegate.dispatchToObservers(event);
    }

    @Override
    public void observe(UuiBasicSink observer) {
        delegate.observe(observer);
    }

    @Override
    public void unobserve(UuiBasicSink observer) {
        delegate.unobserve(observer);
    }

    public final void onAicUiNeedDoAction(String params) {
        // Built once per call, outside the lambda, so every observer of one event receives the
        // same instance with the same fixed arguments.
        ConfInstInfoImpl confInstInfo = new ConfInstInfoImpl(1, 65534);
        Function1<UuiBasicSink, Object> event = observer -> {
            observer.onUiTextUpdated(confInstInfo, params);
            // The lambda returns Unit to satisfy the Function1 signature that the dispatcher
            // expects.
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    public final void onAicZappMsgRecevied(int cmd) {
        ConfInstInfoImpl confInstInfo = new ConfInstInfoImpl(1, 65534);
        Function1<UuiBasicSink, Object> event = observer -> {
            // The integer command reaches observers unchanged and is paired with the same kind of
            // conference info as the text action.
            observer.onUiCodeReceived(confInstInfo, cmd);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

}
