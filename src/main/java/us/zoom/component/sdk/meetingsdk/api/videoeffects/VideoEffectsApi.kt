package us.zoom.component.sdk.meetingsdk.api.videoeffects

/**
 * The video-effects area of the service container.
 */
interface VideoEffectsApi {
    val videoFilter: BeautyApi
    val virtualBackground: VideoFilterApi
    val avatar: VideoEffectApi
    val faceMakeupData: FaceMakeupApi
    val virtualBackgroundData: VirtualBackgroundApi
    val customAvatarData: AvatarApi
}
