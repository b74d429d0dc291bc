package us.zoom.feature.videoeffects.di

import android.content.Context
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.IVideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.domain.VideoEffectsUseCase
import us.zoom.feature.videoeffects.utils.EffectUtils

/** What the video effects page hands its home controller. */
internal class ZmVideoEffectsPageDependencies(
    val featureSource: VideoEffectsUseCase,
    val settings: VideoEffectsDataSource,
    val analytics: IVideoEffectsEventTrackDataSource,
    val callbackSource: CallbackDataSource,
    val effectUtils: EffectUtils,
    val context: Context
)
