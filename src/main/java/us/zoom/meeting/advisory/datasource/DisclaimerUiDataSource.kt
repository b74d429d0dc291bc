package us.zoom.meeting.advisory.datasource

import com.belrozo.videobox.conference.helper.ConfBoHelper
import com.belrozo.videobox.conference.helper.ConfPboHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.core.helper.AppContextProvider
import us.zoom.meeting.advisory.data.AdvisoryMessageContentType

/**
 * What the meeting's disclaimer pages read from the meeting: the title and detail text of a
 * disclaimer's content type, and whether the user is in a breakout room or a personal breakout
 * room (where the disclaimer says it applies there too).
 */
class DisclaimerUiDataSource {

    /** The title of the content type, or null for a type with none. */
    fun getDisclaimerTitle(contentType: AdvisoryMessageContentType): String? =
        getString(contentType.typeId)

    /** The detail text of the content type, or null for a type with none. */
    fun getDisclaimerDetail(contentType: AdvisoryMessageContentType): String? =
        getString(contentType.detailResId)

    /** The user is in a breakout room. */
    fun isBoInfoEnabled(): Boolean = ConfBoHelper.isInBo()

    /** The user is in a personal breakout room. */
    fun isPboInfoEnabled(): Boolean = ConfPboHelper.isInPBOMeeting()

    /** A meeting runs, whose disclaimers there are to show. */
    fun isAvailable(): Boolean = ConfInstMgr.getInstance().getDefaultConfContext() != null

    private fun getString(resId: Int?): String? =
        if (resId == null || resId == 0) null else AppContextProvider.getAppContext()?.getString(resId)
}
