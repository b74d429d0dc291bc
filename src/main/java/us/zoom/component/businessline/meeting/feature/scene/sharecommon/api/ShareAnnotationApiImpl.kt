/*
 * Implements ShareSourceApi without doing anything: every query reports false or null and every
 * command does nothing, so callers never see an active, visible or labelled share item.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api

import androidx.fragment.app.FragmentActivity
import us.zoom.share.base.api.ShareSourceApi

internal class ShareAnnotationApiImpl : ShareSourceApi {

    companion object {
        private const val TAG = "ShareAnnotationApiImpl"
    }


    override fun isShareItemActive(sharingViewId: Int): Boolean {
        return false
    }

    override fun setShareItemVisible(sharingViewId: Int, visible: Boolean) {
    }

    override fun startShareSession(activity: FragmentActivity, createFirstScene: Boolean) {
    }

    /**
     * Returns null for any index, including negative or out-of-range ones.
     */
    override fun getShareItem(index: Int) = null
    override fun getShareLabel(): String? = null
}
