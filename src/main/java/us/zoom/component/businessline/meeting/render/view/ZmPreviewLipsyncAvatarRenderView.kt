/*
 * Lipsync avatar preview view that gives the base avatar view a new LipsyncAvatarRenderUnit(true)
 * for each drawing slot and a KeyRenderUnit for each key slot. Its start and stop requests are
 * forwarded to the avatar unit.
 */
package us.zoom.component.businessline.meeting.render.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.unit.LipsyncAvatarRenderUnit
import us.zoom.feature.video.view.ZmLipsyncAvatarView

class ZmPreviewLipsyncAvatarRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZmLipsyncAvatarView(context, attrs) {

    companion object {
        private const val TAG = "ZmPreviewLipsyncAvatarRenderView"
    }


    override fun startUnit(unit: ZmBaseRenderUnit): Boolean {
        // Returns false when the unit is not a LipsyncAvatarRenderUnit; stopUnit below treats
        // other units the same way and calls stopRunning(true) on a match.
        return (unit as? LipsyncAvatarRenderUnit)?.startUnit() ?: false
    }

    override fun stopUnit(unit: ZmBaseRenderUnit): Boolean {
        return (unit as? LipsyncAvatarRenderUnit)?.stopRunning(true) ?: false
    }

    override fun onGetDrawingUnit(
        index: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        return LipsyncAvatarRenderUnit(true)
    }

    override fun onGetKeyUnit(
        index: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }


}
