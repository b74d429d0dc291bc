/*
 * Center-slot component that accepts only CenterUnit states; after the base class inflates the
 * layout, it lets the concrete state fill its text or its app title and icon into the view.
 */
package us.zoom.zapp.customview.titlebar.components.centerunit

import android.view.View
import android.view.ViewGroup
import us.zoom.core.helper.LogHelper
import us.zoom.zapp.customview.titlebar.action.TitleBarActionCallback
import us.zoom.zapp.customview.titlebar.components.base.BaseUnitComponent
import us.zoom.zapp.customview.titlebar.components.base.TitleBarComponentInfo

internal class CenterInfoComponent(actionDispatcher: TitleBarActionCallback) :
    BaseUnitComponent(actionDispatcher) {

    companion object {
        private const val TAG = "ZappCenterInfoComponent"
    }

    override fun isValidState(state: TitleBarComponentInfo): Boolean {
        // Any other state makes bind and update log an error and leave the container untouched.
        return state is CenterUnit
    }

    override fun onChangeNewStyle(view: View, container: ViewGroup, state: TitleBarComponentInfo) {
        // Used as a statement, so a CenterUnit subtype not listed here gets only the log line.
        when(state) {
            is CenterUnit.TextCenterInfo -> state.bindView(view)
            is CenterUnit.AppCenterInfo -> state.bindView(view)
        }
        LogHelper.info(TAG, "$TAG onChangeNewStyle.")
    }
}
