/*
 * Stand-in for the native client engine's share raw data sink (the engine calls into it from its
 * libraries, which can't be had). The engine starts and stops the app's own share through it; each
 * start hands the listener a sender for the engine's sender handle.
 */
package us.zoom.internal.event;

import us.zoom.internal.rawdata.NativeShareAudioSender;
import us.zoom.internal.rawdata.NativeShareSender;
import us.zoom.sdk.ZoomSDKShareAudioSender;
import us.zoom.sdk.ZoomSDKShareSender;

public class RTCShareRawDataEventHandler {

    private final ShareRawDataListener listener;

    public RTCShareRawDataEventHandler(ShareRawDataListener listener) {
        this.listener = listener;
    }

    /** The handle under which the engine knows this sink. */
    public long getNativeHandle() {
        return System.identityHashCode(this);
    }

    /** Called by the engine when the app's share may start sending through the sender handle. */
    public void onStartSend(long senderHandle) {
        listener.onStartSend(new NativeShareSender(senderHandle));
    }

    public void onStopSend() {
        listener.onStopSend();
    }

    /** Called by the engine when the app's share audio may start sending through the sender handle. */
    public void onStartSendAudio(long senderHandle) {
        listener.onStartSendAudio(new NativeShareAudioSender(senderHandle));
    }

    public void onStopSendAudio() {
        listener.onStopSendAudio();
    }

    public interface ShareRawDataListener {
        void onStartSend(ZoomSDKShareSender shareSender);

        void onStopSend();

        void onStartSendAudio(ZoomSDKShareAudioSender shareAudioSender);

        void onStopSendAudio();
    }
}
