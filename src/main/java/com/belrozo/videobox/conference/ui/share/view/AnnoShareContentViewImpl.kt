/*
 * Adapts the delegate's container layout and share content view to the page callback that the
 * annotation component draws against. Each size, drawing and notification call goes to whatever
 * view the delegate holds at that moment. Calls made while no view is held return 0 or null, or do
 * nothing.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoPageCallback

class AnnoShareContentViewImpl(private val delegate: ShareOutAnnotationDelegate) : ShareAnnoPageCallback{

    override fun getShareContentHeight(): Int {
        return delegate.shareContentView?.shareContentHeight ?: 0
    }

    override fun getShareContentWidth(): Int {
        return delegate.shareContentView?.shareContentWidth ?: 0
    }

    override fun setDrawingMode(drawingMode: Boolean) {
        delegate.shareContentView?.setDrawingMode(drawingMode)
    }

    override fun getShareContentRect(): Rect? {
        // The rect is the container's bounds relative to its parent.
        return delegate.containerLayout?.let {
            Rect(it.left, it.top, it.right, it.bottom)
        }
    }

    override fun drawShareContent(canvas: Canvas?) {
        canvas?.let{
            delegate.shareContentView?.drawShareContent(it)
        }
    }

    override fun getShareBitmap(): Bitmap? {
        // When annotation data has changed, the frame is recaptured first, so the host bitmap is
        // refreshed before it is returned.
        if (delegate.annotateHandler.isAnnoDataChanged()) {
            delegate.host.recaptureFrame()
        }
        return delegate.host.hostBitmap
    }

    override fun onToolbarVisibilityChanged(isVisible: Boolean) {
        // Do nothing
    }

    override fun notifyShareContentChanged() {
        delegate.shareContentView?.onShareContentChanged()
    }
}
