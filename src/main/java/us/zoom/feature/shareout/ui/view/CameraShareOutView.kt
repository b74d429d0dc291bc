/*
 * Hosts the camera share-out screen: a CameraRenderView with a CameraShareControlView overlay,
 * driven through the ShareContentView lifecycle. setCameraId or updateCameraId stores the camera
 * id, and start, pause, stop and rotation updates all return early while it is null or blank.
 * start sets the default preview device, initializes the renderer and starts it. pause only stops
 * rendering, while stop releases the renderer and clears the id, so a later start needs a new id
 * first.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.SharePresenterToolbarVisibilityRequest
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.videomeetings.databinding.CameraShareOutUiLayoutBinding

class CameraShareOutView @JvmOverloads constructor(
    private val runningCallback: () -> Unit,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShareContentView {

    /**
     * Inflated into this view at construction, so the getters below can reach the child views from
     * init onward.
     */
    private val binding: CameraShareOutUiLayoutBinding =
        CameraShareOutUiLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val cameraRenderView: CameraRenderView
        get() = binding.cameraRenderView

    private val controlView: CameraShareControlView
        get() = binding.controlView

    private var cameraId: String? = null

    /**
     * Set once in init; start reads it to decide whether the control panel is shown.
     */
    private var showControls: Boolean = false

    init {
        cameraRenderView.onRunningCallback = {
            runningCallback()
        }
        // Removes any touch listener on the render view; a tap then opens the share UI with the
        // Pin toolbar visibility request.
        cameraRenderView.setOnTouchListener(null)
        cameraRenderView.setOnClickListener {
            SharePresenterMgrFacade.INSTANCE.api?.meetingStatusApi?.launchShareWith(
                context,
                SharePresenterToolbarVisibilityRequest.Pin
            )
        }
        // True when the device reports no touch screen.
        val isTouchable = !ZmDeviceUtils.isTouchScreenSupported(context)
        showControls = isTouchable
        // Without a touch screen the on-screen buttons drive the camera view.
        if (isTouchable) {
            // Without this delegate, the control view's can-checks all return false and its
            // buttons do nothing.
            controlView.setTouchViewControl(cameraRenderView)
        }
    }

    fun setCameraId(cameraId: String?) {
        LogHelper.e(TAG, "[setCameraId] cameraId:${cameraId}")
        this.cameraId = cameraId
    }

    /**
     * Unlike setCameraId, this restarts rendering at once for a non-blank id. The default preview
     * device is set first, and stopRunning is called before startRunning.
     */
    fun updateCameraId(cameraId: String?) {
        LogHelper.e(
            TAG,
            "[updateCameraId] cameraId:${cameraId}"
        )
        this.cameraId = cameraId
        if (cameraId.isNullOrBlank()) {
            return
        }
        SharePresenterMgrFacade.INSTANCE.api?.meetingStatusApi?.let {
            it.setDefaultDeviceForCameraPreview(cameraId)
        }
        cameraRenderView.stopRunning()
        cameraRenderView.startRunning(cameraId)
    }

    override fun pause() {
        LogHelper.e(TAG, "[pause] cameraId:${cameraId}")
        if (cameraId.isNullOrBlank()) {
            return
        }
        cameraRenderView.stopRunning()
        // The renderer is stopped but not released, so resume can start it again with the kept
        // cameraId.
        controlView.visibility = GONE
    }

    override fun resume() {
        LogHelper.e(TAG, "[resume]")
        // resume repeats the full start, including renderer init and control visibility.
        start()
    }

    override fun start() {
        LogHelper.e(
            TAG,
            "[start] cameraId:${cameraId}"
        )
        val currentCameraId = cameraId
        if (currentCameraId.isNullOrBlank()) {
            return
        }
        SharePresenterMgrFacade.INSTANCE.api?.meetingStatusApi?.setDefaultDeviceForCameraPreview(
            currentCameraId
        )
        // init runs before startRunning on every start.
        cameraRenderView.init(context, VideoRenderer.Type.ShareCamera, true)
        cameraRenderView.startRunning(currentCameraId)
        controlView.visibility = if (showControls) View.VISIBLE else GONE
    }

    override fun stop() {
        LogHelper.e(
            TAG,
            "[stop] cameraId:${cameraId}"
        )
        if (cameraId.isNullOrBlank()) {
            return
        }
        cameraRenderView.release()
        // Clearing the id makes later pause, start and rotation calls no-ops until a new id is
        // set.
        cameraId = null
        controlView.visibility = GONE
    }

    override fun onShareContentReady() {
        // The rotation is read and logged even when no camera id is set, but it is passed to the
        // renderer only when one is.
        val rotation = ZmDeviceUtils.getDisplayRotation(context)
        LogHelper.e(
            TAG,
            "[onVideoRotationChanged] cameraId:${cameraId}, rotation:${rotation}"
        )
        if (cameraId.isNullOrBlank()) {
            return
        }
        cameraRenderView.setDisplayRotation(rotation)
    }

    override fun onShareContentChanged() {
        LogHelper.e(TAG, "[releaseResource]")
        // Any change of share content tears the camera down through stop.
        stop()
    }

    override fun isShareContentValid(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "CameraShareOutView"
    }
}
