/*
 * Stand-in for the native client engine's raw data conference (the engine's media libraries can't
 * be had). It keeps the raw data memory modes the code sets and the app's external share source,
 * and checks the frames the app sends through a share sender.
 */
package us.zoom.internal;

import com.belrozo.videobox.sdk.SdkSettings;

import java.nio.ByteBuffer;

public class RTCConference implements SdkSettings {

    /** Engine results, in the order RawDataErrorMapper reads them. */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_UNINITIALIZED = 1;
    public static final int RESULT_WRONG_USAGE = 2;
    public static final int RESULT_INVALID_PARAM = 3;

    private static final RTCConference instance = new RTCConference();

    private boolean audioRawDataHeapMode;
    private boolean videoRawDataHeapMode;
    private boolean shareRawDataHeapMode;
    private final ShareRawDataHelper shareRawDataHelper = new ShareRawDataHelper();

    public static RTCConference getInstance() {
        return instance;
    }

    public void setAudioRawDataHeapMode(boolean heap) {
        audioRawDataHeapMode = heap;
    }

    public void setVideoRawDataHeapMode(boolean heap) {
        videoRawDataHeapMode = heap;
    }

    public void setShareRawDataHeapMode(boolean heap) {
        shareRawDataHeapMode = heap;
    }

    public boolean isAudioRawDataHeapMode() {
        return audioRawDataHeapMode;
    }

    public boolean isVideoRawDataHeapMode() {
        return videoRawDataHeapMode;
    }

    public boolean isShareRawDataHeapMode() {
        return shareRawDataHeapMode;
    }

    public ShareRawDataHelper getShareRawDataHelper() {
        return shareRawDataHelper;
    }

    /** The engine's side of the app's own share: the registered event handler and its frames. */
    public static class ShareRawDataHelper {
        private long eventHandlerHandle;
        private boolean hasAudioSource;
        private long framesSent;

        /** Registers the event handler through which the engine starts and stops the app's share. */
        public int setExternalShareSource(long eventHandlerHandle, boolean hasAudioSource) {
            if (eventHandlerHandle == 0) {
                return RESULT_INVALID_PARAM;
            }
            this.eventHandlerHandle = eventHandlerHandle;
            this.hasAudioSource = hasAudioSource;
            return RESULT_SUCCESS;
        }

        /**
         * Takes one frame from a sender. Formats 1 and 2 are I420 (limited and full range): the
         * buffer must hold the luma plane at the given stride and the two chroma planes.
         */
        public int sendShareFrame(long senderHandle, ByteBuffer buffer, int width, int height, int stride, int format) {
            if (eventHandlerHandle == 0 || senderHandle == 0) {
                return RESULT_WRONG_USAGE;
            }
            if (buffer == null || width <= 0 || height <= 0 || stride < width || (format != 1 && format != 2)) {
                return RESULT_INVALID_PARAM;
            }
            long needed = (long) stride * height + 2L * ((stride + 1) / 2) * ((height + 1) / 2);
            if (buffer.capacity() < needed) {
                return RESULT_INVALID_PARAM;
            }
            framesSent++;
            return RESULT_SUCCESS;
        }

        public boolean hasAudioSource() {
            return hasAudioSource;
        }

        public long getFramesSent() {
            return framesSent;
        }
    }
}
