/*
 * Answers two ShareTimeApi queries by direct delegation: isShareTimed returns
 * ConfHelper2.isMyselfHost(), and getShareDuration returns MeetingCommonUtils.getSelfNodeId for
 * the given mode.
 */
package com.belrozo.videobox.conference.ui.share.api

import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.share.base.api.ShareTimeApi

class UserInfoApiImpl : ShareTimeApi {
    companion object {
        private const val TAG = "UserInfoApiImpl"
    }

    override fun isShareTimed(): Boolean {
        return ConfHelper2.isMyselfHost()
    }

    override fun getShareDuration(mode: Int): Long {
        return MeetingCommonUtils.getSelfNodeId(mode)
    }
}
