/*
 * Captures the device screen through MediaProjection and passes every captured frame to the
 * command repository as a video frame. prepare stores the permission intent and resolves the
 * projection manager. start turns that into a MediaProjection, starts a worker thread whose looper
 * runs the image reader, projection and virtual display callbacks, and holds a wake lock and a
 * screen-off receiver. stop tears all of these down. When a frame's size no longer matches the
 * freshly computed screen size, the virtual display is resized in place (isAtLeastU) or released
 * and rebuilt from DisplayCallback.onStopped. A ShareOutListener tied to a lifecycle receives
 * state notifications, and when it is absent, screen-off and forceStopScreenShareIfNeed end the
 * share outright.
 */
package us.zoom.feature.shareout.helper

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.services.ExceptionReporter
import us.zoom.libtools.services.ServiceRegistry
import us.zoom.libtools.utils.ResourcesUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.videomeetings.R

/**
 * Runs one capture session at a time: start refuses while a MediaProjection exists, and stop
 * clears it together with the manager, so every new session needs prepare before start.
 */
class ShareScreenHelper(
    private val commandRepository: SharePresenerCommandRepository
) {

    companion object {
        /**
         * Half resolution is used only when half of the shorter screen side reaches this value,
         * e.g. a 1080-pixel-wide screen at density 2.625 gives 540 >= 540, so it is halved.
         */
        private const val MIN_SCREEN_SIZE = 540
        private const val TAG = "ShareScreenHelper"
    }

    /**
     * Set in the lifecycle's onCreate and cleared in onDestroy; null means no UI owner, which
     * makes onScreenOff and forceStopScreenShareIfNeed stop the share.
     */
    private var listener: ShareOutListener? = null

    /**
     * Only read on the worker thread, to decide whether to announce the configured custom screen
     * handler class.
     */
    private var shareEnabled = false

    /**
     * Set by prepare and cleared by stop; start requires it, and the config, destroy and
     * force-stop paths check it before acting.
     */
    private var prepared = false

    private var started = false

    /**
     * The permission result intent; start passes it to getMediaProjection together with RESULT_OK.
     */
    private var projectionIntent: Intent? = null
    /**
     * Created on the worker thread, so every callback registered with it runs on the worker looper
     * rather than the main thread.
     */
    private var handler: Handler? = null
    private var workThread: WorkThread? = null
    private var projectionManager: MediaProjectionManager? = null

    /**
     * Non-null marks an active session; start returns early while it is set.
     */
    private var mediaProjection: MediaProjection? = null
    /**
     * A single lazily built instance, so stop unregisters the same object that
     * createVirtualDisplay registered.
     */
    private val mediaProjectionCallback: MediaProjection.Callback by lazy(LazyThreadSafetyMode.NONE) {
        object : MediaProjection.Callback() {
            override fun onStop() {
                LogHelper.info(TAG, "[onStop#MediaProjection.Callback]")
                // Callbacks arrive on the worker thread, so stopping the screen share is moved to
                // the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    commandRepository.stopSendingScreenShare()
                }
            }

            override fun onCapturedContentResize(width: Int, height: Int) {
                LogHelper.info(
                    TAG,
                    "[onCapturedContentResize] size:($width,$height)"
                )
            }

            override fun onCapturedContentVisibilityChanged(visible: Boolean) {
                LogHelper.info(
                    TAG,
                    "[onCapturedContentVisibilityChanged] isVisible:$visible"
                )
            }
        }
    }

    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    /**
     * Created only when the primary reader's width no longer matches the computed width, e.g.
     * after a rotation. Both readers share imageListener, and the display is pointed at whichever
     * one matches.
     */
    private var secondImageReader: ImageReader? = null
    private var imageListener: ImageReader.OnImageAvailableListener? = null

    private var displayCallback: VirtualDisplay.Callback? = null
    /**
     * Set before a display is released when isAtLeastU is false; DisplayCallback.onStopped
     * consumes it to build the replacement display.
     */
    private var reloadPending = false

    /**
     * Capture size from adjustDisplayMetrics, after halving and rounding; frames of any other size
     * count as rotated.
     */
    private var width = 0
    private var height = 0
    private var densityDpi = 0
    /**
     * Caps per-frame logging at five lines. It is reset by stop and after each rotation, so every
     * new geometry is logged again.
     */
    private var logCount = 0

    /**
     * Null until metrics are first computed; true makes each frame halve the repository's left-top
     * offset.
     */
    private var halfResolution: Boolean? = null

    private var wakeLock: PowerManager.WakeLock? = null
    private var screenOffReceiver: BroadcastReceiver? = null

    private fun getAppContext(): Context? {
        return ZmBaseApplication.getAppContext()
    }

    fun isPrepared() = prepared.also {
        LogHelper.info(TAG, "[isPrepared] result:$it")
    }

    /**
     * Records the rotation and reports a share error to the listener; the capture itself adapts
     * later, frame by frame, in ImageListener.
     */
    fun onOrientationChanged() {
        LogHelper.info(TAG, "[onOrientationChanged]")
        commandRepository.trackScreenShareRotate()
        listener?.onShareError()
    }

    /**
     * Needs prepare first, since that supplies the manager, the intent and the prepared flag. Each
     * failed guard returns without side effects, and a throwing getMediaProjection is treated the
     * same as a null result.
     */
    fun start() {
        if (projectionManager == null) {
            LogHelper.warn(TAG, "[start] mediaProjectionManager is null")
            return
        }
        if (mediaProjection != null) {
            LogHelper.warn(TAG, "[start] mediaProjection is not null")
            return
        }

        if (!prepared) {
            LogHelper.warn(TAG, "[start] not prepared")
            return
        }

        if (ZmOsUtils.isAtLeastQ() && !commandRepository.isConfServiceAlive()) {
            LogHelper.warn(TAG, "[start] conf service is not alive")
            return
        }

        try {
            projectionIntent?.let {
                mediaProjection =
                    projectionManager?.getMediaProjection(Activity.RESULT_OK, it)
            }
        } catch (e: Exception) {
            LogHelper.error(
                TAG,
                "[start] error:$e"
            )
        }

        if (mediaProjection == null) {
            LogHelper.error(TAG, "[start] can not get mediaProjection")
            return
        }

        LogHelper.info(TAG, "[start]")
        started = true
        listener?.onStart()

        // The virtual display is created on this thread once its looper and handler exist, not
        // here.
        WorkThread().also { workThread = it }.start()

        // The wake lock and receiver are taken only after the projection is confirmed, so failed
        // starts leave neither behind.
        acquireWakeLock()
        registerScreenOffReceiver()

        listener?.onShareStarted()
        commandRepository.trackScreenShareStart()
    }

    /**
     * Each release is null-guarded, so repeated calls are harmless.
     */
    fun stop() {
        LogHelper.info(TAG, "[stop]")
        prepared = false
        started = false
        halfResolution = null
        logCount = 0

        commandRepository.releaseCaptureObject()
        commandRepository.closeAudioShare()
        listener?.onStop()

        virtualDisplay?.release()
        virtualDisplay = null

        mediaProjection?.apply {
            // Unregistering before stop keeps the projection's onStop callback from calling
            // stopSendingScreenShare a second time.
            unregisterCallback(mediaProjectionCallback)
            stop()
        }
        mediaProjection = null
        // Clearing the manager makes start fail until prepare runs again.
        projectionManager = null

        // Ends the worker's loop; the worker closes both image readers itself once its loop
        // returns.
        workThread?.quit()
        workThread = null
        handler = null

        try {
            // Release can throw, for example when the lock is no longer held; the field is cleared
            // either way.
            wakeLock?.release()
        } catch (e: Exception) {
            LogHelper.error(TAG, "[stop] release waker lock failed")
        } finally {
            wakeLock = null
        }

        screenOffReceiver?.let { it ->
            getAppContext()?.unregisterReceiver(it)
        }

        screenOffReceiver = null
    }

    fun getMediaProjection(): MediaProjection? {
        return mediaProjection
    }

    fun isShareEnabled(): Boolean {
        return shareEnabled
    }

    fun setShareEnabled(enabled: Boolean) {
        shareEnabled = enabled
    }

    fun onLocalConfigChanged(newConfig: Configuration) {
        LogHelper.info(
            TAG,
            "[onLocalChanged] config:$newConfig"
        )
        // Forwards configuration changes only between prepare and stop.
        if (!prepared) {
            return
        }

        listener?.onShareConfigChanged(newConfig)
    }

    /**
     * Nothing is captured here. It builds the listener and callback objects that the worker later
     * hands to the system. A null context or a service of any other type leaves the manager null,
     * so start then refuses.
     */
    fun prepare(intent: Intent) {
        LogHelper.info(TAG, "[prepare]")

        prepared = true
        this.projectionIntent = intent

        listener?.onShareStopped()
        imageListener = ImageListener()
        displayCallback = DisplayCallback()

        getAppContext()?.getSystemService(Context.MEDIA_PROJECTION_SERVICE).run {
            projectionManager =
                if (this is MediaProjectionManager) {
                    this
                } else {
                    null
                }
        }
    }

    fun forceStopScreenShareIfNeed(): Boolean {
        // Returns true and tears the share down only when no lifecycle-bound listener is attached.
        val needStop: Boolean = listener == null
        if (needStop) {
            forceStopScreenShare()
        }
        LogHelper.info(
            TAG,
            "[forceStopScreenShareIfNeed] result:$needStop"
        )
        return needStop
    }

    /**
     * Always asks the repository to stop sending and to return to the conference; local resources
     * are released only if prepare ran.
     */
    private fun forceStopScreenShare() {
        LogHelper.info(TAG, "[forceStopScreenShare]")
        commandRepository.stopSendingScreenShare()
        if (prepared) {
            stop()
        }

        commandRepository.returnToConfByIntegrationActivity()
    }

    /**
     * Does nothing if a lock is already held. A missing context or power service leaves without a
     * lock, and any exception is only logged.
     */
    private fun acquireWakeLock() {
        LogHelper.info(TAG, "[acquireWakeLock]")
        try {
            if (wakeLock == null) {
                val powerManager = getAppContext()?.getSystemService(Context.POWER_SERVICE)

                val manager = powerManager as? PowerManager
                if (manager == null) {
                    return
                }

                val lock = manager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                    "zoom:wakelock"
                )
                lock.acquire()
                wakeLock = lock
            }
        } catch (e: Exception) {
            LogHelper.error(TAG, "[acquireWakeLock] error:$e")
        }
    }

    /**
     * Owns the capture looper. run builds the handler and the virtual display, blocks in
     * Looper.loop until quit, then closes the readers on this same thread.
     */
    private inner class WorkThread : Thread() {

        private var workLooper: Looper? = null
        private var quitRequested = false

        /**
         * May run before run() reaches Looper.prepare, in which case there is no looper yet; the
         * flag records the request instead.
         */
        fun quit() {
            synchronized(this) {
                quitRequested = true
                workLooper?.quitSafely()
            }
        }

        override fun run() {
            Looper.prepare()
            // Paired with quit's lock: either quit sees the looper, or run sees the flag and quits
            // the new looper itself.
            synchronized(this) {
                workLooper = Looper.myLooper()
                if (quitRequested) {
                    workLooper?.quitSafely()
                }
            }
            // The no-argument Handler binds to this thread's looper, which Looper.prepare just
            // created.
            handler = Handler()
            createVirtualDisplay()
            if (!commandRepository.isSDKCustomizeUIMode() && isShareEnabled()) {
                val customScreenHandlerClass = ResourcesUtils.getString(
                    getAppContext(),
                    R.string.zm_config_share_custom_screen_handler
                )

                LogHelper.info(TAG, "[WorkThread] handler class:$customScreenHandlerClass")
                // Only a non-blank configured class name is forwarded to the listener.
                if (customScreenHandlerClass != null && !customScreenHandlerClass.isBlank()) {
                    listener?.onShareMessage(customScreenHandlerClass)
                }
            }

            Looper.loop()

            imageReader?.close()
            imageReader = null

            secondImageReader?.close()
            secondImageReader = null
        }
    }

    /**
     * Runs on the worker thread, first from run and then from DisplayCallback.onStopped after each
     * release when isAtLeastU is false. On isAtLeastU the projection callback must be registered
     * before createVirtualDisplay, as the platform requires on those versions.
     */
    private fun createVirtualDisplay() {
        val mediaProjection = mediaProjection
        if (mediaProjection == null) {
            LogHelper.info(TAG, "[createVirtualDisplay] mediaProjection is null")
            return
        }

        LogHelper.info(TAG, "[createVirtualDisplay]")

        var mirrorFlag = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
        if (ZmOsUtils.isAtLeastU()) {
            mediaProjection.registerCallback(mediaProjectionCallback, handler)
            mirrorFlag = DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC or
                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
        }

        // Android U: if the display need adjust, it should reload virtual display
        // Others: need recreate virtual display
        createImageReader()
        try {
            val reader = imageReader
            // Uses the primary reader if its width still matches, otherwise the second one. E.g.
            // primary at 536x1170, rotated width 1170 != 536, so the 1170x536 second reader
            // supplies the surface.
            virtualDisplay = if (reader != null && reader.width == width) {
                mediaProjection.createVirtualDisplay(
                    "ScreenSharing",
                    width,
                    height,
                    densityDpi,
                    mirrorFlag,
                    reader.surface,
                    displayCallback,
                    handler
                )
            } else {
                mediaProjection.createVirtualDisplay(
                    "ScreenSharing",
                    width,
                    height,
                    densityDpi,
                    mirrorFlag,
                    secondImageReader?.surface,
                    displayCallback,
                    handler
                )
            }
        } catch (e: Exception) {
            // A failure is only logged; virtualDisplay keeps its previous value.
            LogHelper.info(
                TAG,
                "[createVirtualDisplay] error:$e"
            )
        }
    }

    /**
     * Always recomputes the metrics first. The first call builds the primary reader; later calls
     * add a second reader only when the width changed and none exists yet.
     */
    private fun createImageReader() {
        LogHelper.info(TAG, "[createImageReader]")

        adjustDisplayMetrics()
        if (imageReader == null) {
            // Holds at most one image, so each frame must be closed before the next can be
            // acquired; ImageListener closes it through use.
            imageReader = ImageReader.newInstance(
                width,
                height,
                PixelFormat.RGBA_8888,
                1
            )
            imageReader?.setOnImageAvailableListener(
                imageListener,
                handler
            )
            return
        }

        if (imageReader?.width != width && secondImageReader == null) {
            secondImageReader = ImageReader.newInstance(
                width,
                height,
                PixelFormat.RGBA_8888,
                1
            )
            secondImageReader?.setOnImageAvailableListener(
                imageListener,
                handler
            )
        }
    }

    /**
     * Reads the real display metrics and derives the capture size. E.g. 1080x2340 at density
     * 2.625: half gives 540x1170, width 540 - 540 % 8 = 536, height stays 1170. Called on every
     * frame through isScreenRotated, so the listener hears onShareStateChanged each time.
     */
    private fun adjustDisplayMetrics() {
        LogHelper.info(TAG, "[adjustDisplayMetrics]")

        getAppContext()?.getSystemService(Context.WINDOW_SERVICE).run {
            val windowManager =
                if (this is WindowManager) {
                    this
                } else {
                    null
                }

            if (windowManager == null) {
                LogHelper.error(TAG, "[adjustDisplayMetrics] cannot get window manager")
                // Leaves the previous width, height and density unchanged.
                return
            }

            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(metrics)

            densityDpi = metrics.densityDpi
            val minResolution = metrics.widthPixels.coerceAtMost(metrics.heightPixels)
            if (metrics.density >= 2.0f && minResolution shr 1 >= MIN_SCREEN_SIZE) {
                halfResolution = true
                listener?.onShareStateChanged(true)

                width = metrics.widthPixels shr 1
                height = metrics.heightPixels shr 1
            } else {
                halfResolution = false
                listener?.onShareStateChanged(false)

                width = metrics.widthPixels
                height = metrics.heightPixels
            }

            // image with is need multiply of 8
            width = width - width % 8
            // Height is rounded down to an even value, e.g. 1171 becomes 1170.
            height = height - height % 2

            // This method never increments logCount; only frame logging does.
            if (logCount < 5) {
                LogHelper.info(
                    TAG,
                    "[adjustDisplayMetrics] display sieze:($width,$height)"
                )
            }
        }
    }

    private fun registerScreenOffReceiver() {
        // Registered at most once per session and kept so stop can unregister it.
        if (screenOffReceiver != null) {
            return
        }

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (StringUtils.isSameString(intent?.action, Intent.ACTION_SCREEN_OFF)) {
                    onScreenOff()
                }
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
        }

        getAppContext()?.registerReceiver(receiver, intentFilter)
        screenOffReceiver = receiver
    }

    private fun onScreenOff() {
        LogHelper.info(TAG, "[onScreenOff]")
        // With a listener attached, screen-off only signals onShareReady; without one it ends the
        // whole share.
        if (listener != null) {
            listener?.onShareReady()
        } else {
            forceStopScreenShare()
        }
    }

    /**
     * The listener is stored only when the lifecycle dispatches onCreate; an observer added later
     * still receives the events already passed. On destroy it stops an active share, drops the
     * listener and removes itself.
     */
    fun initListener(listener: ShareOutListener, lifecycle: Lifecycle) {
        LogHelper.info(TAG, "[initListener]")
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                this@ShareScreenHelper.listener = listener
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                if (prepared) {
                    this@ShareScreenHelper.stop()
                }

                this@ShareScreenHelper.listener = null
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * Runs on the worker thread. use closes the image on every path, including the early returns,
     * which the single-image reader needs.
     */
    private inner class ImageListener:ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader?) {
            val image:Image? = reader?.acquireLatestImage()
            if (image == null) {
                LogHelper.warn(TAG, "[onImageAvailable] cannot acquire image")
                return
            }

            image.use {
                try {
                    // A size mismatch triggers a display reload, and the frame is dropped rather
                    // than sent.
                    if (isScreenRotated(image.width, image.height)) {
                        LogHelper.info(
                            TAG,
                            "[onImageAvailable] screen is rotated and need reload virtual display"
                        )
                        reloadVirtualDisplay()
                        if (prepared) {
                            listener?.onShareClosed()
                        }
                        logCount = 0
                        return
                    }

                    val plane = image.planes[0]
                    // Rewinding makes the send start at the buffer's first byte whatever its
                    // previous position.
                    val buffer = plane.buffer?.rewind()
                    if (buffer == null) {
                        LogHelper.error(TAG, "[onImageAvailable] get buffer failed")
                        return
                    }

                    val w = image.width
                    val h = image.height
                    val rowStride = plane.rowStride

                    // E.g. an offset of 101 at half resolution becomes 50 and stays even; an
                    // offset of 7 at full size is rounded up to 8. The frame is then sent with
                    // that offset and a width of w - offset.
                    var offset = commandRepository.getScreenShareLeftTopOffset()
                    if (halfResolution == true) {
                        offset = offset shr 1
                    }

                    // keep offset to multiply even value
                    if (offset % 2 != 0) {
                        offset += 1
                    }

                    commandRepository.sendVideoFrame(
                        w,
                        h,
                        rowStride,
                        offset,
                        0,
                        w - offset,
                        h,
                        buffer as ByteBuffer
                    )

                    if (logCount < 5) {
                        LogHelper.info(
                            TAG,
                            "[onImageAvailable] image size:($w,$h), rowStride:$rowStride, pixelStride:${plane.pixelStride}, offset:$offset"
                        )
                        logCount++
                    }
                } catch (e: Exception) {
                    // A failing frame is logged, reported if an ExceptionReporter is registered,
                    // and skipped; later frames still arrive.
                    LogHelper.error(
                        TAG,
                        "[onImageAvailable] error:$e"
                    )
                    ServiceRegistry.getInstance().getService(ExceptionReporter::class.java)?.apply {
                        report(
                            Thread.currentThread(),
                            e,
                            "ShareScreenHelper onImageAvailable"
                        )
                    }
                }
            }
        }

        /**
         * Any difference from the freshly computed size counts, not only a swap of width and
         * height.
         */
        private fun isScreenRotated(imageWidth: Int, imageHeight: Int): Boolean {
            adjustDisplayMetrics()
            val isRotated = imageWidth != width || imageHeight != height
            LogHelper.info(
                TAG,
                "[isScreenRotated] result:$isRotated, image size:($imageWidth, $imageHeight)"
            )
            return isRotated
        }
    }

    private inner class DisplayCallback : VirtualDisplay.Callback() {
        override fun onPaused() {
            LogHelper.info(TAG, "[onPaused] VirtualDisplay")
        }

        override fun onResumed() {
            LogHelper.info(TAG, "[onResumed] VirtualDisplay")
        }

        override fun onStopped() {
            LogHelper.info(TAG, "[onStopped] VirtualDisplay")
            // Rebuilds only displays released by reloadVirtualDisplay, using metrics computed anew
            // inside createVirtualDisplay.
            if (reloadPending) {
                reloadPending = false
                createVirtualDisplay()
            }
        }
    }

    /**
     * On isAtLeastU it resizes the display in place and moves it to a reader whose surface
     * matches. If no reader matches, the surface stays as it was. Otherwise it releases the
     * display and leaves the rebuild to DisplayCallback.onStopped.
     */
    private fun reloadVirtualDisplay() {
        LogHelper.info(TAG, "[reloadVirtualDisplay]")
        val currentVirtualDisplay = virtualDisplay
        if (currentVirtualDisplay == null) {
            return
        }

        if (ZmOsUtils.isAtLeastU()) {
            currentVirtualDisplay.resize(
                width,
                height,
                densityDpi
            )
            // Recomputes the metrics again and may create the second reader sized for the new
            // geometry.
            createImageReader()

            val reader = imageReader
            if (reader != null) {
                if (reader.width == width) {
                    currentVirtualDisplay.surface = reader.surface
                    return
                }

                secondImageReader?.let {
                    currentVirtualDisplay.surface = it.surface
                    return
                }
            }
        } else {
            reloadPending = true
            currentVirtualDisplay.release()
            virtualDisplay = null
        }
    }
}
