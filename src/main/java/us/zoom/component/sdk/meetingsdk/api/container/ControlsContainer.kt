package us.zoom.component.sdk.meetingsdk.api.container

import us.zoom.component.sdk.meetingsdk.api.aicplus.AicPlusApi
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotateApi
import us.zoom.component.sdk.meetingsdk.api.audio.AudioApi
import us.zoom.component.sdk.meetingsdk.api.bo.BoApi
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoFactory
import us.zoom.component.sdk.meetingsdk.api.feedback.NvfApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider
import us.zoom.component.sdk.meetingsdk.api.render.RenderApi
import us.zoom.component.sdk.meetingsdk.api.share.ShareApi
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UICtrl
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiApi
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoFactory
import us.zoom.component.sdk.meetingsdk.api.video.GalleryOrderService
import us.zoom.component.sdk.meetingsdk.api.video.VideoApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectsApi
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarApi
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardApi

/**
 * The meeting SDK's services, one controller for each area. MeetingSdkMgr.getServiceContainer
 * hands out the current one.
 */
interface ControlsContainer {
    val videoEffects: VideoEffectsApi
    val meeting: ConfInstInfoProvider
    val render: RenderApi
    val annotate: AnnotateApi
    val universalUi: UniversalUiApi
    val nvf: NvfApi
    val webWhiteboard: WebWhiteboardApi
    val bo: BoApi
    val share: ShareApi
    val uiManagement: UICtrl
    val buddy: BuddyInfoFactory
    val video: VideoApi
    val webinar: WebinarApi
    val aicPlus: AicPlusApi
    val user: UserInfoFactory
    val audio: AudioApi

    /** The breakout-room area under the name the new-BO feature calls it (us.zoom.feature.newbo.BOControl). */
    fun getBOService(): BoApi = bo

    /** The gallery's video order, as the engine keeps it. */
    fun getGalleryOrderService(): GalleryOrderService
}
