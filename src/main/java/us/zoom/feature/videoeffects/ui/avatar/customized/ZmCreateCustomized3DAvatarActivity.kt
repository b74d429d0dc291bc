package us.zoom.feature.videoeffects.ui.avatar.customized

import us.zoom.feature.videoeffects.ui.ZmVideoEffectsActivity

/**
 * The screen for making a customized 3D avatar; a business line gives the concrete class
 * (ZmMeetingCreateCustomized3DAvatarActivity in the meeting). [ZmCustomized3DAvatarCancelDialog]
 * closes it when the user confirms leaving.
 */
abstract class ZmCreateCustomized3DAvatarActivity : ZmVideoEffectsActivity() {

    /**
     * Ends the creation: the page is destroyed and the activity finishes, as on back.
     */
    fun close() {
        requestClosePage(null)
    }
}
