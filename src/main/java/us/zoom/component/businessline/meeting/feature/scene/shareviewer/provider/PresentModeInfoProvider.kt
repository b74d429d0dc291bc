/*
 * Supplies present-mode layout templates and presenter wallpaper info through TemplateProvider.
 * createTemplate first checks that present mode is enabled. It then fetches a PresentLayoutProto
 * from the share viewer use case and converts each proto item into a UnitStructData carrying its
 * rect, z-order, wallpaper id and source. getWallpaperInfo looks up a wallpaper and, when it has
 * an id but no local path, starts a download through downloadPresenterLayoutWallpaper. That method
 * initialises the wallpaper sink's status before requesting the download.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.WallpaperSink
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.ShareViewerMgrFacade
import us.zoom.presentmode.common.api.provider.TemplateProvider
import us.zoom.presentmode.common.data.MultiUnitCompositeTemplate
import us.zoom.presentmode.common.data.UnitPos
import us.zoom.presentmode.common.data.UnitStructData
import kotlin.Pair

/**
 * Provides present-mode template layouts and presenter layout wallpaper info.
 */
class PresentModeInfoProvider(private val sink: WallpaperSink) : TemplateProvider {
    companion object {
        private const val TAG = "PresentModeInfoProvide"
    }

    /**
     * Returns an (id, path) pair, or null when no wallpaper is found for the given id.
     */
    override fun getWallpaperInfo(wallPaperId: String): Pair<String, String>? {
        LogHelper.i(TAG, "[getPresentLayoutWallPaperById] wallpaperId:$wallPaperId")
        val ret = ZmShareUtils.INSTANCE.getPresenterWallpaper(wallPaperId)
        if (ret == null) {
            return null
        }
        val presentLayoutWallpaper = ret
        val id = presentLayoutWallpaper.wallpaperId
        val path = presentLayoutWallpaper.path
        val pair = Pair(id, path)
        // The pair is returned at once when the id is blank or a path already exists. Only a
        // non-blank id with a blank path reaches the download; for example, id "a" with path ""
        // starts a download.
        if (id.isBlank() || !path.isBlank()) {
            return pair
        }
        // download presenter wallpaper if exist
        LogHelper.w(
            TAG,
            "[getPresentLayoutWallPaperById] path is blank, auto start download. Download status:" + downloadPresenterLayoutWallpaper(
                id
            )
        )
        // The returned pair still holds the blank path, and the download result is only written to
        // the log.
        return pair
    }

    override fun downloadPresenterLayoutWallpaper(wallPaperId: String): Boolean {
        // The sink's status is initialised before the download request is issued.
        sink.initStatusSink()
        return ZmShareUtils.INSTANCE.downloadPresenterLayoutWallpaper(wallPaperId)
    }

    override fun canReuse(instType: Int, shareSourceId: Long): Boolean {
        // Only instType 2 is reported as reusable, and shareSourceId plays no part in the
        // decision.
        return instType == 2
    }

    override fun createTemplate(instType: Int, shareSourceId: Long): MultiUnitCompositeTemplate? {
        if (!ZmShareUtils.INSTANCE.isPresentModeEnabled()) {
            LogHelper.w(TAG, "[getTemplateLayout] present model is disabled.")
            return null
        }
        LogHelper.i(
            TAG,
            "[getTemplateLayout] instType:$instType, shareSourceId:$shareSourceId"
        )
        val layout =
            ShareViewerMgrFacade.INSTANCE.getDi().getUseCase().getPresentLayout(instType, shareSourceId) ?: return null
        return convertLayout(layout, shareSourceId)
    }

    private fun convertLayout(
        layout: ConfAppProtos.PresentLayoutProto,
        shareSourceId: Long
    ): MultiUnitCompositeTemplate {
        val units = ArrayList<UnitStructData>()
        val protoItemList = layout.itemListList
        // Units are added in proto item order, one unit per item.
        for (protoItem in protoItemList) {
            val unitPos = UnitPos(
                protoItem.itemRect.x,
                protoItem.itemRect.y,
                protoItem.itemRect.width,
                protoItem.itemRect.height
            )
            units.add(
                UnitStructData(
                    protoItem.itemType,
                    unitPos,
                    protoItem.zIndex,
                    protoItem.wallpaperId,
                    if (protoItem.itemType == 1) shareSourceId else protoItem.sourceId,
                    protoItem.isBgTransparent
                )
            )
        }
        // The layout's version and aspect ratio are copied unchanged into the template alongside
        // the converted units.
        return MultiUnitCompositeTemplate(layout.version, layout.aspectRatio, units)
    }
}
