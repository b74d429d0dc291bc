// Stand-in for the native phone engine's call forwarding sink (CmmPBXCallForwardingEventSinkUI). The
// engine reports changed, queried, updated and turned-off forwarding configs to the listeners kept
// here, and the app reports through it when forwarding is in force and when its time is up; without the
// engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.zpbx.CallForwardingConfig;

public class CmmPBXCallForwardingEventSinkUI extends ISIPBaseListenerUI {
    private static CmmPBXCallForwardingEventSinkUI instance;

    public static synchronized CmmPBXCallForwardingEventSinkUI getInstance() {
        if (instance == null) {
            instance = new CmmPBXCallForwardingEventSinkUI();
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

    private static CallForwardingConfig toConfig(PhoneProtos.CmmPBXCallForwardingConfigDataProto proto) {
        return proto == null ? null : new CallForwardingConfig(proto);
    }

    public void OnCallForwardingConfigChanged(PhoneProtos.CmmPBXCallForwardingConfigDataProto proto) {
        CallForwardingConfig config = toConfig(proto);
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof CallForwardingListener) ((CallForwardingListener) l).onCallForwardingConfigChanged(config);
        }
    }

    public void OnQueryForwardingConfigDone(int errorCode, PhoneProtos.CmmPBXCallForwardingConfigDataProto proto) {
        CallForwardingConfig config = toConfig(proto);
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof CallForwardingListener) ((CallForwardingListener) l).onQueryForwardingConfigDone(errorCode, config);
        }
    }

    public void OnUpdateForwardingConfigDone(int errorCode, PhoneProtos.CmmPBXCallForwardingConfigDataProto proto) {
        CallForwardingConfig config = toConfig(proto);
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof CallForwardingListener) ((CallForwardingListener) l).onUpdateForwardingConfigDone(errorCode, config);
        }
    }

    public void OnTurnOffCallForwardingDone(int errorCode) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof CallForwardingListener) ((CallForwardingListener) l).onTurnOffCallForwardingDone(errorCode);
        }
    }

    /** Forwarding with this config is in force now. */
    public void OnCurrentForwardingInActive(CallForwardingConfig config) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof CallForwardingListener) ((CallForwardingListener) l).onCurrentForwardingInActive(config);
        }
    }

    /** The forwarding in force ended (its time is up, or it was turned off). */
    public void OnCurrentForwardingCountDownFinish() {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof CallForwardingListener) ((CallForwardingListener) l).onCurrentForwardingCountDownFinish();
        }
    }

    /** The call forwarding events; each has an empty default. */
    public interface CallForwardingListener extends IListener {
        default void onCallForwardingConfigChanged(CallForwardingConfig config) {}
        default void onQueryForwardingConfigDone(int errorCode, CallForwardingConfig config) {}
        default void onUpdateForwardingConfigDone(int errorCode, CallForwardingConfig config) {}
        default void onTurnOffCallForwardingDone(int errorCode) {}
        default void onCurrentForwardingInActive(CallForwardingConfig config) {}
        default void onCurrentForwardingCountDownFinish() {}
    }

    /** A listener that handles only the events it overrides. */
    public static class CallForwardingEventAdapter implements CallForwardingListener {
    }
}
