package com.belrozo.videobox.conference.ui.share.api

import com.belrozo.videobox.conference.helper.ConfStatusHelper
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.share.base.api.ShareTimeApi

class UserInfoApiImpl : ShareTimeApi {
    companion object {
        private const val TAG = "UserInfoApiImpl"
    }

    override fun isShareTimed(): Boolean {
        return ConfStatusHelper.isShareTimed()
    }

    /**
     * mode is passed unchanged to MeetingCommonUtils.getShareDuration, with no conversion or
     * default.
     */
    override fun getShareDuration(mode: Int): Long {
        return MeetingCommonUtils.getShareDuration(mode)
    }
}
