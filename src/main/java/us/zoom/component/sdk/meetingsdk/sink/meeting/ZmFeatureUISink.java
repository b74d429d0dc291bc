/*
 * Receives feature lifecycle callbacks whose conference info arrives as encoded bytes, and turns
 * each callback into a call on registered MeetingDataSink observers. Each On* method follows the
 * same path: decode the info, stop quietly if decoding yields null, log, then wrap the arguments
 * in a one-shot Function1 and hand it to a shared SinkDispatcher. Registration and dispatch both
 * go through that one dispatcher, which the single INSTANCE owns, so every caller shares the same
 * observer set.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingDataSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public final class ZmFeatureUISink implements ObservableSink<MeetingDataSink> {
    /**
     * Sole instance, since the constructor is private. Native or other callers reach the On*
     * methods through this instance.
     */
    public static final ZmFeatureUISink INSTANCE = new ZmFeatureUISink();
    public static final int $stable = 8;
    private static final String TAG = "ZmFeatureUISink";
    /**
     * Holds the observers, and performs the fan-out that observe, unobserve and
     * dispatchToObservers all delegate to.
     */
    private final SinkDispatcher<MeetingDataSink> delegate = new SinkDispatcher<>("FeatureUISink");

    private ZmFeatureUISink() {
    }

    /**
     * Wraps ProtoCodec decoding. Every caller treats a null result as an event to drop, so nothing
     * is logged or dispatched for that input.
     */
    private final ConfInstInfo decode(byte[] buffer) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(buffer);
    }

    /**
     * The isOK flag and featureType are passed through unchanged. Only the conference info is
     * decoded.
     */
    public final void OnFeatureCreated(byte[] confInstInfo, boolean isOK, int featureType) {
        ConfInstInfo decodedInfo = decode(confInstInfo);
        if (decodedInfo != null) {
            LogHelper.log(TAG, "OnFeatureCreated called, confInstInfo=" + decodedInfo + ", isOK=" + isOK + ", featureType=" + featureType, new Object[0]);
            dispatchToObservers(new ZmFeatureUISink$OnFeatureCreated$1(decodedInfo, isOK, featureType));
        }
    }

    public final void OnPrepareFeatureMaterial(byte[] confInstInfo, int featureType) {
        ConfInstInfo decodedInfo = decode(confInstInfo);
        if (decodedInfo != null) {
            LogHelper.log(TAG, "OnPrepareFeatureMaterial called, confInstInfo=" + decodedInfo + ", featureType=" + featureType, new Object[0]);
            dispatchToObservers(new ZmFeatureUISink$OnPrepareFeatureMaterial$1(decodedInfo, featureType));
        }
    }

    public final void OnFeatureDestroying(byte[] confInstInfo, int featureType) {
        ConfInstInfo decodedInfo = decode(confInstInfo);
        if (decodedInfo != null) {
            LogHelper.log(TAG, "OnFeatureDestroying called, confInstInfo=" + decodedInfo + ", featureType=" + featureType, new Object[0]);
            dispatchToObservers(new ZmFeatureUISink$OnFeatureDestroying$1(decodedInfo, featureType));
        }
    }

    /**
     * Only the conference info is logged. The two room arrays are passed on undecoded for
     * observers to interpret.
     */
    public final void OnSwitchFeature(byte[] confInstInfo, byte[] finalRoomBytes, byte[] switchResultBytes) {
        ConfInstInfo decodedInfo = decode(confInstInfo);
        if (decodedInfo != null) {
            LogHelper.log(TAG, "OnSwitchFeature called, confInstInfo=" + decodedInfo, new Object[0]);
            dispatchToObservers(new ZmFeatureUISink$OnSwitchFeature$1(decodedInfo, finalRoomBytes, switchResultBytes));
        }
    }

    /**
     * Same pattern as OnSwitchFeature with three undecoded arrays. The order new, old, details is
     * kept all the way to onMeetingDataReceived.
     */
    public final void OnBeginSwitchFeature(byte[] confInstInfo, byte[] newRoomBytes, byte[] oldRoomBytes, byte[] switchDetailsBytes) {
        ConfInstInfo decodedInfo = decode(confInstInfo);
        if (decodedInfo != null) {
            LogHelper.log(TAG, "OnBeginSwitchFeature called, confInstInfo=" + decodedInfo, new Object[0]);
            dispatchToObservers(new ZmFeatureUISink$OnBeginSwitchFeature$1(decodedInfo, newRoomBytes, oldRoomBytes, switchDetailsBytes));
        }
    }

    @Override
    public void dispatchToObservers(Function1<? super MeetingDataSink, Unit> dispatchRun) {
        this.delegate.dispatchToObservers(dispatchRun);
    }

    @Override
    public void observe(MeetingDataSink observer) {
        this.delegate.observe(observer);
    }

    @Override
    public void unobserve(MeetingDataSink observer) {
        this.delegate.unobserve(observer);
    }
}
