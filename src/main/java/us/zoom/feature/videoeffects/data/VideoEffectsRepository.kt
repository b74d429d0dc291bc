package us.zoom.feature.videoeffects.data

import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.ui.EffectListItem
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature

/**
 * Which video effects are offered (one tab each) and which settings switches are shown, read from
 * the config. The lists are read once and kept until refresh().
 */
class VideoEffectsRepository(val config: VideoEffectsDataSource) {

    companion object {
        private const val TAG = "ZmVideoEffectsRepository"
    }

    private var features: List<ZmVideoEffectsFeature>? = null
    private var featureItems: List<EffectListItem>? = null

    fun refresh() {
        features = buildFeatures()
        featureItems = buildFeatureItems()
        LogHelper.d(TAG, "refresh(), features=$features, items=$featureItems")
    }

    fun features(): List<ZmVideoEffectsFeature> = features ?: buildFeatures().also { features = it }

    fun featureItems(): List<EffectListItem> = featureItems ?: buildFeatureItems().also { featureItems = it }

    private fun buildFeatures(): List<ZmVideoEffectsFeature> {
        val list = ArrayList<ZmVideoEffectsFeature>()
        if (config.isVBEnabled()) list.add(ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS)
        if (config.isVFEnabled()) list.add(ZmVideoEffectsFeature.VIDEO_FILTERS)
        if (config.isSEEnabled()) list.add(ZmVideoEffectsFeature.STUDIO_EFFECTS)
        if (config.isAvatarEnabled()) list.add(ZmVideoEffectsFeature.AVATARS)
        return list
    }

    private fun buildFeatureItems(): List<EffectListItem> {
        val list = ArrayList<EffectListItem>()
        if (config.showMirrorSetting()) list.add(EffectListItem.Mirror)
        if (config.showKeepVBSetting()) list.add(EffectListItem.KeepVirtualBackground)
        if (config.showKeepVFSetting()) list.add(EffectListItem.KeepVideoFilter)
        if (config.showKeepSESetting()) list.add(EffectListItem.KeepStudioEffect)
        if (config.showKeepAvatarSetting()) list.add(EffectListItem.KeepAvatar)
        return list
    }
}
