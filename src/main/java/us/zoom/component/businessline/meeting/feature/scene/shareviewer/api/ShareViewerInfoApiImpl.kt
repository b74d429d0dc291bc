/*
 * Implements ShareViewerInfoApi by building a conf instance from the given instance type and
 * handing it to ZmShareUtils for each query; closeViewer does nothing.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.api

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.feature.shareviewer.api.ShareViewerInfoApi

class ShareViewerInfoApiImpl : ShareViewerInfoApi {

    companion object {
        private const val TAG = "ZmShareViewerInfoApiImpl"
    }

    override fun getPresentLayout(instType: Int, userId: Long): ConfAppProtos.PresentLayoutProto? {
        return ZmShareUtils.INSTANCE.getPresenterLayout(ConfInstBundles.createConfInst(instType), userId)
    }

    /**
     * Only returns ZmShareUtils' share-allowed check for this user and share source, and changes
     * no state here.
     */
    override fun updateViewer(instType: Int, userId: Long, shareSourceId: Long): Boolean {
        val confInst = ConfInstBundles.createConfInst(instType)

        return ZmShareUtils.INSTANCE.isShareAllowedFor(confInst, userId, shareSourceId)
    }

    override fun closeViewer() {
    }
}
