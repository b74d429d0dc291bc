/*
 * Hands out the meeting SDK's feature controllers through the ControlsContainer interface. Every
 * controller except the gallery order one is built with the same context and coroutine scope that
 * the container receives. Each interface property is a getter over a lazy field. Asking for a
 * feature therefore builds its controller once, and later reads return that same object. Features
 * that are never requested are never built, and the container needs no call order beyond being
 * constructed.
 */
package us.zoom.component.sdk.meetingsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.aicplus.AicPlusApi
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotateApi
import us.zoom.component.sdk.meetingsdk.api.audio.AudioApi
import us.zoom.component.sdk.meetingsdk.api.bo.BoApi
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoFactory
import us.zoom.component.sdk.meetingsdk.api.container.ControlsContainer
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider
import us.zoom.component.sdk.meetingsdk.api.feedback.NvfApi
import us.zoom.component.sdk.meetingsdk.api.render.RenderApi
import us.zoom.component.sdk.meetingsdk.api.share.ShareApi
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UICtrl
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiApi
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoFactory
import us.zoom.component.sdk.meetingsdk.api.video.GalleryOrderService
import us.zoom.component.sdk.meetingsdk.api.video.VideoApi
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmGalleryOrderUniversalUINative
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectsApi
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarApi
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardApi
import us.zoom.component.sdk.meetingsdk.scene.aicplus.ZmAICPlusCtrl
import us.zoom.component.sdk.meetingsdk.scene.annotate.ZmAnnotateCtrl
import us.zoom.component.sdk.meetingsdk.scene.audio.ZmAudioCtrl
import us.zoom.component.sdk.meetingsdk.scene.bo.ZmBOCtrl
import us.zoom.component.sdk.meetingsdk.scene.buddy.ZmBuddyCtrl
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstCtrl
import us.zoom.component.sdk.meetingsdk.scene.nvf.ZmNVFCtrl
import us.zoom.component.sdk.meetingsdk.scene.render.ZmRenderCtrl
import us.zoom.component.sdk.meetingsdk.scene.share.ZmShareCtrl
import us.zoom.component.sdk.meetingsdk.scene.uiManagement.ZmNativeUICtrl
import us.zoom.component.sdk.meetingsdk.scene.universalui.ZmUniversalUICtrl
import us.zoom.component.sdk.meetingsdk.scene.user.ZmUserCtrl
import us.zoom.component.sdk.meetingsdk.scene.video.ZmVideoCtrl
import us.zoom.component.sdk.meetingsdk.scene.videoeffects.ZmVideoEffectsCtrl
import us.zoom.component.sdk.meetingsdk.scene.webinar.ZmWebinarCtrl
import us.zoom.component.sdk.meetingsdk.scene.webwhiteboard.ZmWebWbCtrl

/**
 * context and scope are plain constructor parameters, not stored properties; they stay reachable
 * only through the lazy initializers that capture them.
 */
class ZmControlsContainer(
    context: Context,
    scope: CoroutineScope
): ControlsContainer {
    companion object {
        private const val TAG = "ZmControlsContainer"
    }

    // Each controller is created lazily on first access
    private val confInstCtrl by lazy { ZmConfInstCtrl(context, scope) }
    private val aicPlusCtrl by lazy { ZmAICPlusCtrl(context, scope) }
    private val audioCtrl by lazy { ZmAudioCtrl(context, scope) }
    private val shareCtrl by lazy { ZmShareCtrl(context, scope) }
    private val annotateCtrl by lazy { ZmAnnotateCtrl(context, scope) }
    private val videoCtrl by lazy { ZmVideoCtrl(context, scope) }
    private val userCtrl by lazy { ZmUserCtrl(context, scope) }
    private val boCtrl by lazy { ZmBOCtrl(context, scope) }
    private val nvfCtrl by lazy { ZmNVFCtrl(context, scope) }
    private val nativeUiCtrl by lazy { ZmNativeUICtrl(context, scope) }
    private val universalUiCtrl by lazy { ZmUniversalUICtrl(context, scope) }
    private val webWbCtrl by lazy { ZmWebWbCtrl(context, scope) }
    private val buddyCtrl by lazy { ZmBuddyCtrl(context, scope) }
    private val renderCtrl by lazy { ZmRenderCtrl(context, scope) }
    private val veCtrl by lazy { ZmVideoEffectsCtrl(context, scope) }
    private val webinarCtrl by lazy { ZmWebinarCtrl(context, scope) }
    /**
     * Unlike the other controllers, this one is built with no arguments, so it does not depend on
     * the container's context or scope.
     */
    private val galleryOrderCtrl by lazy { ZmGalleryOrderUniversalUINative() }

    /**
     * Each getter reads the cached lazy value, so repeated reads yield the same instance. The
     * first read of a property runs that controller's constructor on the calling thread.
     */
    override val videoEffects: VideoEffectsApi
        get() = veCtrl

    override val meeting: ConfInstInfoProvider
        get() =  confInstCtrl

    override val render: RenderApi
        get() =  renderCtrl

    override val annotate: AnnotateApi
        get() =  annotateCtrl

    override val universalUi: UniversalUiApi
        get() =  universalUiCtrl

    override val nvf: NvfApi
        get() =  nvfCtrl

    override val webWhiteboard: WebWhiteboardApi
        get() =  webWbCtrl

    override val bo: BoApi
        get() =  boCtrl

    override val share: ShareApi
        get() =  shareCtrl

    /**
     * uiManagement is backed by the native UI controller, not by universalUiCtrl, which is exposed
     * separately as universalUi.
     */
    override val uiManagement: UICtrl
        get() =  nativeUiCtrl

    override val buddy: BuddyInfoFactory
        get() = buddyCtrl

    override val video: VideoApi
        get() =  videoCtrl

    override val webinar: WebinarApi
        get() =  webinarCtrl

    override val aicPlus: AicPlusApi
        get() = aicPlusCtrl

    override val user: UserInfoFactory
        get() = userCtrl

    override val audio: AudioApi
        get() = audioCtrl

    /**
     * This is a function rather than a property, but it works the same way: the first call builds
     * the object and later calls return it.
     */
    override fun getGalleryOrderService(): GalleryOrderService = galleryOrderCtrl
}
