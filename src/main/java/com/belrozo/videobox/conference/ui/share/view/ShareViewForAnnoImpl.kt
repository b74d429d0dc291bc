/*
 * Supplies the share page bitmap passed to the handler on pause. If annotation data changed, it
 * recaptures the host frame first, as AnnoShareContentViewImpl.getShareBitmap does.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.graphics.Bitmap
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.SharePageInfo

class ShareViewForAnnoImpl(private val delegate: ShareOutAnnotationDelegate) : SharePageInfo {

    override fun getShareViewBitmap(): Bitmap? {
        if (delegate.annotateHandler.isAnnoDataChanged()) {
            delegate.host.recaptureFrame()
        }
        return delegate.host.hostBitmap
    }
}
