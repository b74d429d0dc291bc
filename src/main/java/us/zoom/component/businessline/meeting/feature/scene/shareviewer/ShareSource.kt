/*
 * Models which share sources are available: none, or a list of normal shares.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer

import us.zoom.meeting.sharesource.data.ShareSourceInfo

sealed class ShareSource {

    data object NoneSource : ShareSource()

    data class MultipleSources(val typeList: List<ShareSourceInfo.NormalShare>) : ShareSource()
}
