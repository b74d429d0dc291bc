/*
 * Supplies the present viewer with layout templates and wallpaper data taken from conference-side
 * protos. createTemplate checks the default conference context for the presenter-layout flag,
 * fetches the layout through the ShareViewerMgrFacade use case, and turns it into a
 * MultiUnitCompositeTemplate with buildLayout. getWallpaperInfo looks up a wallpaper's id and
 * local path. When the wallpaper has an id but no path yet, it starts a download through
 * downloadPresenterLayoutWallpaper, which prepares the proxy before asking MeetingCommonUtils to
 * download.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.provider

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.proxy.PresentViewerProxy
import com.belrozo.videobox.utils.MeetingCommonUtils
import java.util.Objects
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.ShareViewerMgrFacade
import us.zoom.presentmode.common.api.provider.TemplateProvider
import us.zoom.presentmode.common.data.MultiUnitCompositeTemplate
import us.zoom.presentmode.common.data.UnitPos
import us.zoom.presentmode.common.data.UnitStructData

class PresentInfoProvider(
    private val proxy: PresentViewerProxy
) : TemplateProvider {

    companion object {
        private const val LOG_TAG = "PresentInfoProvider"
    }

    /**
     * shareSourceId is ignored here; reuse depends only on instType being 2.
     */
    override fun canReuse(instType: Int, shareSourceId: Long): Boolean {
        return instType == 2
    }

    override fun getWallpaperInfo(wallpaperId: String): Pair<String, String>? {
        LogHelper.info(LOG_TAG, "[getPresentLayoutWallPaperById] wallpaperId:$wallpaperId")
        // Returns null when no proto exists for the id. Otherwise the (wallpaperId, path) pair is
        // returned as found, even when a download is started, so the first request for a wallpaper
        // can return a blank path.
        return MeetingCommonUtils.getPresenterLayoutWallpaperProto(wallpaperId)
            ?.let { Pair(it.wallpaperId, it.path) }
            ?.also { pair ->
                pair.takeIf {
                    // A download starts only for a non-blank id with a blank path. For example,
                    // ("w1", "") starts one, while ("w1", "/p") and ("", "") do not.
                    !it.first.isBlank() && it.second.isBlank()
                }?.let {
                    val isSuccess = downloadPresenterLayoutWallpaper(it.first)
                    LogHelper.warn(
                        LOG_TAG,
                        "[getPresentLayoutWallPaperById] path is blank, auto start download. " +
                                "Download status:$isSuccess",
                    )
                }
            }
    }

    override fun downloadPresenterLayoutWallpaper(wallpaperId: String): Boolean {
        LogHelper.info(LOG_TAG, "[downloadPresenterLayoutWallpaper] wallpaperId:$wallpaperId")
        // The proxy is told before the download is requested, so it is prepared by the time the
        // download can report back.
        proxy.prepareWallpaperDownload()
        return MeetingCommonUtils.startDownloadPresenterWallpaper(wallpaperId)
    }

    override fun createTemplate(
        instType: Int,
        shareSourceId: Long
    ): MultiUnitCompositeTemplate? {
        // A missing conference context counts as disabled, because the null-safe call compared
        // with true yields false.
        val isPresenterLayoutEnabled =
            ConfInstMgr.getInstance().getDefaultConfContext()?.isPresenterLayoutEnabled() == true
        if (!isPresenterLayoutEnabled) {
            LogHelper.warn(LOG_TAG, "[getTemplateLayout] present model is disabled.")
            return null
        }
        LogHelper.info(LOG_TAG, "[getTemplateLayout] instType:$instType, shareSourceId:$shareSourceId")
        // If the use case has no layout for this instance and source, null passes straight through
        // to the caller.
        return ShareViewerMgrFacade.INSTANCE.di.useCase.getPresentLayout(instType, shareSourceId)
            ?.let {
                return buildLayout(it, shareSourceId)
            }
    }

    private fun buildLayout(
        layout: ConfAppProtos.PresentLayoutProto,
        shareSourceId: Long,
    ): MultiUnitCompositeTemplate {
        val structList = mutableListOf<UnitStructData>()
        // Items are converted in the proto's list order, and structList keeps that order.
        layout.itemListList.forEach {
            val unitPos = UnitPos(it.itemRect.x, it.itemRect.y, it.itemRect.width, it.itemRect.height)
            structList.add(
                UnitStructData(
                    it.itemType,
                    unitPos,
                    it.zIndex,
                    Objects.requireNonNull(it.wallpaperId),
                    if (it.itemType == 1) {
                        shareSourceId
                    } else {
                        it.sourceId
                    },
                    it.isBgTransparent,
                )
            )
        }
        return MultiUnitCompositeTemplate(layout.version, layout.aspectRatio, structList)
    }
}
