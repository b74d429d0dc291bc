/*
 * Receives conference events as callbacks, decodes their payloads and fans them out to
 * ConferenceManager and to every registered ConferenceListener. Each public On* method only wraps
 * its private Impl in a try block, sending any Throwable to the default uncaught-exception handler
 * so it does not propagate to the caller. The Impl methods log, drop empty or unparsable payloads,
 * then notify ConferenceManager first for init, full-list, list-change and action-result events
 * and the listener list after it; added and removed events go to listeners only. A single lazily
 * created instance owns the native handle that ISIPConferenceControllerAPI registers and releases.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.server.SipCall;

public class ISIPConferenceEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "ISIPConferenceEventSinkUI";

    /**
     * Callbacks a consumer can register; every entry in the listener list is cast to this
     * interface, so any other kind of entry causes a ClassCastException, which the On* wrapper
     * hands to the uncaught-exception handler.
     */
    public interface ConferenceListener extends ListenerArrayProvider {
        void onActionResult(PhoneProtos.ConferenceActionResProto conferenceActionResProto);

        void onParticipantRemoved(String callId, String memberId, int result);

        void onFullPListReplaced(
                String callId, List<PhoneProtos.ConferenceParticipantProto> pListInfo
        );

        void onConferenceInited(String callId, int result);

        void onPListChanged(PhoneProtos.PListChangesProto pListChangesProto);

        void onParticipantAdded(MergeCallParamBean mergeCallParamBean, int result);
    }

    private static ISIPConferenceEventSinkUI instance;

    /**
     * No-op base so a listener can override only the callbacks it needs.
     */
    public static class ConferenceListenerAdapter implements ConferenceListener {

        @Override
        public void onParticipantAdded(MergeCallParamBean paramBean, int result) {
            //no implementation
        }

        @Override
        public void onPListChanged(PhoneProtos.PListChangesProto changesProto) {
            //no implementation
        }

        @Override
        public void onActionResult(PhoneProtos.ConferenceActionResProto actionResultProto) {
            //no implementation
        }

        @Override
        public void onParticipantRemoved(String callId, String memberId, int result) {
            //no implementation
        }

        @Override
        public void onFullPListReplaced(String callId, List<PhoneProtos.ConferenceParticipantProto> pListInfo) {
            //no implementation
        }

        @Override
        public void onConferenceInited(String callId, int result) {
            //no implementation
        }
    }

    /**
     * Creates the native sink object and returns its handle, which nativeInit returns in turn.
     */
    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    /**
     * result is not interpreted here; it is handed unchanged to ConferenceManager and to each
     * listener.
     */
    private void OnConferenceInitedImpl(String callId, int result) {
        LogHelper.log(TAG, "OnConferenceInitedImpl begin , %s, %d", callId, result);
        ListenerArrayProvider[] listenerArrayProviders = getMListenerList().getAll();

        // ConferenceManager is updated before any listener is called.
        ConferenceManager.getInstance().onConferenceInited(callId, result);

        if (listenerArrayProviders != null) {
            for (ListenerArrayProvider iListener : listenerArrayProviders) {
                ((ConferenceListener) iListener).onConferenceInited(callId, result);
            }
        }

        LogHelper.log(TAG, "OnConferenceInitedImpl end");
    }

    /**
     * The event carries only the call id; the participant list is read from the call's
     * ConferenceNode, and the method returns silently when the call, its node or a non-empty list
     * is missing, so neither ConferenceManager nor listeners are notified then.
     */
    private void OnNotifyFullPListReplacedImpl(String callId) {
        LogHelper.log(TAG, "OnNotifyFullPListReplacedImpl begin , %s", callId);
        SipCall call = CmmSIPCallManager.getInstance().getCallItem(callId);

        if (call == null) {
            return;
        }
        ConferenceNode conferenceNode = call.getConferenceNode();
        if (conferenceNode == null) {
            return;
        }
        List<PhoneProtos.ConferenceParticipantProto> pListInfo = conferenceNode.getParticipantList();

        if (pListInfo == null || pListInfo.isEmpty()) {
            return;
        }

        LogHelper.log(TAG, "OnNotifyFullPListReplacedImpl pListInfo , %s", pListInfo.toString());

        ConferenceManager.getInstance().onFullPListReplaced(callId, pListInfo);

        ListenerArrayProvider[] listenerArrayProviders = getMListenerList().getAll();

        if (listenerArrayProviders != null) {
            for (ListenerArrayProvider iListener : listenerArrayProviders) {
                ((ConferenceListener) iListener).onFullPListReplaced(callId, pListInfo);
            }
        }

        LogHelper.log(TAG, "OnNotifyFullPListReplacedImpl end");
    }

    /**
     * Payload is a serialized PListChangesProto; null or empty bytes end the method at once, and a
     * parse failure is logged as an error and then ends it, so neither ConferenceManager nor
     * listeners hear about either.
     */
    private void OnNotifyPListUpdatesImpl(byte[] data) {
        LogHelper.log(TAG, "OnNotifyPListUpdates2Impl begin");

        if (data == null || data.length == 0) {
            return;
        }

        PhoneProtos.PListChangesProto pListChanges = null;

        try {
            pListChanges = PhoneProtos.PListChangesProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.error(TAG, e, "OnNotifyPListUpdates2Impl error");
        }
        if (pListChanges == null) {
            return;
        }

        LogHelper.log(TAG, "OnNotifyPListUpdates2Impl , %s", pListChanges.toString());

        // ConferenceManager applies the change before the listeners are called.
        ConferenceManager.getInstance().onPListChanged(pListChanges);

        for (ListenerArrayProvider iListener : getMListenerList().getAll()) {
            ((ConferenceListener) iListener).onPListChanged(pListChanges);
        }

        LogHelper.log(TAG, "OnNotifyPListUpdates2Impl end");
    }

    /**
     * Payload is a serialized ConferenceActionResProto; any Exception during parsing, not only a
     * protobuf one, is caught and the event is dropped.
     */
    private void OnParticipantActionResultImpl(byte[] data) {
        LogHelper.log(TAG, "OnParticipantActionResultImpl begin");

        if (data == null || data.length == 0) {
            return;
        }

        PhoneProtos.ConferenceActionResProto actionResultProto = null;
        try {
            actionResultProto = PhoneProtos.ConferenceActionResProto.parseFrom(data);
        } catch (Exception e) {
            LogHelper.error(TAG, e, "OnParticipantActionResultImpl error");
        }

        if (actionResultProto == null) {
            return;
        }

        LogHelper.log(TAG, "OnParticipantActionResultImpl , %s", actionResultProto.toString());

        ListenerArrayProvider[] listenerArrayProviders = getMListenerList().getAll();

        ConferenceManager.getInstance().onActionResult(actionResultProto);

        for (ListenerArrayProvider iListener : listenerArrayProviders) {
            ((ConferenceListener) iListener).onActionResult(actionResultProto);
        }
        LogHelper.log(TAG, "OnParticipantActionResultImpl end");
    }

    /**
     * The payload is turned into a MergeCallParamBean through MergeCallParamMapper, so listeners
     * receive the bean instead of the proto, and result is passed through untouched.
     * ConferenceManager is not told about this event.
     */
    private void OnParticipantAddedImpl(byte[] data, int result) {
        LogHelper.log(TAG, "OnParticipantAddedImpl begin ,%d", result);
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.MergeCallParamProto mergeCall = null;
        try {
            mergeCall = PhoneProtos.MergeCallParamProto.parseFrom(data);
        } catch (Exception e) {
            LogHelper.log(TAG, "OnParticipantAddedImpl parseFrom Exception");
        }

        if (mergeCall == null) {
            return;
        }
        LogHelper.log(TAG, "OnParticipantAddedImpl begin ,%s", mergeCall.toString());

        MergeCallParamBean paramBean = MergeCallParamMapper.fromProto(mergeCall);

        ListenerArrayProvider[] listenerArrayProviders = getMListenerList().getAll();
        if (listenerArrayProviders != null) {
            for (ListenerArrayProvider iListener : listenerArrayProviders) {
                ((ConferenceListener) iListener).onParticipantAdded(paramBean, result);
            }
        }
        LogHelper.log(TAG, "OnParticipantAddedImpl end");
    }

    /**
     * Only listeners are notified; the three values are forwarded exactly as received.
     */
    private void OnParticipantRemovedImpl(
            String callId, String memberId, int result
    ) {
        LogHelper.log(TAG, "OnParticipantRemovedImpl begin , %s, %s, %d", callId, memberId, result);
        ListenerArrayProvider[] listenerArrayProviders = getMListenerList().getAll();

        if (listenerArrayProviders != null) {
            for (ListenerArrayProvider iListener : listenerArrayProviders) {
                ((ConferenceListener) iListener).onParticipantRemoved(callId, memberId, result);
            }
        }
        LogHelper.log(TAG, "OnParticipantAddedImpl end");
    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object; nothing here ever clears the instance, only its native handle is reset.
     */
    public static synchronized ISIPConferenceEventSinkUI getInstance() {
        ISIPConferenceEventSinkUI current;
        synchronized (ISIPConferenceEventSinkUI.class) {
            current = instance;
            if (current == null) {
                current = new ISIPConferenceEventSinkUI();
                instance = current;
            }
        }
        return current;
    }

    /**
     * Each public callback below has the same shape: run the Impl and route any Throwable,
     * including one thrown by a listener, to the default uncaught-exception handler.
     */
    public void OnConferenceInited(final String callId, final int result) {
        try {
            OnConferenceInitedImpl(callId, result);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void OnNotifyFullPListReplaced(final String callId) {
        try {
            OnNotifyFullPListReplacedImpl(callId);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void OnNotifyPListUpdates(final byte[] data) {
        try {
            OnNotifyPListUpdatesImpl(data);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void OnParticipantActionResult(final byte[] data) {
        try {
            OnParticipantActionResultImpl(data);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void OnParticipantAdded(final byte[] data, final int result) {
        try {
            OnParticipantAddedImpl(data, result);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void OnParticipantRemoved(
            final String callId, final String memberId, final int result
    ) {
        try {
            OnParticipantRemovedImpl(callId, memberId, result);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }
}
