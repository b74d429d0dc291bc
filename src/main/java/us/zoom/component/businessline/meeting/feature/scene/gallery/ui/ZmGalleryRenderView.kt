/*
 * Lays out one page of video streams as a centred grid of render units inside a multi-unit render
 * view. Callers pass the full stream list and a page index through startPaging or updateParams,
 * and each request goes through updateSubscription, which debounces it and runs updateLayout on
 * the main scope. updateLayout works out how many 288x162 tiles fit, up to 25, and reports page
 * size and page count through callbacks when they change. It then slices out the page's streams,
 * sizes and centres the grid in layoutInfo, and hands the slice to updateUnits. updateUnits
 * reuses, creates or blanks the units in streamUnits by index, and getUnitBounds turns an index
 * into a rectangle from layoutInfo.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle.Event as LifecycleState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmMultipleRenderView
import us.zoom.component.businessline.meeting.feature.scene.gallery.data.GalleryLayoutInfo
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.render.extension.BorderRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.BottomRenderUnitExtensionGroup
import us.zoom.component.businessline.meeting.render.extension.DefaultRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmpRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderExtension
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.core.helper.LogHelper

/**
 * Lifecycle ON_START and ON_STOP restart and stop rendering with the last stored page, streams and
 * callbacks, so the caller does not have to page again when the owner comes back.
 */
class ZmGalleryRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ZmMultipleRenderView(context, attrs) {

    //<editor-fold desc="常量">
    companion object {

        private const val TAG = "ZmGalleryRenderView"

        /**
         * Reference tile size: it sets how many tiles fit along each axis and the 288:162 shape
         * every unit keeps, which updateLayout also writes out as literals.
         */
        private const val TILE_WIDTH = 288
        private const val TILE_HEIGHT = 162

        /**
         * Upper bound on tiles per page; updateLayout shrinks the larger of rows and columns until
         * their product is at most this.
         */
        private const val MAX_PAGE_SIZE = 25

        private const val HORIZONTAL_GAP = 6
        private const val VERTICAL_GAP = 6

        /**
         * Debounce window: a newer updateSubscription within this time cancels the pending layout
         * before it runs.
         */
        private const val SUBSCRIPTION_DELAY_MS = 100L
        /**
         * Pause before each unit from index 2 onward in updateUnits, so streams start one after
         * another rather than all at once.
         */
        private const val UPDATE_DELAY_MS = 50L

        /**
         * Background for units that show a stream; units left without a stream are set to
         * Color.TRANSPARENT instead.
         */
        private const val UNIT_BACKGROUND_COLOR_RGBA = 0xFF1B1B1B.toInt()
    }
    //</editor-fold>

    //<editor-fold desc="字段">
    private val scope: CoroutineScope = MainScope()
    /**
     * Filled by updateLayout and read by getUnitBounds, so bounds are only valid after a layout
     * pass that produced a non-empty grid.
     */
    private val layoutInfo: GalleryLayoutInfo = GalleryLayoutInfo()
    /**
     * Index i holds the unit for the i-th stream of the current page; units are only appended
     * here, and they are released and removed only in onReleaseDrawingUnits.
     */
    private val streamUnits = ArrayList<ZmVideoStreamRenderUnit>()
    /**
     * The latest pending layout coroutine, kept so the next request can cancel it.
     */
    private var subscriptionJob: Job? = null

    private var streams: List<VideoStreamID> = emptyList()
    private var pageIndex: Int = 0
    /**
     * Last reported values; the callbacks fire only when a new pass computes a different number.
     * Both start at 0, so the first page size, which is at least 1, is always reported, while a
     * page count of 0 from an empty list is not.
     */
    private var pageSize: Int = 0
    private var pageCount: Int = 0
    private var pageCountCallback: (Int) -> Unit = {}
    private var pageSizeCallback: (Int) -> Unit = {}
    //</editor-fold>

    //<editor-fold desc="重写方法">

    override fun onCreateDrawingUnits(width: Int, height: Int) {
        // NOP
    }

    /**
     * Releases every unit and cancels pending layout coroutines, so none of them resumes and
     * touches a released unit.
     */
    override fun onReleaseDrawingUnits() {
        streamUnits.forEach { it.release() }
        streamUnits.clear()
        scope.coroutineContext.cancelChildren()
    }

    override fun onRunDrawingUnits() {
        updateSubscription()
    }

    /**
     * Cancels pending layout first, so a pass waiting on a delay does not go on to restart the
     * units being stopped here.
     */
    override fun onStopDrawingUnits(end: Boolean) {
        scope.coroutineContext.cancelChildren()
        streamUnits.forEach { it.stopRunning(end) }
    }

    /**
     * Only passes the new surface size to the units; their bounds are recalculated through
     * onGLSurfaceSizeChanged.
     */
    override fun onUpdateDrawingUnits(viewWidth: Int, viewHeight: Int) {
        streamUnits.forEach { it.associatedSurfaceSizeChanged(viewWidth, viewHeight) }
    }

    /**
     * Returns a new KeyRenderUnit on each call, whatever the size or group.
     */
    override fun onGetKeyUnit(width: Int, height: Int, groupIndex: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    /**
     * The grid depends on mGLViewArea, so a resize re-runs layout, but only while the view is
     * running.
     */
    override fun onGLSurfaceSizeChanged(viewWidth: Int, viewHeight: Int) {
        super.onGLSurfaceSizeChanged(viewWidth, viewHeight)
        if (isRunning()) {
            updateSubscription()
        }
    }

    override fun onLifecycleOwnerStatusChanged(source: LifecycleOwner, status: LifecycleState) {
        when (status) {
            LifecycleState.ON_START -> startRendering()
            LifecycleState.ON_STOP -> stopRendering()
            else -> {}
        }
    }
    //</editor-fold>

    //<editor-fold desc="公共方法">

    /**
     * @param pageIndex 从 0 开始的页码
     * @param streams 分页前的所有流列表
     * @param pageCountCallback 接收分页后的页面数量
     * @param pageSizeCallback 接收分页后每一页的 Item 数量
     */
    fun startPaging(
        pageIndex: Int,
        streams: List<VideoStreamID>,
        pageCountCallback: (pageCount: Int) -> Unit,
        pageSizeCallback: (pageSize: Int) -> Unit,
    ) {
        LogHelper.log(
            TAG,
            "startRunning called, pageIndex=${pageIndex}, streamSize=${streams.size}"
        )
        // Stores everything before starting, because later lifecycle restarts replay these stored
        // values.
        this.pageIndex = pageIndex
        this.streams = streams
        this.pageCountCallback = pageCountCallback
        this.pageSizeCallback = pageSizeCallback
        startRunning()
    }

    /**
     * Keeps the callbacks from startPaging and requests a layout at once, whether or not the view
     * is running.
     */
    fun updateParams(pageIndex: Int, streams: List<VideoStreamID>) {
        LogHelper.log(
            TAG,
            "updateParams called, pageIndex=${pageIndex}, streamSize=${streams.size}"
        )
        this.pageIndex = pageIndex
        this.streams = streams

        updateSubscription()
    }
    //</editor-fold>

    //<editor-fold desc="私有方法">

    //<editor-fold desc="布局">
    private fun startRendering() {
        startPaging(pageIndex, streams, pageCountCallback, pageSizeCallback)
    }

    private fun stopRendering() {
        stopRunning()
    }

    /**
     * The outer async runs on the main scope, cancels the previous job and launches the new one as
     * its child, so scope cancelChildren stops both. Several calls within SUBSCRIPTION_DELAY_MS
     * leave only the last one reaching updateLayout.
     */
    private fun updateSubscription() {
        scope.async {
            val oldJob = subscriptionJob
            oldJob?.cancel()
            subscriptionJob = async {
                try {
                    LogHelper.log(
                        TAG,
                        "updateSubscription started, job=$subscriptionJob"
                    )
                    delay(SUBSCRIPTION_DELAY_MS)
                    updateLayout()
                    LogHelper.log(
                        TAG,
                        "updateSubscription finished, job=$subscriptionJob"
                    )
                } catch (e: CancellationException) {
                    LogHelper.log(
                        TAG,
                        "updateSubscription cancelled, job=$subscriptionJob"
                    )
                    // Rethrown so the job ends as cancelled instead of completing normally.
                    throw e
                }
            }
        }
    }

    /**
     * Suspends only inside updateUnits, so a pass cancelled there can leave earlier units updated
     * and later ones unchanged until the next pass.
     */
    private suspend fun updateLayout() {

        // region 更新提供给布局算法使用的数据

        with(layoutInfo) {
            viewWidth = mGLViewArea.width
            viewHeight = mGLViewArea.height
        }

        // endregion

        // region 计算行数（y轴）

        val maxY = (layoutInfo.viewHeight - VERTICAL_GAP) / (TILE_HEIGHT + VERTICAL_GAP)
        // Returns without touching the units if one tile plus gaps does not fit, which happens
        // when the height is under 174 or the width under 300 pixels. For example, a height of
        // 1000 gives (1000-6)/168 = 5 rows.
        if (maxY < 1) {
            return
        }
        var maxRows = maxY// 最大行数

        // endregion

        // region 计算列数（x轴）

        val maxX = (layoutInfo.viewWidth - HORIZONTAL_GAP) / (TILE_WIDTH + HORIZONTAL_GAP)
        if (maxX < 1) {
            return
        }
        var maxCols = maxX// 最大列数

        // endregion

        // region 使用行数限制计算页面尺寸

        while (maxRows * maxCols > MAX_PAGE_SIZE) {
            // Takes from the larger dimension, and from columns on a tie. A 1920x1000 view gives 5
            // rows by 6 columns = 30, which becomes 5 by 5 = 25; 8 by 4 = 32 goes to 7 by 4 and
            // then 6 by 4 = 24.
            if (maxRows > maxCols) {
                maxRows -= 1
            } else {
                maxCols -= 1
            }
        }

        // 页面尺寸
        val pageSize = maxRows * maxCols

        if (pageSize != this@ZmGalleryRenderView.pageSize) {
            this@ZmGalleryRenderView.pageSize = pageSize
            this@ZmGalleryRenderView.pageSizeCallback.invoke(pageSize)
        }

        // 获取指定页码的 Stream 列表
        val pageStreams = getPageStreams(pageIndex, pageSize)

        // endregion

        // region 重新计算当前页面列数和行数（x轴和y轴）
        // 与前面的 maxRows 和 maxCols 结合计算

        // 当前 Page 的 Stream 数量
        val streamCount = pageStreams.size
        var rows = 0// 行数（y轴）
        var cols = 0// 列数（x轴）
        // Grows the grid one cell at a time until it holds the page's streams, staying within
        // maxRows by maxCols. A column is added while cols <= rows and cols is below maxCols;
        // otherwise a row is added, unless the rows are full. With 5 streams and a 5x5 limit the
        // grid goes 1x1, 2x1, 2x2, then 3x2. With no streams on the page, rows and cols stay 0 and
        // layout clears the units and returns.
        for (aIdx in 0 until minOf(streamCount, pageSize)) {
            if (aIdx >= cols * rows) {
                if (cols == 0 && rows == 0) {
                    // 第一格
                    cols += 1
                    rows += 1
                } else if (if (cols <= rows) cols < maxCols else rows >= maxRows) {
                    // 列数不多于行数时优先增加列，否则仅在行数已满时增加列
                    cols += 1
                } else {
                    rows += 1
                }
            }
        }

        // endregion

        if (rows <= 0 || cols <= 0) {
            // 布局失败
            updateUnits(pageStreams)
            return
        }

        // region 更新布局控制

        // 初始化，留出 6 像素用于间隙
        layoutInfo.rowCount = rows
        layoutInfo.colCount = cols
        // Used as a margin on all four edges, vertical ones included, and matches the single gap
        // that getUnitBounds adds before the first tile.
        val horizontalPaddingOffset = 6

        // 不超出视图宽度（横向计算）
        val suggestedUnitWidth = (layoutInfo.viewWidth - 2 * horizontalPaddingOffset
                - (layoutInfo.colCount - 1) * HORIZONTAL_GAP) / layoutInfo.colCount
        val suggestedUnitHeight = (layoutInfo.viewHeight - 2 * horizontalPaddingOffset
                - (layoutInfo.rowCount - 1) * VERTICAL_GAP) / layoutInfo.rowCount
        // Taking the smaller of the width-bound and height-bound sizes keeps the 288:162 shape.
        // For example, 1920x1000 with 3 columns and 2 rows suggests 632x491, so the width is
        // min(632, 872) = 632 and the height is min(355, 491) = 355.
        layoutInfo.unitWidth =
            (minOf(suggestedUnitWidth, (suggestedUnitHeight / 162.0 * 288.0).toInt()))
        layoutInfo.unitHeight =
            (minOf((suggestedUnitWidth / 288.0 * 162.0).toInt(), suggestedUnitHeight))

        val totalWidth = 2 * horizontalPaddingOffset +
                (layoutInfo.colCount - 1) * HORIZONTAL_GAP + layoutInfo.colCount * layoutInfo.unitWidth
        val totalHeight = 2 * horizontalPaddingOffset +
                (layoutInfo.rowCount - 1) * VERTICAL_GAP + layoutInfo.rowCount * layoutInfo.unitHeight
        // Centres the grid. In that example totalWidth is 1920, so startX is 0, and totalHeight is
        // 728, so startY is 136.
        layoutInfo.startX = (layoutInfo.viewWidth - totalWidth) / 2
        layoutInfo.startY = (layoutInfo.viewHeight - totalHeight) / 2

        // 更新最后一行从左开始的控制
        val lastRowUnits = streamCount - (rows - 1) * cols
        // A short last row is shifted right by half the width of its empty slots. With 5 streams
        // on a 3x2 grid, the last row has 2 units and 1 blank, so lastRowStartX = (632+6)/2 = 319.
        if (lastRowUnits >= cols) {
            layoutInfo.lastRowStartX = layoutInfo.startX
        } else {
            val lastRowBlank = cols - lastRowUnits
            val xOfLastStart = (layoutInfo.unitWidth + HORIZONTAL_GAP) * lastRowBlank
            layoutInfo.lastRowStartX = xOfLastStart / 2 + layoutInfo.startX
        }

        // endregion

        // 更新 RenderUnit
        updateUnits(pageStreams)

        LogHelper.log(
            TAG,
            "updateLayout finished, layoutInfo=$layoutInfo," +
                    " max=($maxRows, $maxCols), streamCount=$streamCount"
        )
    }

    /**
     * Walks the longer of the page slice and streamUnits by index. A unit that has a stream is
     * moved and restarted, a unit past the slice is stopped and made transparent, and a stream
     * past the units gets a new unit.
     */
    private suspend fun updateUnits(streams: List<VideoStreamID>) {
        val maxCount = maxOf(streams.size, streamUnits.size)
        for (i in 0 until maxCount) {
            when {
                // 如果可用数据和 RenderUnit 都存在，则需要更新 Stream 和渲染范围
                i < streams.size && i < streamUnits.size -> {
                    if (i >= 2) {
                        // 间隔等待每个 Unit 的更新
                        delay(UPDATE_DELAY_MS)
                    }
                    val streamUnit = streamUnits[i]
                    val videoStreamID = streams[i]
                    streamUnit.updateRenderInfo(getUnitBounds(i))
                    // Stopped before the stream starts, so a reused unit restarts even when its
                    // stream is unchanged.
                    streamUnit.stopRunning(true)
                    streamUnit.setBackgroundColor(UNIT_BACKGROUND_COLOR_RGBA)
                    streamUnit.startRunningWithStream(videoStreamID)
                }

                // 如果可用数据不存在，但是 RenderUnit 存在，需要清理工作
                i >= streams.size && i < streamUnits.size -> {
                    val streamUnit = streamUnits[i]
                    streamUnit.stopRunning(true)
                    streamUnit.setBackgroundColor(Color.TRANSPARENT)
                    // Left in streamUnits so a later, larger page can reuse it, rather than being
                    // released.
                    streamUnit.setRoundCorner(0)
                }

                // 如果可用数据存在，但是 RenderUnit 不存在，需要新建 RenderUnit
                i >= streamUnits.size && i < streams.size -> {
                    if (i >= 2) {
                        // 间隔等待每个 Unit 的更新
                        delay(UPDATE_DELAY_MS)
                    }
                    val streamUnit = ZmVideoStreamRenderUnit(true)
                    streamUnit.setId("Gallery_$i")
                    streamUnit.addExtension(SmartNameTagRenderUnitExtension())
                    streamUnit.addExtension(BorderRenderUnitExtension())
                    streamUnit.addExtension(DefaultRenderUnitExtension())
                    streamUnit.addExtension(RtmpRenderUnitExtension())
                    streamUnit.addExtension(WatermarkRenderExtension(2))
                    streamUnit.addExtension(
                        BottomRenderUnitExtensionGroup(
                            LabelRenderUnitExtension(
                                true,
                                true,
                                false,
                                true,
                                true,
                            ),
                            NameTagRenderUnitExtension(),
                            RtmsRenderUnitExtension(
                                true,
                                false,
                                true,
                            ),
                        )
                    )
                    val videoStreamID = streams[i]
                    // Appended before init. Every earlier index already exists, so i equals the
                    // list size here and the unit lands at index i.
                    streamUnits += streamUnit
                    streamUnit.init(
                        this,
                        getUnitBounds(i),
                        mGroupIndex,
                        mGLViewArea.width,
                        mGLViewArea.height,
                    )
                    streamUnit.setBackgroundColor(UNIT_BACKGROUND_COLOR_RGBA)
                    streamUnit.startRunningWithStream(videoStreamID)
                }
            }
        }
    }

    /**
     * Row-major: col is index modulo colCount and row is index divided by it. Units in the last
     * row start at lastRowStartX, and one gap is added on each axis for the outer margin. Index 4
     * in the example above is row 1, col 1, giving x = 319 + 638 + 6 = 963 and y = 136 + 361 + 6 =
     * 503.
     */
    private fun getUnitBounds(index: Int): RenderUnitArea {
        val col = index % layoutInfo.colCount
        val row = index / layoutInfo.colCount
        val unitX = if (row < layoutInfo.rowCount - 1) {
            layoutInfo.startX
        } else {
            layoutInfo.lastRowStartX
        }
        val unitY = layoutInfo.startY
        return RenderUnitArea(
            unitX + col * (layoutInfo.unitWidth + HORIZONTAL_GAP) + HORIZONTAL_GAP,
            unitY + row * (layoutInfo.unitHeight + VERTICAL_GAP) + VERTICAL_GAP,
            layoutInfo.unitWidth,
            layoutInfo.unitHeight
        )
    }

    /**
     * streamCount here is the page size. pageCount is the ceiling of the stream count over it, so
     * 30 streams at 25 per page give 2.
     */
    private fun getPageStreams(pageIndex: Int, streamCount: Int): List<VideoStreamID> {
        val pageCount = ceil(streams.size / streamCount.toDouble()).toInt()
        if (pageCount != this@ZmGalleryRenderView.pageCount) {
            this@ZmGalleryRenderView.pageCount = pageCount
            this@ZmGalleryRenderView.pageCountCallback.invoke(pageCount)
        }
        val pageStart = pageIndex * streamCount

        // A negative page index is treated as page 0.
        var start = if (pageStart >= 0) pageStart else 0
        var end = start + streamCount
        // A page past the end is pulled back so it stays full. Page 1 of 30 streams becomes
        // streams 5 to 29 rather than 25 to 29, and any index past the last page gives the last
        // page.
        if (end > streams.size) {
            end = streams.size
            start = end - streamCount
        }
        // With fewer streams than one page, start goes negative and is clamped to 0, so the whole
        // list is returned; an empty list gives an empty slice.
        return streams.subList(if (start < 0) 0 else start, end)
    }
    //</editor-fold>

    //</editor-fold>
}
