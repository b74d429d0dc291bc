package us.zoom.presentmode.viewer.usecase

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.presentmode.common.data.UnitPos
import us.zoom.presentmode.viewer.render.combine.RenderCombine
import us.zoom.presentmode.viewer.render.data.RenderUnitType
import us.zoom.presentmode.viewer.repository.RenderInfoRepository
import us.zoom.presentmode.viewer.repository.ShareStateRepository

/** While the template reloads, watermark moves leave the extension unit; the reload's end places it over the share. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExtensionUnitUseCaseTest {

    @Test
    fun extensionUnitFollowsTheShareOnceTheTemplateIsReloaded() {
        val unit = ZmBaseRenderUnit(false, 0, 0, 0, null)
        var shareSourceId = 0L
        val handle = object : RenderCombine.Handle {
            override fun getRenderUnit(): Any = unit
            override fun setShareSourceId(id: Long) {
                shareSourceId = id
            }
            override fun refresh() = Unit
        }
        val shareState = ShareStateRepository().apply {
            setExtensionEnabled(true)
            setShareSourceId(7L)
            setShareAspect(2f)
            setShareSize(Pair(400, 400))
        }
        val renderInfo = RenderInfoRepository().apply {
            addRenderInfo(RenderUnitType.Extension, handle)
            setUnitOffset(UnitPos(10f, 20f, 400f, 400f))
        }
        val useCase = ExtensionUnitUseCase(shareState, renderInfo)

        useCase.onTemplateReloading()
        useCase.onWaterMarkUnitPositionChanged()
        assertEquals(RenderUnitArea(), unit.renderUnitArea)

        useCase.onTemplateReloaded()
        assertEquals(7L, shareSourceId)
        // Content twice as wide as high fits 400 x 200, centred in the 400 x 400 share unit at (10, 20).
        assertEquals(RenderUnitArea(10, 120, 400, 200), unit.renderUnitArea)
    }
}
