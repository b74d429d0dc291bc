/*
 * Holds callbacks for share events tied to a conference instance, and each one takes the
 * ConfInstInfo as its first argument. Every method has an empty default body, so an implementation
 * overrides only the events it handles and the rest do nothing. The interface holds no state and
 * sets no order between its calls.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.share;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface ShareSink {
    default void OnShareSourceClosed(ConfInstInfo confInst, long index) {
    }

    default void OnShareSourceSendStatusChanged(ConfInstInfo confInst, long index, boolean shared) {
    }

    default void OnStartReceivingShareContent(ConfInstInfo confInst, long index) {
    }

    default void onShareSourceAdded(ConfInstInfo confInst, long index) {
    }

    default void onShareSessionStarted(ConfInstInfo confInst, long index) {
    }

    default void onShareSessionEnded(ConfInstInfo confInst, long index) {
    }

    default void onShareSourceSelected(ConfInstInfo confInst, long index) {
    }

    default void onShareStateChanged(ConfInstInfo confInst, long index) {
    }

    /**
     * Takes only the conference instance, with no index, unlike its neighbours.
     */
    default void onShareCleared(ConfInstInfo confInst) {
    }

    /**
     * The two long arguments share a type, so swapping them still compiles; keep index before
     * index2 in any override. The same holds for onShareRegionChanged and onShareFrameChanged.
     */
    default void onShareWindowChanged(ConfInstInfo confInst, long index, long index2) {
    }

    default void onShareSourceChanged(ConfInstInfo confInst, long index, boolean isShared) {
    }

    default void onShareSourceRemoved(ConfInstInfo confInst, long index) {
    }

    default void onShareSizeChanged(ConfInstInfo confInst, long index, int startIndex) {
    }

    default void onShareResumed(ConfInstInfo confInst, long index) {
    }

    default void onShareRequested(ConfInstInfo confInst, long index) {
    }

    default void onShareRequestCancelled(ConfInstInfo confInst, long index) {
    }

    default void onShareRegionChanged(ConfInstInfo confInst, long index, long index2) {
    }

    default void onShareRecordingChanged(ConfInstInfo confInst, long index, boolean isShared) {
    }

    default void onShareRemoteControlChanged(ConfInstInfo confInst, long index, boolean isShared) {
    }

    /**
     * Here the String comes before the long index, the reverse of the usual order after confInst.
     */
    default void onShareProgress(ConfInstInfo confInst, String path, long index) {
    }

    /**
     * Takes a single int and no long index.
     */
    default void onShareModeChanged(ConfInstInfo confInst, int width) {
    }

    default void onShareMuteChanged(ConfInstInfo confInst, long index) {
    }

    default void onShareLockChanged(ConfInstInfo confInst, boolean isShared) {
    }

    default void onShareLayoutChanged(ConfInstInfo confInst, long index) {
    }

    default void onShareGranted(ConfInstInfo confInst, long index) {
    }

    default void onShareFrameChanged(ConfInstInfo confInst, long index, long index2) {
    }

    default void onShareError(ConfInstInfo confInst, String path) {
    }

    /**
     * Passes three ints after the string, all of one type, so argument order matters.
     */
    default void onShareDeviceChanged(ConfInstInfo confInst, String path, int useBitrate, int value, int extra) {
    }

    default void onShareCaptureChanged(ConfInstInfo confInst, long index, boolean loudness) {
    }

    default void onShareBitrateChanged(ConfInstInfo confInst, long index) {
    }

    default void onShareAnnotationChanged(ConfInstInfo confInst, long index, boolean isShared) {
    }

    /**
     * These two viewer callbacks take a long named as an SSRC rather than an index.
     */
    default void onShareViewerJoined(ConfInstInfo confInst, long remoteSsrc) {
    }

    default void onShareViewerLeft(ConfInstInfo confInst, long trackSsrc) {
    }

    default void onShareWarning(ConfInstInfo confInst, String warning) {
    }

    /**
     * Passes three String identifiers and a boolean; the shareId is the same key that
     * onShareStopped receives.
     */
    default void onShareStarted(ConfInstInfo confInst, String shareId, String streamId, String trackId, boolean isCongested) {
    }

    default void onShareStopped(ConfInstInfo confInst, String shareId) {
    }

    /**
     * Called for the engine's OnStartSendShareFailed event.
     */
    default void onStartSendShareFailed(ConfInstInfo confInstInfo, String sharePortId) {}

    /**
     * Called when a user's shared video is dimmed.
     */
    default void onDimShareVideo(ConfInstInfo confInst, long userId) {
    }
}
