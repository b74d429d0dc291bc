/*
 * Runs a timed loop that requests frame captures and keeps one cached off-screen bitmap and canvas
 * to draw captures into. startCapture starts a coroutine that emits true on frameFlow once, then
 * again every 500 ms while both isCapturing and isAutoCapture hold. pause, resume and recapture
 * stop or restart that coroutine, and onFrameCaptured passes a finished bitmap to the native use
 * case. Nothing starts until updateCaptureSupported(true) has been called. Auto capture must
 * already be on when the coroutine reaches its loop, because turning it on later does not restart
 * a finished loop.
 */
package us.zoom.feature.shareout.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade

class ShareOutUiViewModel : ViewModel() {

    companion object {
        private const val TAG = "startCapture"
        private const val CAPTURE_INTERVAL_MS = 500L
    }


    private var isCaptureSupported = false

    private var isCapturing = false

    /**
     * The loop reads this flag on every pass. If it becomes false during a delay, one more frame
     * is emitted and then the loop ends.
     */
    private var isAutoCapture = false


    /**
     * A replay of 1 means a collector that subscribes late still gets the latest frame request
     * straight away.
     */
    private val frameEvents = MutableSharedFlow<Boolean>(
        replay = 1,
    )

    private var captureJob: Job? = null

    private var captureBitmap: Bitmap? = null
    private var captureCanvas: Canvas? = null


    fun getCachedBitmap(): Bitmap? {
        return captureBitmap
    }


    fun getCachedCanvas(): Canvas? {
        return captureCanvas
    }


    val frameFlow: SharedFlow<Boolean> = frameEvents.asSharedFlow()


    /**
     * Returns true either when a bitmap already exists (block is not called) or after it creates
     * one and runs block on it. It returns false if creation or block throws; for example, a width
     * of 0 makes createBitmap throw. If block throws, the bitmap is already cached, so the next
     * call returns true without running block.
     */
    fun createCachedBitmapIfNeeded(
        actualWidth: Int,
        actualHeight: Int,
        block: (Bitmap, Canvas) -> Unit,
    ): Boolean {
        val tempBitmap = captureBitmap
        // The size is not checked here; call checkCachedBitmapSize first so a bitmap of the wrong
        // size is dropped. An ARGB_8888 bitmap of 1080×1920 takes 4 bytes per pixel, which is
        // 8,294,400 bytes.
        if (tempBitmap != null) {
            LogHelper.info(TAG, "[createNewCachedBitmapAndCanvasIfNeed] not need")
            return true
        }
        return try {
            LogHelper.info(
                TAG,
                "[createNewCachedBitmapAndCanvasIfNeed] create new, width:$actualWidth, height:$actualHeight"
            )
            val bitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
            captureBitmap = bitmap
            val canvas = Canvas(bitmap)
            captureCanvas = canvas
            block(bitmap, canvas)
            true
        } catch (e: Exception) {
            LogHelper.error(TAG, "[createNewCachedBitmapAndCanvasIfNeed] e:$e")
            false
        }
    }


    fun updateCaptureSupported(
        isSupported: Boolean,
    ) {
        LogHelper.info(TAG, "[updateCaptureSupportedStatus] isSupported:$isSupported")
        // When support is turned off, the running job is cancelled and the bitmap is freed.
        // Turning support on leaves the current state as it is.
        if (!isSupported) {
            // need reset capture job
            resetCaptureStatus()
        }
        isCaptureSupported = isSupported
    }


    fun pauseCapture() {
        LogHelper.info(TAG, "[pauseCapture]")
        isCapturing = false
        // The cached bitmap is kept, so resuming can use it again. The native pause is called
        // whatever the support flag says.
        captureJob?.cancel()
        SharePresenterMgrFacade.INSTANCE.di.nativeUseCase.pauseFeedCaptureFrame()
    }


    fun recaptureFrame() {
        val supported = isCaptureSupported
        if (!supported) {
            LogHelper.warn(TAG, "[recaptureFrame] not support")
            return
        }
        val running = isCapturing
        LogHelper.info(TAG, "[recaptureFrame] running:$running")
        // isCapturing is cleared first, because startCapture returns early while it is true. The
        // new job emits a request straight away.
        if (running) {
            isCapturing = false
            captureJob?.cancel()
            startCapture()
        }
    }


    fun resumeCapture() {
        // The native resume runs before the support check, so it happens even when capture is
        // unsupported.
        SharePresenterMgrFacade.INSTANCE.di.nativeUseCase.resumeFeedCaptureFrame()
        val supported = isCaptureSupported
        if (!supported) {
            LogHelper.warn(TAG, "[resumeCapture] not support")
            return
        }
        LogHelper.info(TAG, "[resumeCapture]")
        startCapture()
    }


    fun startCapture() {
        val supported = isCaptureSupported
        if (!supported) {
            LogHelper.warn(TAG, "[startCapture] not support")
            return
        }
        val capturing = isCapturing
        if (capturing) {
            LogHelper.warn(TAG, "[startCapture] already start")
            return
        }
        LogHelper.info(TAG, "[startCapture]")
        isCapturing = true
        // After a pause the cancelled job is still referenced here, so cancelling it again is
        // harmless.
        captureJob?.cancel()
        // Emits one frame request, then keeps requesting while auto capture is on.
        captureJob = viewModelScope.launch {
            frameEvents.emit(true)
            // Cancelling the job also ends the loop while it is waiting, because delay can be
            // cancelled.
            while (isCapturing && isAutoCapture) {
                delay(CAPTURE_INTERVAL_MS)
                frameEvents.emit(true)
            }
        }
    }

    fun resetCaptureStatus() {
        LogHelper.info(TAG, "[resetCaptureStatus]")
        isCapturing = false
        captureJob?.cancel()
        // A bitmap that is already recycled is skipped. The canvas is cleared too, because it
        // draws into that bitmap.
        captureBitmap?.takeIf {
            !it.isRecycled
        }?.recycle()
        captureBitmap = null
        captureCanvas = null
    }


    fun updateAutoCaptureStatus(
        auto: Boolean,
    ) {
        LogHelper.info(TAG, "[updateAutoCaptureStatus] auto:$auto")
        isAutoCapture = auto
    }


    fun onFrameCaptured(
        bitmap: Bitmap,
    ) {
        LogHelper.info(TAG, "[onFrameCaptured]")
        SharePresenterMgrFacade.INSTANCE.di.nativeUseCase.submitShareBitmap(bitmap)
    }


    fun checkCachedBitmapSize(
        actualWidth: Int,
        actualHeight: Int,
    ) {
        LogHelper.info(TAG, "[checkCachedBitmapSize] W:$actualWidth, H:$actualHeight")
        // For example, a cached 1080×1920 bitmap checked against 1920×1080 is recycled and
        // cleared, so the next createCachedBitmapIfNeeded makes a new one. A matching size leaves
        // the bitmap alone.
        captureBitmap?.takeIf {
            it.width != actualWidth || it.height != actualHeight
        }?.let { bitmap: Bitmap ->
            bitmap.recycle()
            captureBitmap = null
            captureCanvas = null
        }
    }
}
