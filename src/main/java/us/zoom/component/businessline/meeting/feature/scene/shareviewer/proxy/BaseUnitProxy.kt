/*
 * Wraps one lazily created render unit of type T behind the render provider interface, building it
 * on the first createRenderUnit call and reusing it afterwards. Subclasses supply how the unit is
 * built, how it is initialised against a view and how it is started with a stream. The base class
 * handles layout updates and source-id mapping, and remembers the last surface size so only real
 * changes are reported to the unit. applyLayout, updateUnit and stopRunning do nothing until a
 * unit exists, and applyLayout also logs an error. release drops the unit and the cached size, so
 * the next createRenderUnit builds a fresh unit.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import android.content.Context
import android.view.View
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.provider.RenderProvider.RenderUnitBase

abstract class BaseUnitProxy<T : ZmBaseRenderUnit> : RenderUnitBase {

    companion object {
        private const val TAG = "ZmBaseUnitProxy"
        /**
         * Sentinel accepted by updateUnit: it starts the unit with source id 0 and extra id 0,
         * whatever the conf inst type.
         */
        const val UNSET_SOURCE_ID = -2L
    }

    /**
     * The single unit owned by this proxy; null before the first createRenderUnit and after
     * release, and subclasses read it to forward their own calls.
     */
    var renderUnit: T? = null

    /**
     * Last surface size pushed to the unit. Pair compares structurally, so an equal width and
     * height counts as unchanged.
     */
    private var surfaceSize: Pair<Int, Int>? = null

    abstract fun createRenderUnit(
        instType: Int, groupIndex: Int,
        zIndex: Int,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    ): T

    abstract fun initRenderUnit(
        target: Any?, renderUnit: T, instType: Int, groupIndex: Int,
        zIndex: Int,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    )

    abstract fun startRenderUnit(
        renderUnit: T, instType: Int,
        sourceId: Long,
        extraId: Long
    )

    /**
     * Hook run on creation and after each layout, but only when the unit's view has a context; the
     * default does nothing.
     */
    open fun onUnitContextAttached(
        unit: T,
        context: Context,
        isBgTransparent: Boolean
    ) { }

    /**
     * Surface size goes first, then the unit area, then the hook. Example: with (1080,1920)
     * stored, a new (1080,1920) skips associatedSurfaceSizeChanged, while (1920,1080) calls it and
     * replaces the stored value.
     */
    private fun applyRenderUnit(
        unit: T,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>,
        isBgTransparent: Boolean
    ) {
        LogHelper.d(TAG, "[updateRenderUnit]: unit:${unit}")
        if (surfaceSize != this.surfaceSize) {
            unit.associatedSurfaceSizeChanged(surfaceSize.first, surfaceSize.second)
            this.surfaceSize = surfaceSize
        }
        unit.updateRenderInfo(
            RenderUnitArea(
                position.first, position.second,
                unitSize.first, unitSize.second
            )
        )
        unit.attachedView?.let { view ->
            view.context?.let { context ->
                onUnitContextAttached(unit, context, isBgTransparent)
            }
        }
    }

    /**
     * When a unit already exists, only the layout is updated, and view, instType, groupIndex and
     * zIndex are ignored. Otherwise the unit is built, initialised with the view, given the hook
     * and cached.
     */
    override fun createRenderUnit(
        view: View?,
        instType: Int,
        groupIndex: Int,
        zIndex: Int,
        isBgTransparent: Boolean,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    ): ZmBaseRenderUnit {
        LogHelper.i(
            TAG, "[createOrUpdateRenderUnit]: " +
                    "groupIndex:$groupIndex, zIndex:$zIndex, unitSize:$unitSize, isBgTransparent$isBgTransparent"
        )
        var unit = renderUnit
        if (unit != null) {
            applyRenderUnit(
                unit, surfaceSize, unitSize, position, isBgTransparent
            )
        } else {
            unit = createRenderUnit(
                instType, groupIndex, zIndex, surfaceSize, unitSize, position
            )
            initRenderUnit(
                view, unit, instType, groupIndex, zIndex, surfaceSize, unitSize, position
            )
            view?.let {
                it.context?.let { context ->
                    onUnitContextAttached(
                        unit, context, isBgTransparent
                    )
                }
            }
            // Storing the size here stops a following applyLayout with the same size from
            // reporting it again.
            this.surfaceSize = surfaceSize
            renderUnit = unit
        }
        return unit
    }

    override fun applyLayout(
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>,
        isBgTransparent: Boolean
    ) {
        LogHelper.d(TAG, "[updateRenderUnit]")
        renderUnit?.also { unit ->
            applyRenderUnit(unit, surfaceSize, unitSize, position, isBgTransparent)
        } ?: LogHelper.e(TAG, "[updateRenderUnit] no valid unit")
    }

    /**
     * Chooses the ids passed to startRenderUnit. Example: sourceId -2 gives (0, 0). Type 1, source
     * 5 and convert true give (getShareStreamId result, 5). Convert false gives (5, 0). Source 0
     * or type 0 starts nothing.
     */
    override fun updateUnit(confInstType: Int, sourceId: Long, convertSourceId: Boolean) {
        LogHelper.d(
            TAG,
            "[startRunning] confInstType:$confInstType, sourceId:$sourceId"
        )
        renderUnit?.also { unit ->
            // UNSET_SOURCE_ID starts without a source; any other id needs a valid conf inst type and a positive id
            if (sourceId == UNSET_SOURCE_ID || (confInstType > 0 && sourceId > 0)) {
                val shareSourceId: Long = if (sourceId == UNSET_SOURCE_ID) {
                    0L
                } else {
                    if (convertSourceId) {
                        ZmShareUtils.INSTANCE.getShareStreamId(
                            ConfInstBundles.createConfInst(confInstType), sourceId
                        )
                    } else {
                        sourceId
                    }
                }
                startRenderUnit(
                    unit, confInstType, shareSourceId,
                    if (sourceId != UNSET_SOURCE_ID && convertSourceId) sourceId else 0L
                )
            }
        }
    }

    /**
     * The unit is stopped with its render cleared before it is released. Both fields are then
     * reset, so later calls do nothing until a new unit is created.
     */
    override fun release() {
        LogHelper.i(TAG, "[release]")
        renderUnit?.also {
            it.stopRunning(true)
            it.release()
        }
        renderUnit = null
        surfaceSize = null
    }

    override fun stopRunning(clearRender: Boolean) {
        LogHelper.i(TAG, "[stopRunning] clearRender$clearRender")
        renderUnit?.stopRunning(clearRender)
    }
}
