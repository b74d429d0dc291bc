/*
 * Relays breakout-room callbacks to UuiBinarySink observers, mapping each callback to one observer
 * method. Payloads such as byte arrays, id arrays and longs pass through unparsed, and no
 * conference info is attached, unlike the AIC sink. The singleton forwards observe, unobserve and
 * dispatch to a SinkDispatcher named BOUniversalUiSink, so registration and delivery follow that
 * dispatcher.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;

/**
 * 将分组讨论室（BO）相关的 UniversalUi 事件分发给所有已注册的观察者。
 */
public final class ZmBOUniversalUiSink implements ObservableSink<UuiBinarySink> {

    private static final String TAG = "ZmBOControlSink";

    /**
     * Eager singleton; the private constructor keeps every caller on this one instance and its
     * observer set.
     */
    public static final ZmBOUniversalUiSink INSTANCE = new ZmBOUniversalUiSink();

    /**
     * Every public callback funnels through this dispatcher, so observers registered here are
     * offered all ten event kinds through one interface.
     */
    private final SinkDispatcher<UuiBinarySink> delegate = new SinkDispatcher<>("BOUniversalUiSink");

    private ZmBOUniversalUiSink() {}

    @Override
    public void dispatchToObservers(Function1 event) {
        delegate.dispatchToObservers(event);
    }

    @Override
    public void observe(UuiBinarySink observer) {
        delegate.observe(observer);
    }

    @Override
    public void unobserve(UuiBinarySink observer) {
        delegate.unobserve(observer);
    }

    /**
     * The array reference is captured as given, with no copy in this method, so every observer of
     * one event sees the same byte array, and a change made by one observer is visible to those
     * called after it.
     */
    public final void OnBORoomAdded(byte[] addList) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiBytesUpdated(addList);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    /**
     * The long count reaches observers through onUiClosed, so a listener must implement that
     * method to see room count changes.
     */
    public final void OnBORoomCountChanged(long room_count) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiClosed(room_count);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    public final void OnBORoomModified(byte[] modified) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiBytesReceived(modified);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    /**
     * The removed room ids are forwarded as one int array in a single call, not one event per id.
     */
    public final void OnBORoomRemoved(int[] roomids) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiIntArrayReceived(roomids);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    public final void OnBORoomUserAdded(long roomid) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiIdReceived(roomid);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    public final void OnBORoomUserCountChanged(int[] roomids) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiIntArrayUpdated(roomids);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    /**
     * The room id and the user byte payload go into a single observer call, which keeps them
     * paired for the listener.
     */
    public final void OnBORoomUserModified(long roomid, byte[] modifyUsers) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiDataReceived(roomid, modifyUsers);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    public final void OnBORoomUserRemoved(long roomid) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiTimeout(roomid);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    /**
     * Carries no payload, so onUiReset tells observers only that the unassigned users changed, not
     * how.
     */
    public final void OnBOUnassignedUserChanged() {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiReset();
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    /**
     * The visibility flag and reason code are forwarded together in one onUiStateChanged call; the
     * reason value is not checked here.
     */
    public final void OnAskForHelpStatusUpdated(
        boolean isShow,
        int helpReason
    ) {
        Function1<UuiBinarySink, Object> event = observer -> {
            observer.onUiStateChanged(isShow, helpReason);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }
}
