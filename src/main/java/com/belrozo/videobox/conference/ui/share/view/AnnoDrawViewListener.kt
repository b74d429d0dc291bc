/*
 * Relays events from the annotation component to the share delegate. Toolbar switches go to the
 * delegate's handler, and the multitask sheet is closed first when switching to the bar. Repaint
 * requests recapture the host frame. Save requests choose a bitmap and pass it to
 * savePhotoToDevice.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.graphics.Bitmap
import com.belrozo.annotate.AnnoUtil
import com.belrozo.annotate.ZmAnnotationMgr
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoListener
import us.zoom.core.helper.LogHelper

class AnnoDrawViewListener(
    private val delegate: ShareOutAnnotationDelegate
): ShareAnnoListener {

    override fun beforeUISwitchToBar() {
        // The bottom sheet is closed before the handler moves the toolbar into bar mode.
        delegate.closeMultitaskBottomSheet()
        delegate.annotateHandler.onToolbarToBar()
    }

    override fun beforeUISwitchToPoint() {
        delegate.annotateHandler.beforeToolbarSwitchToPoint()
    }

    override fun onRepaintAnno() {
        delegate.host.recaptureFrame()
    }

    override fun onSavePhoto() {
        // Both the annotation session and the manager instance must exist; if either is missing,
        // the save is abandoned with an error log and nothing is written.
        val annoSession = AnnoUtil.getAnnoSession()
        if (annoSession == null) {
            LogHelper.error("ShareOutAnnotationDelegate", "[onSavePhoto] annoSession is null")
            return
        }
        val annoInstance = ZmAnnotationMgr.getInstance()
        if (annoInstance == null) {
            LogHelper.error("ShareOutAnnotationDelegate", "[onSavePhoto] annoInstance is null")
            return
        }
        var cachedBitmap: Bitmap? = delegate.host.hostBitmap
        if (cachedBitmap != null) {
            // The host's cached frame is kept only when this side is the presenter; otherwise a
            // session snapshot is saved instead. The second argument tells savePhotoToDevice
            // whether the bitmap belongs to the host (true, left alone) or is a fresh snapshot
            // (false, recycled after saving).
            cachedBitmap =
                if (annoInstance.getAnnoDataMgr().isPresenter()) cachedBitmap else null
            if (cachedBitmap != null) {
                LogHelper.info(
                    "ShareOutAnnotationDelegate",
                    "[onSavePhoto] cachedBitmap exist, is presenter"
                )
                delegate.savePhotoToDevice(cachedBitmap, true)
            } else {
                LogHelper.info(
                    "ShareOutAnnotationDelegate",
                    "[onSavePhoto] cachedBitmap exist, is not presenter"
                )
                delegate.savePhotoToDevice(annoSession.getSnapshot(), false)
            }
        } else {
            LogHelper.info(
                "ShareOutAnnotationDelegate",
                "[onSavePhoto] cachedBitmap not exist, is not presenter"
            )
            delegate.savePhotoToDevice(annoSession.getSnapshot(), false)
        }
    }

}
