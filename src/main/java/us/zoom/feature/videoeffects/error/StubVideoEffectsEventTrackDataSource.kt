package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.IVideoEffectsEventTrackDataSource

/**
 * Inert IVideoEffectsEventTrackDataSource, used while no host API is registered: no event is
 * tracked and every call reports false.
 */
internal class StubVideoEffectsEventTrackDataSource : IVideoEffectsEventTrackDataSource {
    override fun trackClickAvatarTab(): Boolean = false

    override fun trackClickBuildMyself(): Boolean = false

    override fun trackClickTakePicture(): Boolean = false

    override fun trackClickSelectImage(): Boolean = false

    override fun trackClickApplyAvatar(): Boolean = false
}
