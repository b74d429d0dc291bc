/*
 * Drives one native recording session, either camera video or screen, through the manager returned
 * by nativeBridge. A prepare call gets an integer handle, a start call begins capture, pause,
 * resume and restart adjust it, and stopAllCapture ends it. Every later native call passes
 * recordingHandle, so prepare must return a nonzero handle before start can succeed. Boolean flags
 * record the prepared, recording and paused states and guard each method. A successful prepare
 * switches the audio mode to communication, a successful start holds a screen wake lock, and
 * stopAllCapture reverts both. Each native call is skipped when the manager is null.
 */
package us.zoom.zclips.domain

import android.content.Context
import android.media.AudioManager
import android.os.PowerManager
import android.util.Size
import us.zoom.common.ps.singlecamera.ZmPSSingleCameraMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.UiUtils
import us.zoom.zclips.jnibridge.ZClipsNativeBridge
import us.zoom.zclips.utils.ZClipsMgrProvider

internal class ZClipsRecordingUseCase(
    private val context: Context,
    private val config: ZClipsMgrProvider,
    private val nativeBridge: ZClipsNativeBridge,
    private val cameraMgr: ZmPSSingleCameraMgr
) {
    companion object {
        private const val TAG = "ZClipsRecordingUseCase"
        /**
         * Passed as the first argument of nativePrepareCaptureScreen; the video prepare path does
         * not use it.
         */
        private const val CAPTURE_TIMEOUT_MS = 100L
        private val FULL_HD_CAPTURE_SIZE = Size(1920, 1080)
        private val DEFAULT_CAPTURE_SIZE = Size(1280, 720)
    }

    /**
     * A prepared flag is set only when prepare returns a nonzero handle, and stays set after
     * start. stopAllCapture clears all five flags together.
     */
    private var isVideoPrepared: Boolean = false
    private var isScreenPrepared: Boolean = false
    private var isPaused: Boolean = false
    /**
     * startVideoCapture and startScreenCapture both refuse to run while isRecording() is true, so
     * at most one of the two recording flags is true at a time.
     */
    private var isVideoRecording: Boolean = false
    private var isScreenRecording: Boolean = false
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Holds the value from the latest prepare call that reached the native manager, including 0
     * when that call failed. stopAllCapture does not reset it, so getters and retryUploading keep
     * using it after a stop.
     */
    private var recordingHandle: Int = 0

    /**
     * Any held lock is released before a new one is created, so repeated true calls never stack
     * locks. If POWER_SERVICE is not a PowerManager, wakeLock stays null.
     */
    private fun setKeepScreenOn(keepOn: Boolean) {
        LogHelper.info(TAG, "setKeepScreenOn called, keepOn=$keepOn")
        val oldWakeLock = wakeLock
        if (keepOn) {
            oldWakeLock?.release()
            wakeLock = null
            val systemService = context.getSystemService(Context.POWER_SERVICE)
            if (systemService is PowerManager) {
                wakeLock = systemService.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            or PowerManager.ON_AFTER_RELEASE,
                    "zoom:ZoomScreenShareLock"
                )
                // The lock is acquired with no timeout and is held until setKeepScreenOn(false),
                // which stopAllCapture calls.
                wakeLock?.acquire()
            }
        } else {
            oldWakeLock?.release()
            wakeLock = null
        }
    }

    /**
     * Does nothing if the audio service is not an AudioManager.
     */
    private fun setAudioRecordingMode(enable: Boolean) {
        LogHelper.info(TAG, "enableZmRecordingMode called, enable=$enable")
        val audioMode: Int = if (enable) {
            AudioManager.MODE_IN_COMMUNICATION
        } else {
            AudioManager.MODE_NORMAL
        }
        val systemService2 = context.getSystemService(Context.AUDIO_SERVICE)
        val audioManager = if (systemService2 is AudioManager) systemService2 else null
        if (audioManager == null) {
            return
        }
        audioManager.mode = audioMode
        LogHelper.info(TAG, "enableZmRecordingMode called, audio mode is set to: $audioMode")
    }

    // Quality level 5 records in 1080p, every other level in 720p.
    private fun getCaptureSize(): Size =
        if (config.getVideoQuality() == 5) {
            FULL_HD_CAPTURE_SIZE
        } else {
            DEFAULT_CAPTURE_SIZE
        }

    /**
     * The default camera id is read when the method is called. The call is forwarded only during
     * video recording and is ignored during screen recording.
     */
    fun bindCameraToRecording(cameraId: String = cameraMgr.getCurrentCameraId()) {
        if (this.isVideoRecording) {
            nativeBridge.getZClipsMgr()?.nativeBindCameraOnAsyncRecording(
                this.recordingHandle,
                config.getVideoQuality(),
                cameraId
            )
        }
    }

    /**
     * Returns 0 when the native manager is unavailable.
     */
    fun getRecordingStreamDuration(): Long = nativeBridge.getZClipsMgr()?.nativeGetRecordingStreamDuration(this.recordingHandle) ?: 0L

    fun getRecordingHandle(): Int = this.recordingHandle

    fun getWebRecordingId(): String = nativeBridge.getZClipsMgr()?.nativeGetWebRecordingIdByRecordingId(this.recordingHandle) ?: ""

    fun isPaused(): Boolean = this.isPaused

    fun isPrepared(): Boolean = this.isVideoPrepared || this.isScreenPrepared

    fun isRecording(): Boolean = this.isVideoRecording || this.isScreenRecording

    /**
     * Audio mute needs an active recording, while device-audio mute below also works after prepare
     * and before start.
     */
    fun muteAudio() {
        if (isRecording()) {
            nativeBridge.getZClipsMgr()?.nativeMuteAsyncRecordingAudio(this.recordingHandle)
        }
    }

    fun muteDeviceAudio() {
        if (isPrepared() || isRecording()) {
            nativeBridge.getZClipsMgr()?.nativeMuteAsyncRecordingDeviceAudio(this.recordingHandle)
        }
    }

    /**
     * The video branch picks width and height by orientation. For example, quality 5 gives
     * 1920x1080, which is sent as (1080, 1920) when the display is taller than it is wide and as
     * (1920, 1080) otherwise. The video branch is skipped when display metrics are null.
     */
    fun notifyDataSourceSizeChanged() {
        if (this.isVideoRecording) {
            val size = getCaptureSize()
            val realDisplayMetrics = UiUtils.getRealDisplayMetrics(this.context)
            if (realDisplayMetrics != null) {
                val mgr = nativeBridge.getZClipsMgr()
                val min: Int
                val max: Int
                if (realDisplayMetrics.heightPixels > realDisplayMetrics.widthPixels) {
                    min = kotlin.math.min(size.width, size.height)
                    max = kotlin.math.max(size.width, size.height)
                } else {
                    min = kotlin.math.max(size.width, size.height)
                    max = kotlin.math.min(size.width, size.height)
                }

                mgr?.nativeNotifyDataSourceSizeChanged(this.recordingHandle, min, max)
            }
        }
        if (this.isScreenRecording) {
            val realDisplayMetrics2 = UiUtils.getRealDisplayMetrics(this.context)
            // When display metrics are null, the screen path falls back to 16 by 9, the same
            // fallback prepareScreenCapture uses.
            val width = realDisplayMetrics2?.widthPixels ?: 16
            val height = realDisplayMetrics2?.heightPixels ?: 9
            nativeBridge.getZClipsMgr()?.nativeNotifyDataSourceSizeChanged(this.recordingHandle, width, height)
        }
    }

    /**
     * Returns early while already paused, so repeated calls send only one native pause.
     */
    fun pauseCapture() {
        if (!isRecording() || this.isPaused) {
            return
        }
        nativeBridge.getZClipsMgr()?.nativePauseAllCapture(this.recordingHandle)
        this.isPaused = true
    }

    fun prepareScreenCapture(enableAudio: Boolean, enableDeviceAudio: Boolean) {
        if (!this.isScreenPrepared) {
            val realDisplayMetrics = UiUtils.getRealDisplayMetrics(this.context)
            // A null manager leaves the handle and flags unchanged.
            val mgr = nativeBridge.getZClipsMgr() ?: return
            this.recordingHandle = mgr.nativePrepareCaptureScreen(
                CAPTURE_TIMEOUT_MS,
                realDisplayMetrics?.widthPixels ?: 16,
                realDisplayMetrics?.heightPixels ?: 9,
                enableAudio,
                enableDeviceAudio
            )
            // A zero handle means prepare failed: the flag stays false and the audio mode is left
            // as it was.
            if (this.recordingHandle != 0) {
                this.isScreenPrepared = true
                setAudioRecordingMode(true)
            }
        }
    }

    fun prepareVideoCapture(enableAudio: Boolean = true, enableDeviceAudio: Boolean = true) {
        if (!this.isVideoPrepared) {
            val videoQuality = config.getVideoQuality()
            val size = getCaptureSize()
            val min: Int
            val max: Int
            // The orientation here comes from UiUtils.isPortrait, not display metrics. For
            // example, in portrait with a quality other than 5, the 1280x720 size is sent as
            // min=720 and max=1280.
            if (UiUtils.isPortrait(this.context)) {
                min = kotlin.math.min(size.width, size.height)
                max = kotlin.math.max(size.width, size.height)
            } else {
                min = kotlin.math.max(size.width, size.height)
                max = kotlin.math.min(size.width, size.height)
            }
            val mgr = nativeBridge.getZClipsMgr() ?: return
            this.recordingHandle = mgr.nativePrepareCaptureVideo(
                cameraMgr.getCurrentCameraId(),
                min,
                max,
                videoQuality,
                enableAudio,
                enableDeviceAudio
            )
            if (this.recordingHandle != 0) {
                this.isVideoPrepared = true
                setAudioRecordingMode(true)
            }
        }
    }

    /**
     * Mirrors pauseCapture: a native resume is sent only while recording and paused.
     */
    fun resumeCapture() {
        if (!isRecording() || !isPaused()) {
            return
        }
        nativeBridge.getZClipsMgr()?.nativeResumeAllCapture(this.recordingHandle)
        this.isPaused = false
    }

    /**
     * Runs only when no capture is active, and uses the handle left by the last prepare.
     */
    fun retryUploading() {
        if (isRecording()) {
            return
        }
        nativeBridge.getZClipsMgr()?.nativeRetryUploading(this.recordingHandle)
    }

    /**
     * If the native start returns false, no flag changes and no wake lock is taken, so a later
     * call can try again.
     */
    fun startScreenCapture() {
        if (!this.isScreenPrepared || isRecording()) {
            return
        }
        val mgr = nativeBridge.getZClipsMgr() ?: return
        if (!mgr.nativeStartCaptureScreen(this.recordingHandle)) {
            return
        }
        this.isScreenRecording = true
        setKeepScreenOn(true)
    }

    /**
     * Same rules as startScreenCapture, applied to the video-prepared handle.
     */
    fun startVideoCapture() {
        if (!this.isVideoPrepared || isRecording()) {
            return
        }
        val mgr = nativeBridge.getZClipsMgr() ?: return
        if (!mgr.nativeStartCaptureVideo(this.recordingHandle)) {
            return
        }
        this.isVideoRecording = true
        setKeepScreenOn(true)
    }

    /**
     * Runs when the session is prepared or recording. isCancelled is forwarded to the native stop.
     */
    fun stopAllCapture(isCancelled: Boolean) {
        if (!isPrepared() && !isRecording()) {
            return
        }
        // If the manager is null the native stop is skipped, but the local state below is still
        // cleared.
        nativeBridge.getZClipsMgr()?.nativeStopAllCapture(this.recordingHandle, isCancelled)
        this.isVideoPrepared = false
        this.isScreenPrepared = false
        this.isVideoRecording = false
        this.isScreenRecording = false
        this.isPaused = false
        setKeepScreenOn(false)
        setAudioRecordingMode(false)
    }

    /**
     * Only acts during video recording, matching bindCameraToRecording.
     */
    fun unbindCameraOnRecording() {
        if (this.isVideoRecording) {
            nativeBridge.getZClipsMgr()?.nativeUnbindCameraOnAsyncRecording(this.recordingHandle)
        }
    }

    fun unmuteAudio() {
        if (isRecording()) {
            nativeBridge.getZClipsMgr()?.nativeUnmuteAsyncRecordingAudio(this.recordingHandle)
        }
    }

    fun unmuteDeviceAudio() {
        if (isPrepared() || isRecording()) {
            nativeBridge.getZClipsMgr()?.nativeUnmuteAsyncRecordingDeviceAudio(this.recordingHandle)
        }
    }

    /**
     * On a native success only the pause flag is cleared; the recording flags and wake lock stay
     * as they are.
     */
    fun restartCapture() {
        if (!isRecording()) {
            return
        }
        val mgr = nativeBridge.getZClipsMgr()
        if (mgr == null || !mgr.nativeRestartCapture(this.recordingHandle)) {
            return
        }
        this.isPaused = false
    }
}
