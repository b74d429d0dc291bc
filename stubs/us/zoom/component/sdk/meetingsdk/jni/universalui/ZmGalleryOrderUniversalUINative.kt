/*
 * Stand-in for the meeting engine's gallery order panel, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers its order setting dialog: whether it shows, as last set, per conference instance.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui

import us.zoom.component.sdk.meetingsdk.api.video.GalleryOrderService
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmGalleryOrderUniversalUINative : GalleryOrderService {
    private val orderSettingDialog = EngineStandIn.of(GalleryOrderService.OrderSettingDialog::class.java)

    override fun getOrderSettingDialog(): GalleryOrderService.OrderSettingDialog = orderSettingDialog
}
