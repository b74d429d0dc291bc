/*
 * Receives dialog show, update and hide callbacks that carry a serialized conference-user key.
 * Each callback parses that key into a UuiConfUserKeyProto once and dispatches the typed result to
 * UuiDialogSink observers. All three callbacks follow the same order: decode, stop if decoding
 * failed, log the dialog type at debug level, then build and dispatch the observer lambda.
 * Observers therefore never receive a null key, and a malformed payload produces only an error log
 * and no event.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiDialogSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.core.helper.LogHelper;

/**
 * 将会议用户操作对话框的事件解码（UuiConfUserKeyProto）后，分发给所有已注册的观察者。
 */
public final class ZmConfUserActionUniversalUISink implements ObservableSink<UuiDialogSink> {

    private static final String TAG = "ZmConfUserActionUniversalUISink";

    /**
     * Eager singleton shared by all callers, so the dialog observers registered on it form one
     * set.
     */
    public static final ZmConfUserActionUniversalUISink INSTANCE = new ZmConfUserActionUniversalUISink();

    private final SinkDispatcher<UuiDialogSink> delegate = new SinkDispatcher<>("ZmConfUserActionUniversalUISink");

    private ZmConfUserActionUniversalUISink() {}

    @Override
    public void dispatchToObservers(Function1 event) {
        delegate.dispatchToObservers(event);
    }

    @Override
    public void observe(UuiDialogSink observer) {
        delegate.observe(observer);
    }

    @Override
    public void unobserve(UuiDialogSink observer) {
        delegate.unobserve(observer);
    }

    /**
     * 解析失败时返回 null。
     */
    private ConfAppProtos.UuiConfUserKeyProto decodeConfUserKey(byte[] bytes) {
        // Any exception from parseFrom, including a protobuf parse failure, is caught here so a
        // bad payload cannot propagate into the caller of the dialog callbacks.
        try {
            return ConfAppProtos.UuiConfUserKeyProto.parseFrom(bytes);
        } catch (Exception ex) {
            LogHelper.error(TAG, "decodeConfUserKey(), parse UuiConfUserKeyProto failed");
            return null;
        }
    }

    /**
     * Decoding happens before dispatch, so all observers share one parsed key object instead of
     * each parsing the bytes.
     */
    public final void HideDialog(int dialogType, byte[] userKeyBytes) {
        ConfAppProtos.UuiConfUserKeyProto userKey = decodeConfUserKey(userKeyBytes);
        // An undecodable key drops the event entirely; the hide request is not delivered with a
        // missing key.
        if (userKey == null) {
            return;
        }
        // Logged only after a successful decode, so a failed parse leaves just the error line from
        // the decoder.
        LogHelper.debug(TAG, "HideDialog called, dialogType=" + dialogType, new Object[0]);
        Function1<UuiDialogSink, Object> event = observer -> {
            observer.HideDialog(dialogType, userKey);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    public final void OnDialogUpdated(int dialogType, byte[] userKeyBytes) {
        ConfAppProtos.UuiConfUserKeyProto userKey = decodeConfUserKey(userKeyBytes);
        if (userKey == null) {
            return;
        }
        LogHelper.debug(TAG, "OnDialogUpdated called, dialogType=" + dialogType, new Object[0]);
        Function1<UuiDialogSink, Object> event = observer -> {
            observer.OnDialogUpdated(dialogType, userKey);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }

    public final void ShowDialog(int dialogType, byte[] userKeyBytes) {
        ConfAppProtos.UuiConfUserKeyProto userKey = decodeConfUserKey(userKeyBytes);
        if (userKey == null) {
            return;
        }
        LogHelper.debug(TAG, "ShowDialog called, dialogType=" + dialogType, new Object[0]);
        Function1<UuiDialogSink, Object> event = observer -> {
            observer.ShowDialog(dialogType, userKey);
            return Unit.INSTANCE;
        };
        dispatchToObservers(event);
    }
}
