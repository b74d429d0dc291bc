// Stand-in for the native phone engine's live transcription sink (ILiveTranscriptionCallListenerUI).
// The engine reports transcription start/stop results, the transcript's sentences and its end to
// the listeners kept here; without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ILiveTranscriptionCallListenerUI extends ISIPBaseListenerUI {
    private static ILiveTranscriptionCallListenerUI instance;

    public static synchronized ILiveTranscriptionCallListenerUI getInstance() {
        if (instance == null) {
            instance = new ILiveTranscriptionCallListenerUI();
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

    /** The live transcription events the engine reports; each has an empty default. */
    public interface LiveTranscriptionListener extends IListener {
        /** A start (action 1), stop (2) or language change (3) request was answered. */
        default void OnLiveTranscriptionResult(String sessionId, PhoneProtos.CmmSIPCallLiveTranscriptionResultProto result) {}

        /** A sentence of the transcript at index: scene 1 inserted, 2 replaced, 3 removed. */
        default void onReceivedLiveTranscriptionSentence(String sessionId, int scene, int index,
                PhoneProtos.CmmLiveTranscriptionSentenceProto sentence) {}

        default void onLiveTranscriptionEnded(String sessionId) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class LiveTranscriptionListenerAdapter implements LiveTranscriptionListener {
    }
}
