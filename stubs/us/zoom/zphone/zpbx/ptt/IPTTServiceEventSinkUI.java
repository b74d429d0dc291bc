// Stand-in for the native phone engine's push-to-talk sink (IPTTServiceEventSinkUI). The engine
// reports the results of the push-to-talk requests here; the push-to-talk manager hears each
// result before the listeners kept here. Without the engine the sink gets a local handle, and the
// PTT service stand-in reports through it.
package us.zoom.zphone.zpbx.ptt;

import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPTTServiceEventSinkUI extends ISIPBaseListenerUI {
    private static IPTTServiceEventSinkUI instance;

    public static synchronized IPTTServiceEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPTTServiceEventSinkUI();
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

    private PttServiceEventListener[] listeners() {
        ListenerArrayProvider[] all = mListenerList.getAll();
        PttServiceEventListener[] out = new PttServiceEventListener[all.length];
        for (int i = 0; i < all.length; i++) {
            out[i] = (PttServiceEventListener) all[i];
        }
        return out;
    }

    public void OnStartChannelResult(int result, String channelId) {
        CmmPttManager.INSTANCE.onStartChannelResult(result, channelId);
        for (PttServiceEventListener listener : listeners()) {
            listener.onStartChannelResult(result, channelId);
        }
    }

    public void OnStopChannelResult(int result, String channelId) {
        CmmPttManager.INSTANCE.onStopChannelResult(result, channelId);
        for (PttServiceEventListener listener : listeners()) {
            listener.onStopChannelResult(result, channelId);
        }
    }

    public void OnJoinChannelResult(int result, String channelId) {
        CmmPttManager.INSTANCE.onJoinChannelResult(result, channelId);
        for (PttServiceEventListener listener : listeners()) {
            listener.onJoinChannelResult(result, channelId);
        }
    }

    public void OnLeaveChannelResult(int result, String channelId) {
        CmmPttManager.INSTANCE.onLeaveChannelResult(result, channelId);
        for (PttServiceEventListener listener : listeners()) {
            listener.onLeaveChannelResult(result, channelId);
        }
    }

    public void OnGetMicResult(int result, String channelId, long speechId) {
        CmmPttManager.INSTANCE.onGetMicResult(result, channelId, speechId);
        for (PttServiceEventListener listener : listeners()) {
            listener.onGetMicResult(result, channelId, speechId);
        }
    }

    public void OnReleaseMicResult(int result, String channelId, long speechId) {
        CmmPttManager.INSTANCE.onReleaseMicResult(result, channelId, speechId);
        for (PttServiceEventListener listener : listeners()) {
            listener.onReleaseMicResult(result, channelId, speechId);
        }
    }

    public void OnGetSpeechResult(int result, String channelId, long speechId) {
        CmmPttManager.INSTANCE.onGetSpeechResult(result, channelId, speechId);
    }

    public static final class Companion {
        public static IPTTServiceEventSinkUI getInstance() {
            return IPTTServiceEventSinkUI.getInstance();
        }
    }

    /** The push-to-talk events the engine reports; each has an empty default. */
    public interface PttServiceEventListener extends IListener {
        default void onStartChannelResult(int result, String channelId) {}
        default void onStopChannelResult(int result, String channelId) {}
        default void onJoinChannelResult(int result, String channelId) {}
        default void onLeaveChannelResult(int result, String channelId) {}
        default void onGetMicResult(int result, String channelId, long speechId) {}
        default void onReleaseMicResult(int result, String channelId, long speechId) {}
        /** Someone started talking in a channel (the speech and its speaker). */
        default void onChannelTalkStart(PttChannelSpeechBean bean) {}
        default void onChannelTalkEnd(PttChannelSpeechBean bean) {}
        /** The PTT service itself changed (result 0: it was reset). */
        default void onServiceResult(int result, String msg) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class PttServiceEventAdapter implements PttServiceEventListener {
    }
}
