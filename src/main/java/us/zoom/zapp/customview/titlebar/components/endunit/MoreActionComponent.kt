/*
 * End-slot component that accepts only EndUnit states; after the base class inflates the layout,
 * it has MoreActionEndInfo set which buttons are visible.
 */
package us.zoom.zapp.customview.titlebar.components.endunit

import android.view.View
import android.view.ViewGroup
import us.zoom.core.helper.LogHelper
import us.zoom.zapp.customview.titlebar.action.TitleBarActionCallback
import us.zoom.zapp.customview.titlebar.components.base.BaseUnitComponent
import us.zoom.zapp.customview.titlebar.components.base.TitleBarComponentInfo

internal class MoreActionComponent(actionDispatcher: TitleBarActionCallback) :
    BaseUnitComponent(actionDispatcher) {

    companion object {
        private const val TAG = "ZappMoreActionComponent"
    }

    override fun isValidState(state: TitleBarComponentInfo): Boolean {
        // Any other state makes bind and update log an error and leave the container as it was.
        return state is EndUnit
    }

    override fun onChangeNewStyle(view: View, container: ViewGroup, state: TitleBarComponentInfo) {
        // An EndUnit subtype not listed here gets only the log line.
        when (state) {
            is EndUnit.MoreActionEndInfo -> state.bindView(view)
        }
        LogHelper.info(TAG, "$TAG onChangeNewStyle.")
    }

}
