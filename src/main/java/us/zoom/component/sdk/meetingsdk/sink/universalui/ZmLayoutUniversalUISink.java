/*
 * Singleton that receives video-order updates as encoded bytes, decodes them into a ConfInstInfo
 * and forwards the result to UuiVideoOrderSink observers. observe, unobserve and
 * dispatchToObservers only pass through to a private SinkDispatcher, so all registration state
 * lives there. OnVideoOrderUpdated decodes, logs, then wraps the info in a one-argument function
 * that the dispatcher applies to its observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiVideoOrderSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

/**
 * Universal UI sink for layout.
 */
public final class ZmLayoutUniversalUISink implements ObservableSink<UuiVideoOrderSink> {

    private static final String TAG = "ZmLayoutUniversalUISink";

    public static final ZmLayoutUniversalUISink INSTANCE = new ZmLayoutUniversalUISink();

    private final SinkDispatcher<UuiVideoOrderSink> dispatcher = new SinkDispatcher<>("ZmLayoutUniversalUISink");

    /**
     * The constructor is private, so INSTANCE is the only object and every caller shares its one
     * dispatcher.
     */
    private ZmLayoutUniversalUISink() {
    }

    @Override
    public void observe(UuiVideoOrderSink observer) {
        dispatcher.observe(observer);
    }

    @Override
    public void unobserve(UuiVideoOrderSink observer) {
        dispatcher.unobserve(observer);
    }

    @Override
    public void dispatchToObservers(Function1<? super UuiVideoOrderSink, Unit> action) {
        dispatcher.dispatchToObservers(action);
    }

    private ConfInstInfo decode(byte[] bytes) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(bytes);
    }

    public void OnVideoOrderUpdated(byte[] bytes) {
        final ConfInstInfo confInstInfo = decode(bytes);
        // When decoding yields null, the update is dropped before logging, and no observer is
        // notified.
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnVideoOrderUpdated called, confInstInfo=" + confInstInfo, new Object[0]);
        dispatchToObservers(new ZmLayoutUniversalUISink$OnVideoOrderUpdated$1(confInstInfo));

    }

}
