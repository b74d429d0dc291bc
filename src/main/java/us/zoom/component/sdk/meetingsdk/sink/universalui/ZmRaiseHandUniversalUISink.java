/*
 * Singleton that turns raise-hand index changes, delivered as encoded bytes, into onUiReady calls
 * on UuiSimpleSink observers. Only the ConfInstInfo decoded from the bytes is passed on, so
 * observers receive no index data directly. observe, unobserve and dispatchToObservers all forward
 * to one private SinkDispatcher, which holds the observer state.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiSimpleSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

/**
 * Universal UI sink for raise hand.
 */
public final class ZmRaiseHandUniversalUISink implements ObservableSink<UuiSimpleSink> {

    private static final String TAG = "ZmRaiseHandUniversalUISink";

    public static final ZmRaiseHandUniversalUISink INSTANCE = new ZmRaiseHandUniversalUISink();


    private final SinkDispatcher<UuiSimpleSink> dispatcher = new SinkDispatcher<>("ZmRaiseHandUniversalUISink");

    /**
     * The constructor is private, so INSTANCE is the sole object and its dispatcher is shared by
     * every caller.
     */
    private ZmRaiseHandUniversalUISink() {
    }

    @Override
    public void observe(UuiSimpleSink observer) {
        dispatcher.observe(observer);
    }

    @Override
    public void unobserve(UuiSimpleSink observer) {
        dispatcher.unobserve(observer);
    }

    @Override
    public void dispatchToObservers(Function1<? super UuiSimpleSink, Unit> action) {
        dispatcher.dispatchToObservers(action);
    }

    private ConfInstInfo decode(byte[] bytes) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(bytes);
    }

    public void OnRaiseHandIndexArrayChanged(byte[] bytes) {
        final ConfInstInfo confInstInfo = decode(bytes);
        // Null from decoding drops the event silently: nothing is logged or dispatched.
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnRaiseHandIndexArrayChanged called, confInstInfo=" + confInstInfo, new Object[0]);
        dispatchToObservers(new ZmRaiseHandUniversalUISink$OnRaiseHandIndexArrayChanged$1(confInstInfo));

    }

}
