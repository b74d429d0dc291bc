/*
 * Keeps the current TemplateProvider used for rendering, and checks whether a group of render
 * units has been released. checkGroupReleased asks the shared RenderUnitManager how many units
 * remain in the group.
 */
package us.zoom.presentmode.viewer.datasource

import android.widget.Toast
import us.zoom.common.render.units.RenderUnitManager
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.provider.TemplateProvider
import us.zoom.uicommon.widget.ToastUtils

class RenderDataSource {
    companion object {
        private const val TAG = "RenderDataSource"
    }

    private var _renderProvider: TemplateProvider? = null
    var renderProvider: TemplateProvider?
        get() = _renderProvider
        set(value) {
            this._renderProvider = value
        }

    /**
     * Check ZmRenderUnit in group release
     */
    fun checkGroupReleased(groupId: Int) {
        val remainUnits = RenderUnitManager.getInstance().getUnitCntInGroup(groupId)
        // A count of zero or below passes silently; any leftover unit both logs the message and
        // shows it as a long toast.
        if (remainUnits > 0) {
            val msg = "Caution! There are $remainUnits ZmRenderUnits in group $groupId that " +
                "not released! Please check logs."
            LogHelper.warn(TAG, msg)
            ToastUtils.show(msg, Toast.LENGTH_LONG)
        }
    }

    fun clear() {
        LogHelper.e(TAG, "[onClear]")
        renderProvider = null
    }

}
