// Stand-in for the native phone engine's line manager sink (ISIPLineMgrEventSinkUI). The engine
// reports line, registration and line-call history events to the listeners kept here; without the
// engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import java.util.List;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.SipCallItem;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPLineMgrEventSinkUI extends ISIPBaseListenerUI {
    private static ISIPLineMgrEventSinkUI instance;

    public static synchronized ISIPLineMgrEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPLineMgrEventSinkUI();
        }
        return instance;
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            long handle = getMNativeHandler();
            setMNativeHandler(0);
            nativeUninitImpl(handle);
        }
    }

    public static final class Companion {
        public static ISIPLineMgrEventSinkUI getInstance() {
            return ISIPLineMgrEventSinkUI.getInstance();
        }
    }

    /** The engine reports that a call's log in the call history changed (added or updated). */
    public void onCallHistoryChanged(String callId) {
        for (Object listener : getMListenerList().getAll()) {
            if (listener instanceof Listener) {
                ((Listener) listener).onCallHistoryChanged(callId);
            }
        }
    }

    /** The line manager events the engine reports; each has an empty default. */
    public interface Listener extends IListener {
        default void onRegisterResult(String lineId, SipCallItem result) {}
        default void onLineRegisterResult(String lineId, boolean success, int code) {}
        default void onRegisterStateChanged(boolean registered, int reason) {}
        default void onRegistrationChanged(long pbxId) {}
        default void onCallItemChanged(String callId, SipCallItem item) {}
        default void onLineAdded(String lineId) {}
        default void onLineDeleted(String lineId) {}
        default void onLineUpdated(String lineId) {}
        default void onUserLineUpdated(String lineId) {}
        default void onLinesChanged(List<String> added, List<String> updated, List<String> removed) {}
        default void onLineOptionChanged(long flags) {}
        default void onLineEvent(String callId) {}
        default void onLineEvent(boolean isOnline, int lineId) {}
        default void onLineModeChanged(boolean isDialing, int callCount) {}
        default void onLineStatusChanged(String callId, boolean isOnHold, int lineMode) {}
        default void onSharedLineChanged(boolean enabled, int code) {}
        default void OnSwitchLineCallUpdated(String lineCallId, int event) {}
        default void onRecordingStateChanged(String callId, boolean isRecording, int resultCode) {}
        default void onQueryConferenceMemberList(List<PhoneProtos.PBXQueryConferenceMemberListResultProto> results) {}
        default void onCallHistoryChanged(String callId) {}
        default void onCallHistoryDeleted(long deleteCount) {}
        default void onCallHistoryListUpdated(List<String> addedIds, List<String> updatedIds, List<String> deletedIds) {}
        default void onCallHistorySynced(boolean isImmediateUpdate, int newTotal) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleListener implements Listener {
    }
}
