/*
 * Connects the share-out screen to the annotation handler by forwarding each fragment and host
 * callback to annotateHandler. onContainerInitialized attaches the handler to the layout, and
 * onContentInitialized gives it the drawing view. Capture state changes then pause, resume or stop
 * the handler. The delegate owns the container and content view references that the small adapter
 * classes read back through it; onDestroyView and clear drop them, after which the adapters return
 * 0 or null. It also saves annotated frames to the device image store and shows the result dialog.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import com.belrozo.annotate.AnnoUtil
import com.belrozo.annotate.annoDialog.AnnotateDialog
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession
import com.belrozo.videobox.conference.model.data.AnnotateStatus
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.annotate.AnnotateHandlerFactory
import com.belrozo.videobox.conference.viewmodel.model.ui.PermissionRequestResult
import unnamed.BuilderFlagHelper
import unnamed.BundleFactory
import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnoHandle
import us.zoom.component.sdk.annotatedef.AnnoStateKey
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.ui.fragment.ShareFragmentView
import us.zoom.feature.shareout.ui.fragment.ShareOutHost
import us.zoom.feature.shareout.ui.view.ShareContentView
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.share.base.ShareBase

class ShareOutAnnotationDelegate(val host: ShareOutAnnotationDelegateHost) : ShareFragmentView,
    ShareOutHost {

    companion object {
        private const val TAG = "ShareOutAnnotationDelegate"
    }

    /**
     * The adapters read this property on every call, so reassigning it changes what all of them
     * talk to.
     */
    var annotateHandler: AnnoHandle = AnnotateHandlerFactory.INSTANCE.createAnnotateHandler()

    /**
     * These adapters each hold this delegate and are built on first use; with NONE synchronization
     * they must first be touched from a single thread.
     */
    private val annoDrawViewListener: AnnoDrawViewListener by lazy(LazyThreadSafetyMode.NONE) {
        AnnoDrawViewListener(this)
    }
    private val layoutChangeListener: LayoutChangeListener by lazy(LazyThreadSafetyMode.NONE) {
        LayoutChangeListener(this)
    }

    private val annoShareContentViewInterface: AnnoShareContentViewImpl by lazy(LazyThreadSafetyMode.NONE) {
        AnnoShareContentViewImpl(this)
    }

    private val shareViewForAnno: ShareViewForAnnoImpl by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewForAnnoImpl(this)
    }

    /** Share container */
    internal var containerLayout: FrameLayout? = null

    /** Share content */
    internal var shareContentView: ShareContentView? = null

    /**
     * Writes the bitmap to the system image store under a timestamped title and description, then
     * shows the result dialog. It returns silently for a null bitmap, a missing, finishing or
     * destroyed activity, or when no share is connected. A null uri or any exception shows the
     * failure dialog instead.
     */
    internal fun savePhotoToDevice(bitmap: Bitmap?, isCachedShareInstance: Boolean) {
        if (bitmap == null) return
        val activity = host.hostActivity ?: return
        try {
            // Returns from inside the try still pass through finally, so a snapshot is recycled
            // even when saving is skipped here.
            if (activity.isFinishing || activity.isDestroyed) return

            if (!ShareBase.INSTANCE.di.meetingStatusController.isShareConnected) {
                LogHelper.info(TAG, "[savePhotoToDeivce] not sending or receiving share")
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            val title = "title_$currentTimeMillis"
            val description = "description_$currentTimeMillis"
            // If the application context is null, uri stays null and the failure dialog is shown.
            val uri = ZmBaseApplication.getAppContext()?.let {
                MediaStore.Images.Media.insertImage(
                    it.contentResolver,
                    bitmap,
                    title,
                    description
                )
            }
            showSavedPhotoToDeviceDialog(uri != null);
        } catch (e: Exception) {
            LogHelper.error(TAG, "[savePhotoToDeivce] e:$e")
            showSavedPhotoToDeviceDialog(false)
        } finally {
            // A cached bitmap is still owned by the host, so only temporary snapshots are recycled
            if (!isCachedShareInstance && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    private fun showSavedPhotoToDeviceDialog(success: Boolean) {
        LogHelper.info(TAG, BuilderFlagHelper.concat("[showSavedPhotoToDeivceDialog] success:", success))
        // No dialog appears if the activity or its fragment manager is gone; showNow commits the
        // dialog synchronously, tagged with its class name.
        host.hostActivity?.supportFragmentManager?.let {
            AnnotateDialog.getInstance(it).apply {
                setIsShowErrowDialog(false)
                setIsSaveSuccess(success)
            }
                .showNow(it, AnnotateDialog::class.java.name)
        }
    }

    /**
     * Closes the multitasking bottom sheet if it is showing.
     */
    internal fun closeMultitaskBottomSheet() {
        // The safe cast covers both a null activity and an activity of another type; in either
        // case nothing happens.
        host.hostActivity.let { activity ->
            (activity as? ZmConfActivity)?.let {
                if (it.isMultitaskShowing) {
                    it.closeMultitaskingBottomSheet()
                }
            }
        }
    }

    fun updateAnnotationEnableStatus(isEnabled: Boolean) {
        LogHelper.info(TAG, BuilderFlagHelper.concat("[updateAnnotationEnableStatus] isEnabled:", isEnabled))

        annotateHandler.setAnnotationEnabled(isEnabled)
    }

    /**
     * Blending is interrupted while a whiteboard is shared; onNewCachedCreated uses the same check
     * to decide whether the cache canvas goes to the handler.
     */
    override fun shouldInterruptBlendShareContent(): Boolean {

        val result = AnnoUtil.isSharingWhiteboard()

        LogHelper.info(TAG, BuilderFlagHelper.concat("[shouldInteruptBlendShareContent] result:", result))

        return result
    }

    fun clear() {
        LogHelper.info(TAG, "[clear]")
        // The toolbar is returned to point mode only when a content view is attached; the
        // reference is dropped either way.
        if (shareContentView != null) {
            closeAnnotateView()
        }

        shareContentView = null
    }

    fun closeAnnotateView() {
        LogHelper.info(TAG, "[closeAnnotateView]")
        annotateHandler.switchToolbarToPoint()
    }

    /**
     *  Returns a bitmap representing the current cached bitmap to be shared.
     */
    fun getCachedBitmap(): Bitmap? {
        // Like onSavePhoto, the host bitmap is returned only for the presenter. Otherwise a new
        // session snapshot is returned, or null when there is no session.
        var cachedBitmap: Bitmap? = host.hostBitmap
        if (cachedBitmap != null) {
            cachedBitmap = cachedBitmap.takeIf { AnnoUtil.isPresenter() }
            if (cachedBitmap != null) {
                LogHelper.info(TAG, "[getCachedBitmap] cachedBitmap exist, is presenter")
                return cachedBitmap
            }
        }
        val annotationSession: AnnotationSession? = AnnoUtil.getAnnoSession()

        if (annotationSession != null) {
            LogHelper.info(TAG, "[getCachedBitmap] cachedBitmap not exist")
            return annotationSession.getSnapshot()
        }

        LogHelper.warn(TAG, "[getCachedBitmap] null")
        return null
    }

    override fun shouldInterruptGoBack(): Boolean {
        // Back navigation is intercepted whenever the handler reports that it can handle the
        // share.
        val result = annotateHandler.canHandleShare()
        LogHelper.info(TAG, BuilderFlagHelper.concat("[shouldInteruptGoBack] result:", result))
        return result
    }

    fun onDestroyView() {
        LogHelper.info(TAG, "[onDestroyView]")
        // The listener added in onContainerInitialized is removed before the container reference
        // is cleared.
        containerLayout?.removeOnLayoutChangeListener(layoutChangeListener)
        containerLayout = null
        shareContentView = null
    }

    override fun onContainerInitialized(layout: FrameLayout, context: Context) {
        LogHelper.info(TAG, "[onContainerInitialized]")
        // The layout is stored before attaching so getShareContentRect can read it; the handler
        // receives annoDrawViewListener for toolbar, repaint and save events.
        containerLayout = layout
        annotateHandler.attachView(layout, context, annoDrawViewListener)
        layout.addOnLayoutChangeListener(layoutChangeListener)
        // Refresh once after the first layout pass
        layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself first limits the refresh to the first layout change.
                v.removeOnLayoutChangeListener(this)
                annotateHandler.refresh()
            }
        })
    }

    override fun onContentInitialized(info: ShareOutContentInfo, shareContentView: ShareContentView) {
        LogHelper.info(TAG, "[onContentInitialized]")
        // The content view being replaced, if any, is notified before the new one is stored. The
        // handler then draws through annoShareContentViewInterface, which reads the new view.
        this@ShareOutAnnotationDelegate.shareContentView?.onShareContentChanged()
        this@ShareOutAnnotationDelegate.shareContentView = shareContentView
        annotateHandler.setDrawingView(annoShareContentViewInterface)
    }

    override fun onNewCachedCreated(bitmap: Bitmap, canvas: Canvas) {
        LogHelper.info(TAG, "[onNewCachedCreated]")
        // The cache canvas is handed to the handler only while a whiteboard is shared.
        if (AnnoUtil.isSharingWhiteboard()) {
            annotateHandler.setBlendCanvas(canvas)
        }
    }

    override fun onDrawingBitmap(canvas: Canvas) {
        LogHelper.info(TAG, "[onDrawingBitmap]")
        // Annotations are drawn onto host.hostCanvas, not onto the canvas parameter.
        annotateHandler.drawOnCanvas(host.hostCanvas)
    }

    override fun onCapturingFrameStateChanged(state: CapturingFrameState) {
        LogHelper.info(TAG, "[onCapturingFrameStateChanged] state:${state}")
        // Paused gives the handler the current page and redraws, Idle pauses it, and Active
        // resumes it. Stopped moves the toolbar back to point mode, stops the handler and drops
        // the content view. Any other state is only logged.
        if (state is CapturingFrameState.PausedState) {
            annotateHandler.apply {
                onSharePageChanged(shareViewForAnno)
                refresh()
            }
        } else if (state is CapturingFrameState.IdleState) {
            annotateHandler.pause()
        } else if (state is CapturingFrameState.ActiveState) {
            annotateHandler.resume()
        } else if (state is CapturingFrameState.StoppedState) {
            annotateHandler.apply {
                beforeToolbarSwitchToPoint()
                stop()
            }
            shareContentView = null
        }
    }

    override fun onFlashLightButtonHeightChanged(progress: Int) {
        LogHelper.info(TAG, BundleFactory.concat(progress, "[onFlashLightButtonHeightChanged] height:"))
        // The value named progress is passed unchanged as the handler's bottom inset.
        annotateHandler.setBottomInset(progress)
    }

    fun onAnnotateStatusChanged(annotateStatus: AnnotateStatus) {
        LogHelper.info(TAG, "[onAnnotateStatusChanged] annotateStatus:${annotateStatus}")
        // Shutdown takes precedence and returns early. Otherwise startup is forwarded only when
        // start info exists, so a status with neither does nothing.
        if (annotateStatus.isShutDown()) {
            annotateHandler.onAnnotateShutDown()
            return
        }

        val annotationStartInfo = annotateStatus.startInfo()
        if (annotationStartInfo != null) {
            annotateHandler.onAnnotateStartedUp(
                annotationStartInfo.startType(),
                annotationStartInfo.startTarget()
            )
        }
    }

    fun handleRequestPermissionResult(info: PermissionRequestResult) {
        LogHelper.info(TAG, "[handleRequestPermissionResult] info:${info}")
        // A null or blank permission drops the result without calling the handler.
        info.permission()?.takeUnless { StringUtils.isBlank(it) }?.let { permission ->
            annotateHandler.handleRequestPermissionResult(
                info.requestCode(),
                permission,
                info.grantResult()
            )
        }
    }

    fun updateWBPageNum(event: AnnoStateKey) {
        LogHelper.info(TAG, "[updateWBPageNum] event:${event}")
        annotateHandler.onAnnotateChanged(event)
    }

    fun onToolbarVisibilityChanged(isVisible: Boolean) {
        LogHelper.info(TAG, BuilderFlagHelper.concat("[onToolbarVisibilityChanged] isVisible:", isVisible))
        annotateHandler.setToolbarVisible(isVisible)
    }
}
