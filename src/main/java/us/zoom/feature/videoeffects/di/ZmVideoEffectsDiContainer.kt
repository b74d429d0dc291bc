package us.zoom.feature.videoeffects.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.IVideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsApi
import us.zoom.feature.videoeffects.api.VideoEffectsCallback
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.VideoFilterDataSource
import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource
import us.zoom.feature.videoeffects.data.VideoEffectsRepository
import us.zoom.feature.videoeffects.data.avatar.AvatarRepository
import us.zoom.feature.videoeffects.data.avatar.customized.Custom3DAvatarRepository
import us.zoom.feature.videoeffects.data.videofilter.VideoFilterRepository
import us.zoom.feature.videoeffects.data.virtualbackground.VirtualBackgroundRepository
import us.zoom.feature.videoeffects.domain.AvatarUseCase
import us.zoom.feature.videoeffects.domain.StudioEffectUseCase
import us.zoom.feature.videoeffects.domain.VideoEffectsUseCase
import us.zoom.feature.videoeffects.domain.VideoFilterUseCase
import us.zoom.feature.videoeffects.domain.VirtualBackgroundUseCase
import us.zoom.feature.videoeffects.error.StubAvatarDataSource
import us.zoom.feature.videoeffects.error.StubCallbackDataSource
import us.zoom.feature.videoeffects.error.StubCustomAvatarDataSource
import us.zoom.feature.videoeffects.error.StubVideoEffectDataSource
import us.zoom.feature.videoeffects.error.StubVideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.error.StubVideoFilterDataSource
import us.zoom.feature.videoeffects.error.StubVirtualBackgroundDataSource
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.feature.videoeffects.utils.EffectUtilsRegistry

/**
 * Builds and holds the objects of the video effects feature, each on first use. The data sources
 * come from the API registered with VideoEffectsManager at that moment, or the inert stand-ins of
 * the error package while none is registered (or the API has none).
 */
internal class ZmVideoEffectsDiContainer {

    private val api: VideoEffectsApi?
        get() = VideoEffectsManager.instance.getDriverApi()

    val coroutineScope: CoroutineScope by lazy { MainScope() }

    val videoEffectsDataSource: VideoEffectsDataSource by lazy {
        api?.getVideoEffectsDataSource() ?: StubVideoEffectDataSource()
    }

    val virtualBackgroundDataSource: VirtualBackgroundDataSource by lazy {
        api?.getVirtualBackgrondDataSource() ?: StubVirtualBackgroundDataSource()
    }

    val videoFilterDataSource: VideoFilterDataSource by lazy {
        api?.getVideoFilterDataSource() ?: StubVideoFilterDataSource()
    }

    val avatarDataSource: AvatarDataSource by lazy {
        api?.getAvatarDataSource() ?: StubAvatarDataSource()
    }

    val customizedAvatarDataSource: CustomizedAvatarDataSource by lazy {
        api?.getCustomizedAvatarDataSource() ?: StubCustomAvatarDataSource()
    }

    val callbackDataSource: CallbackDataSource by lazy {
        api?.getCallbackDataSource() ?: StubCallbackDataSource()
    }

    val eventTrackDataSource: IVideoEffectsEventTrackDataSource by lazy {
        api?.getVideoEffectsEventTrackDataSource() ?: StubVideoEffectsEventTrackDataSource()
    }

    /** The feature switches and camera calls both live on the config data source. */
    val featureSwitches: VideoEffectsDataSource
        get() = videoEffectsDataSource

    fun getCameraController(): VideoEffectsDataSource = videoEffectsDataSource

    val effectUtils: EffectUtils by lazy {
        EffectUtils(VideoEffectsManager.instance.getAppContext(), videoEffectsDataSource)
    }

    val featureRepository: VideoEffectsRepository by lazy { VideoEffectsRepository(videoEffectsDataSource) }

    val virtualBackgroundRepository: VirtualBackgroundRepository by lazy {
        VirtualBackgroundRepository(effectUtils, videoEffectsDataSource, virtualBackgroundDataSource)
    }

    val videoFilterRepository: VideoFilterRepository by lazy {
        VideoFilterRepository(effectUtils, videoFilterDataSource)
    }

    val avatarRepository: AvatarRepository by lazy {
        AvatarRepository(videoEffectsDataSource, avatarDataSource, customizedAvatarDataSource)
    }

    val customizedAvatarRepository: Custom3DAvatarRepository by lazy {
        Custom3DAvatarRepository(customizedAvatarDataSource, videoEffectsDataSource)
    }

    val virtualBackgroundUseCase: VirtualBackgroundUseCase by lazy {
        VirtualBackgroundUseCase(
            VideoEffectsManager.instance.getAppContext(),
            effectUtils,
            videoEffectsDataSource,
            virtualBackgroundRepository,
            avatarRepository
        ).also { it.initialize() }
    }

    val videoFilterUseCase: VideoFilterUseCase by lazy {
        VideoFilterUseCase(effectUtils, videoFilterRepository, avatarRepository)
    }

    val studioEffectUseCase: StudioEffectUseCase by lazy { StudioEffectUseCase() }

    val avatarUseCase: AvatarUseCase by lazy {
        AvatarUseCase(effectUtils, avatarRepository, customizedAvatarRepository)
    }

    /** Applies the enabled effects on a render; also the source of the enabled features. */
    val renderUseCase: VideoEffectsUseCase by lazy {
        VideoEffectsUseCase(
            featureRepository,
            virtualBackgroundUseCase,
            videoFilterUseCase,
            studioEffectUseCase,
            avatarUseCase
        )
    }

    val featureProvider: VideoEffectsUseCase
        get() = renderUseCase

    val cameraOptionsUseCase: CameraOptionsUseCase by lazy { CameraOptionsUseCase() }

    /**
     * Registered with the host's callback source: downloads refresh the matching items, and a
     * biometric disclaimer prompt marks the effect utils busy until the user answers.
     */
    val videoEffectsCallback: VideoEffectsCallback by lazy {
        object : VideoEffectsCallback {
            override fun onFaceMakeupDataDownloaded(success: Boolean, type: Int, index: Int, subType: Int) {
                if (success) {
                    avatarRepository.updateItemData(type, index)
                    videoFilterRepository.updateItemData(type, index)
                }
            }

            override fun onNeedPromptBiometricDisclaimer() {
                EffectUtilsRegistry.instance.state = 1
            }
        }
    }

    /** The user's answer to the facial biometric consent dialog. */
    private val consentListener: ConsentResultListener by lazy {
        ConsentResultListener { accepted ->
            videoEffectsDataSource.setBiometricDisclaimer(accepted)
            EffectUtilsRegistry.instance.reset()
        }
    }

    fun getConsentResultListener(): ConsentResultListener = consentListener

    val pageDependencies: ZmVideoEffectsPageDependencies by lazy {
        ZmVideoEffectsPageDependencies(
            featureProvider,
            videoEffectsDataSource,
            eventTrackDataSource,
            callbackDataSource,
            effectUtils,
            VideoEffectsManager.instance.getAppContext()
        )
    }

    /** Releases the effect utils held for an avatar, e.g. before the host applies another one. */
    fun release() {
        avatarUseCase.disableAvatar()
    }
}
