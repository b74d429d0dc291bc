/*
 * Wraps a DestAreaRenderUnit so that every call reaches the wrapped unit first. After applyLayout,
 * updateUnit and release, the listener is told onUnitUpdated, onStarted and onReleased.
 * changeDestArea, createRenderUnit and stopRunning pass straight through and notify nobody.
 */
package us.zoom.presentmode.viewer.render.provider.interceptor

import android.view.View
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.provider.RenderProvider.DestAreaRenderUnit

/**
 * Forwards all calls to [delegate] and notifies [listener] after the unit is updated, started or released.
 */
class ShareContentUnitCombineInterceptor private constructor(
    private val delegate: DestAreaRenderUnit,
    private var listener: ShareContentInterceptorListener?
) : DestAreaRenderUnit {

    /**
     * The constructor is private, so create is the only shown way to build the wrapper. The
     * listener starts non-null, but the field is nullable so that release can drop it.
     */
    companion object {
        private const val TAG = "ShareContentUnitCombineInterceptor"

        fun create(
            delegate: DestAreaRenderUnit,
            listener: ShareContentInterceptorListener
        ): ShareContentUnitCombineInterceptor {
            return ShareContentUnitCombineInterceptor(
                delegate,
                listener
            )
        }
    }

    override fun applyLayout(
        size: Pair<Int, Int>,
        position: Pair<Int, Int>,
        scale: Pair<Int, Int>,
        refresh: Boolean
    ) {
        LogHelper.e(TAG, "[updateRenderUnit]")
        delegate.applyLayout(size, position, scale, refresh)
        listener?.onUnitUpdated()
    }

    override fun changeDestArea(left: Int, top: Int, right: Int, bottom: Int) {
        delegate.changeDestArea(left, top, right, bottom)
    }

    override fun createRenderUnit(
        view: View?,
        groupIndex: Int,
        width: Int,
        height: Int,
        isPreview: Boolean,
        size: Pair<Int, Int>,
        scale: Pair<Int, Int>,
        position: Pair<Int, Int>
    ): ZmBaseRenderUnit {
        return delegate.createRenderUnit(view, groupIndex, width, height, isPreview, size, scale, position)
    }

    /**
     * The listener hears onReleased only after the delegate has released. It is then cleared, so
     * any later release, applyLayout or updateUnit still reaches the delegate but notifies nobody.
     */
    override fun release() {
        LogHelper.e(TAG, "[release]")
        delegate.release()
        listener?.onReleased()
        listener = null
    }

    override fun stopRunning(clearRender: Boolean) {
        delegate.stopRunning(clearRender)
    }

    /**
     * The log tag says startRunning for this call. onStarted fires only after the delegate's
     * updateUnit returns.
     */
    override fun updateUnit(confInstType: Int, userId: Long, force: Boolean) {
        LogHelper.e(TAG, "[startRunning]")
        delegate.updateUnit(confInstType, userId, force)
        listener?.onStarted()
    }
}
