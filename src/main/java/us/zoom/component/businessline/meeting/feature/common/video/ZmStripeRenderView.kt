/*
 * Lays out one horizontal row of 16:9 video tiles inside a shared GL render view and pages a
 * stream list through it. Lifecycle start and the base class's run hook both lead to
 * updateSubscription, which waits briefly on the main scope and then runs updateLayout. That
 * method sizes the tiles, takes the current page's slice of streams from getPageStreams and hands
 * it to updateUnits, which reuses, creates or idles tiles. The page index, stream list and
 * page-count callback are stored fields, so startPaging or updateParams must set them before a
 * layout uses them. The tile list only grows: tiles beyond the current page are stopped and made
 * transparent, never removed.
 */
package us.zoom.component.businessline.meeting.feature.common.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import java.util.concurrent.CancellationException

import kotlin.math.ceil
import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle.Event as LifecycleState

import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmMultipleRenderView
import us.zoom.component.businessline.meeting.feature.scene.speaker.data.StripeLayoutInfo
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.render.extension.BorderRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.BottomRenderUnitExtensionGroup
import us.zoom.component.businessline.meeting.render.extension.DefaultRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmpRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagBorderStyle
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderExtension
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.core.helper.LogHelper

class ZmStripeRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZmMultipleRenderView(context, attrs) {


    companion object {
        private const val LOG_TAG = "ZmStripeRenderView"

        private const val MIN_PAGE_INDEX = 0
        /**
         * Gap in pixels on each side of the row: the layout subtracts it twice, and each tile's x
         * and y are shifted by it once.
         */
        private const val UNIT_OFFSET = 6

        /**
         * Smallest allowed tile, itself 16:9. A view too small to fit it leaves the previous
         * layout in place.
         */
        private const val MIN_UNIT_WIDTH = 144
        private const val MIN_UNIT_HEIGHT = 81

        private const val ASPECT_WIDTH = 16f
        private const val ASPECT_HEIGHT = 9f

        /**
         * Wait before laying out. A newer updateSubscription call inside this window cancels the
         * pending one, so only the last call lays out.
         */
        private const val SUBSCRIPTION_DELAY_MS = 100L
        /**
         * Pause before each tile from the third one onward is (re)started, which spreads the
         * stream starts over time.
         */
        private const val UPDATE_STEP_DELAY_MS = 50L

        /**
         * 渲染单元的背景色
         */
        private const val UNIT_BACKGROUND_COLOR = 0xff1b1b1b.toInt()
    }

    /**
     * Main-thread scope, so job, units and layoutInfo are only touched from the main dispatcher.
     */
    private val scope = MainScope()
    /**
     * The pending or running layout coroutine, replaced by each updateSubscription call.
     */
    private var job: Job? = null

    private val layoutInfo: StripeLayoutInfo = StripeLayoutInfo()

    private val units = ArrayList<ZmVideoStreamRenderUnit>()
    /**
     * Last page count reported. It starts at 0, so the callback fires only when a recomputed count
     * differs, and never for an empty stream list.
     */
    private var pageCount: Int = 0
    private var pageIndex: Int = MIN_PAGE_INDEX
    private var streams: List<VideoStreamID> = emptyList()
    private var pageCountCallback: (count: Int) -> Unit = {}

    override fun onReleaseDrawingUnits() {
        units.forEach {
            it.release()
        }

        // After this full cancel, later launches in updateSubscription start already cancelled, so
        // this view runs no further layout.
        scope.coroutineContext.cancel()
    }

    /**
     * Tiles are created lazily in updateUnits once the streams are known.
     */
    override fun onCreateDrawingUnits(left: Int, top: Int) {}

    override fun onUpdateDrawingUnits(width: Int, height: Int) {
        units.forEach {
            it.associatedSurfaceSizeChanged(width, height)
        }
    }

    override fun onRunDrawingUnits() {
        // Each run re-lays out, after the delay, with whatever pageIndex and streams are stored.
        updateSubscription()
    }

    override fun onStopDrawingUnits(stopLooping: Boolean) {
        // Pending layout is cancelled before the tiles stop, so a queued updateUnits cannot
        // restart them afterwards.
        scope.coroutineContext.cancelChildren()
        units.forEach {
            it.stopRunning(stopLooping)
        }
    }

    override fun onGLSurfaceSizeChanged(width: Int, height: Int) {
        super.onGLSurfaceSizeChanged(width, height)
        // Only re-lay out while running; otherwise the next onRunDrawingUnits does it.
        if (isRunning) {
            updateSubscription()
        }
    }

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        // Gives the same key unit whatever the group index and size.
        return KeyRenderUnit()
    }

    override fun onLifecycleOwnerStatusChanged(source: LifecycleOwner, state: LifecycleState) {
        when (state) {
            LifecycleState.ON_START -> {
                // Resumes with the last stored parameters, so paging continues across a stop and
                // start.
                start()
            }
            LifecycleState.ON_STOP -> {
                stop()
            }
            else -> {}
        }
    }

    private fun start() {
        startPaging(
            pageIndex = pageIndex,
            streams = streams,
            pageCountCallback = pageCountCallback
        )
    }

    private fun stop() {
        stopRunning()
    }

    fun startPaging(
        pageIndex: Int,
        streams: List<VideoStreamID>,
        pageCountCallback: (count: Int) -> Unit
    ) {
        LogHelper.info(
            LOG_TAG,
            "startRunning called, pageIndex=$pageIndex, streamSize=${streams.size}"
        )
        // Stored before startRunning because the run path reads them through updateSubscription.
        this.pageIndex = pageIndex
        this.streams = streams
        this.pageCountCallback = pageCountCallback
        startRunning()
    }

    fun updateParams(pageIndex: Int, streams: List<VideoStreamID>) {
        LogHelper.info(
            LOG_TAG,
            "updateParams called, pageIndex=$pageIndex, streamSize=${streams.size}"
        )
        this.pageIndex = pageIndex
        this.streams = streams
        // Re-lays out without calling startRunning and keeps the existing page-count callback.
        updateSubscription()
    }

    private fun updateSubscription() {
        scope.launch {
            // The previous inner job is cancelled before the new one is assigned, so at most one
            // delayed layout is pending.
            job?.cancel()

            job = launch {
                try {
                    LogHelper.info(LOG_TAG, "updateSubscription started, job=$job")

                    /**
                     * 短暂延迟后再更新布局
                     */
                    delay(SUBSCRIPTION_DELAY_MS)
                    updateLayout()
                    LogHelper.info(LOG_TAG, "updateSubscription finished, job=$job")
                } catch (e: CancellationException) {
                    LogHelper.info(LOG_TAG, "updateSubscription cancelled, job=$job")
                    // Rethrowing keeps the coroutine cancelled. Swallowing it would let this
                    // coroutine finish as if it had completed normally.
                    throw e
                }
            }
        }
    }

    private suspend fun updateLayout() {

        layoutInfo.viewWidth = mGLViewArea.width
        layoutInfo.viewHeight = mGLViewArea.height

        /**
         * 计算可用空间（减去左右各6像素）
         */
        val availableWidth = layoutInfo.viewWidth - 12
        // 12 equals UNIT_OFFSET on both sides.
        val availableHeight = layoutInfo.viewHeight - 12

        /**
         * 计算最佳单元尺寸
         * 首先按可用高度计算对应宽度（16:9）
         * 如果宽度超出限制，则按可用宽度计算高度
         */
        var unitWidth = availableWidth
        var unitHeight = availableHeight
        // Example: a 1080x300 view leaves 1068x288, and 288/9*16 = 512 fits in 1068, so tiles are
        // 512x288.
        val widthByHeight = (unitHeight / ASPECT_HEIGHT * ASPECT_WIDTH).toInt()

        // Example: a 400x1000 view leaves 388x988. 988/9*16 = 1756 exceeds 388, so the height
        // becomes 388/16*9 = 218 and the width stays 388.
        if (widthByHeight > unitWidth) {
            // 宽度超出限制，反过来计算
            unitHeight = (unitWidth / ASPECT_WIDTH * ASPECT_HEIGHT).toInt()
        } else {
            unitWidth = widthByHeight
        }

        /**
         * 检查最小尺寸限制
         */
        if (unitWidth < MIN_UNIT_WIDTH || unitHeight < MIN_UNIT_HEIGHT) {
            // Returns without touching the tiles. The view size in layoutInfo is already updated,
            // but tile size and positions keep their previous values.
            return
        }

        layoutInfo.unitWidth = unitWidth
        layoutInfo.unitHeight = unitHeight

        /**
         * 计算最大单元格数量（在可用宽度内）
         */
        val unitOffset = UNIT_OFFSET * 2
        // With the 1080 view and 512 tiles, (1080-12)/512 gives 2 slots.
        val maxUnitCount = (layoutInfo.viewWidth - unitOffset) / unitWidth
        if (maxUnitCount < 1) {
            return
        }

        // 获取当前页所有的视频流列表
        val pageStreams = getPageStreams(pageIndex, maxUnitCount)
        val streamCount = pageStreams.size
        // getPageStreams returns at most maxUnitCount streams, so this equals streamCount.
        val totalUnitCount = streamCount.coerceAtMost(maxUnitCount)
        if (totalUnitCount <= 0) {
            // Empty page: geometry is skipped and updateUnits idles every existing tile.
            updateUnits(pageStreams)
            return
        }

        layoutInfo.cols = totalUnitCount
        // Centers the row: (1080-(2*512+12))/2 = 22, and vertically (300-(288+12))/2 = 0.
        layoutInfo.startX = (layoutInfo.viewWidth - (unitWidth * totalUnitCount + unitOffset)) / 2
        layoutInfo.startY = (layoutInfo.viewHeight - (unitHeight + unitOffset)) / 2

        updateUnits(pageStreams)

        LogHelper.info(
            LOG_TAG,
            "updateLayout finished, layoutInfo=$layoutInfo, maxUnitCount=$maxUnitCount, streamCount=$streamCount"
        )
    }

    private fun getUnitBounds(position: Int): RenderUnitArea {
        // + UNIT_OFFSET 为边缘留出的间隙
        val x = layoutInfo.startX + UNIT_OFFSET + position * layoutInfo.unitWidth
        val y = layoutInfo.startY + UNIT_OFFSET
        val width = layoutInfo.unitWidth
        val height = layoutInfo.unitHeight
        return RenderUnitArea(x, y, width, height)
    }

    private fun getPageStreams(pageIndex: Int, unitCount: Int): List<VideoStreamID> {
        val totalSize = streams.size
        // Example: 5 streams with 2 slots give ceil(2.5) = 3 pages.
        val currentPageCount = ceil(totalSize / unitCount.toDouble()).toInt()
        if (currentPageCount != pageCount) {
            pageCount = currentPageCount
            pageCountCallback(pageCount)
        }

        // A negative page index is clamped to the first page.
        var finalStart = (pageIndex * unitCount)
            .let { if (it < 0) 0 else it }

        var finalEnd = finalStart + unitCount
        if (finalEnd > totalSize) {
            // 超出末尾时，起点向前回退，结束位置为totalSize
            finalStart = totalSize - unitCount
            finalEnd = totalSize
        }
        if (finalStart < 0) {
            // Fewer streams than slots: 1 stream with 2 slots gives 1-2 = -1, clamped to 0.
            finalStart = 0
        }
        // subList returns a view backed by the stored streams list.
        return streams.subList(finalStart, finalEnd)
    }

    /**
     * 1. 如果转接后流数量大于原先流数量，则创建新的流并映射，转接到新的流；
     * 2. 如果转接后流数量等于原先流数量，则重新映射
     * 3. 如果转接后流数量小于原先流数量，则停止多余的单元；
     *
     * 需要注意：从第三个单元开始，每个单元更新前增加延迟
     */
    private suspend fun updateUnits(streams: List<VideoStreamID>) {
        // Walks to the larger count, so every stream gets a tile and every surplus tile is idled.
        val maxCount = max(streams.size, units.size)
        for (index in 0..<maxCount) {
            when {
                index < streams.size && index < units.size -> {
                    // The first two tiles update without waiting.
                    if (index >= 2) {
                        delay(UPDATE_STEP_DELAY_MS)
                    }

                    val unit = units[index]
                    val stream = streams[index]

                    unit.updateRenderInfo(getUnitBounds(index))
                    // The tile's current stream is stopped before the new one is attached, even
                    // when the stream is unchanged.
                    unit.stopRunning(true)
                    unit.setBackgroundColor(UNIT_BACKGROUND_COLOR)
                    unit.startRunningWithStream(stream)
                }

                index >= streams.size && index < units.size -> {
                    val unit = units[index]

                    unit.stopRunning(true)
                    unit.setBackgroundColor(Color.TRANSPARENT)
                    // Idle tiles show no background and no rounded corners.
                    unit.setRoundCorner(0)
                }

                index >= units.size && index < streams.size -> {
                    if (index >= 2) {
                        delay(UPDATE_STEP_DELAY_MS)
                    }

                    val stream = streams[index]
                    // The id uses the slot index. Tiles are only appended, so the index equals the
                    // tile's position in units.
                    val unit = ZmVideoStreamRenderUnit(true).apply {
                        setId("Stripe_$index")
                        addExtension(SmartNameTagRenderUnitExtension())
                        addExtension(BorderRenderUnitExtension(SmartNameTagBorderStyle()))
                        addExtension(DefaultRenderUnitExtension())
                        addExtension(RtmpRenderUnitExtension())
                        addExtension(WatermarkRenderExtension(2))
                        addExtension(BottomRenderUnitExtensionGroup(
                            LabelRenderUnitExtension(
                                true,
                                true,
                                false,
                                true,
                                true
                            ),
                            NameTagRenderUnitExtension(),
                            RtmsRenderUnitExtension(
                                true,
                                false,
                                true
                            )
                        ))
                    }
                    // Appended while the loop climbs one index at a time, so its list position
                    // matches the getUnitBounds(index) it is given.
                    units.add(unit)
                    // Initialized with this view's group index and the current GL view size, which
                    // onUpdateDrawingUnits later keeps current.
                    unit.init(
                        this,
                        getUnitBounds(index),
                        mGroupIndex,
                        mGLViewArea.width,
                        mGLViewArea.height
                    )

                    unit.setBackgroundColor(UNIT_BACKGROUND_COLOR)
                    unit.startRunningWithStream(stream)
                }
            }
        }
    }

}
