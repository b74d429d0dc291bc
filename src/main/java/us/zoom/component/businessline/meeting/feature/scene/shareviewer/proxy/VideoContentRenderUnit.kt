/*
 * Video stream render unit that lets the base class decide avatar display only when the unit's
 * user is known and smart name tags are allowed for that user.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.component.businessline.meeting.utils.MeetingFeatureHelper
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper

class VideoContentRenderUnit(zIndex: Int) : ZmVideoStreamRenderUnit(
    groupIndex = zIndex
) {

    override fun showAvatarOnRender(): Boolean {
        val user = RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(this)
        if (user != null && MeetingFeatureHelper.INSTANCE.isSmartNameTagAllowed(user)) {
            return super.showAvatarOnRender()
        }
        // Covers both an unknown user and a disallowed name tag.
        return true
    }

    fun getA11yMode() = 2
}
