/*
 * Shows a wallpaper image file as a texture in a video stream render unit. loadTexture records the
 * path, and the image is drawn only once initRenderUnit has initialised the unit against a
 * ZmAbsRenderView. startRenderUnit redraws the recorded path, so a path set before the unit exists
 * still appears once the unit is started. Bitmaps are loaded with the display's pixel area as the
 * limit and drawn across the unit's whole area.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.WindowManager
import us.zoom.common.render.units.RenderUnit
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmBitmapUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.presentmode.common.api.provider.RenderProvider.TextureRenderUnit

class WallPaperUnitProxy : BaseUnitProxy<ZmVideoStreamRenderUnit>(), TextureRenderUnit {

    companion object {
        private const val TAG = "ZmWallPaperUnitProxy"
    }

    /**
     * Last path requested; an identical path passed to loadTexture again is skipped.
     */
    private var wallpaperPath: String? = null

    /**
     * Set once a unit has been initialised against a render view, and nothing in this class sets
     * it back to false.
     */
    private var imageApplied = false

    /**
     * The path is stored even when no unit exists yet, so it can be drawn later from
     * startRenderUnit.
     */
    override fun loadTexture(texturePath: String) {
        LogHelper.i(
            TAG,
            "[updateWallpaperPath] old:$wallpaperPath, new:$texturePath"
        )
        if (texturePath != wallpaperPath) {
            wallpaperPath = texturePath
            updateUnitImage(texturePath)
        }
    }

    override fun createRenderUnit(
        instType: Int,
        groupIndex: Int,
        zIndex: Int,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    ): ZmVideoStreamRenderUnit {
        // A plain unit with no extensions; its groupIndex comes from zIndex.
        return ZmVideoStreamRenderUnit(groupIndex = zIndex)
    }

    override fun initRenderUnit(
        target: Any?,
        renderUnit: ZmVideoStreamRenderUnit,
        instType: Int,
        groupIndex: Int,
        zIndex: Int,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    ) {
        (target as? ZmAbsRenderView)?.let { view ->
            renderUnit.init(
                view,
                RenderUnitArea(
                    position.first, position.second,
                    unitSize.first, unitSize.second
                ),
                groupIndex,
                surfaceSize.first, surfaceSize.second
            )
            imageApplied = true
        }
    }

    /**
     * The source and extra ids are ignored, and the stored path is redrawn; with no path stored,
     * only a warning is logged.
     */
    override fun startRenderUnit(
        renderUnit: ZmVideoStreamRenderUnit,
        instType: Int,
        sourceId: Long,
        extraId: Long
    ) {
        wallpaperPath?.also {
            updateUnitImage(it)
        } ?: LogHelper.w(
            TAG,
            "[startRunning] wallpaper path is null"
        )
    }

    /**
     * Without an initialised unit, the path stays stored and nothing is drawn.
     */
    private fun updateUnitImage(path: String) {
        LogHelper.i(TAG, "[updateUnitImage] path:${path}")
        (if (imageApplied) renderUnit else null)?.also { unit ->
            setUnitImage(unit, path)
        }
    }

    private fun setUnitImage(renderUnit: ZmBaseRenderUnit, path: String) {
        LogHelper.i(TAG, "[setUnitImage]")
        val maxArea = getMaxArea()
        // Any exception while loading is logged and yields null, so nothing is drawn for that
        // path.
        val bitmap = try {
            ZmBitmapUtils.loadBitmap(path, maxArea, false, false)
        } catch (e: Exception) {
            LogHelper.e(TAG, "[setUnitImage] e:${e}")
            null
        }
        bitmap?.also {
            val unitArea = renderUnit.renderUnitArea
            // The image fills a rectangle from the origin to the unit's current width and height.
            renderUnit.addRenderImage(
                it, Rect(0, 0, unitArea.width, unitArea.height), 0
            )
        }
    }

    /**
     * Returns the display width times height; for example, 1080 by 2340 gives 2527200. It returns
     * 0 when the window service is missing or is not a WindowManager.
     */
    private fun getMaxArea(): Int {
        MeetingManager.instance.getAppContext().getSystemService(Context.WINDOW_SERVICE)?.let {
            if (it is WindowManager) {
                val display = it.defaultDisplay
                val width: Int
                val height: Int
                // On newer platform versions the size is read through getSize; otherwise the
                // display's width and height are read directly.
                if (ZmOsUtils.isAtLeastICS_MR1()) {
                    val point = Point()
                    display.getSize(point)
                    width = point.x
                    height = point.y
                } else {
                    width = display.width
                    height = display.height
                }
                val result = width * height
                LogHelper.i(TAG, "[getMaxArea] result:$result")
                return result
            }
            return 0
        } ?: return 0
    }
}
