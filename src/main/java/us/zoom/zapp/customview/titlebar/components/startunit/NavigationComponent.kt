/*
 * Start-unit title-bar component that accepts only StartUnitStyle info. When a new style is
 * applied to its view, it logs the call and, only while TalkBack is on, makes the back and close
 * buttons focusable in touch mode.
 */
package us.zoom.zapp.customview.titlebar.components.startunit

import android.view.View
import android.view.ViewGroup
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.TitleBarActionCallback
import us.zoom.zapp.customview.titlebar.components.base.BaseUnitComponent
import us.zoom.zapp.customview.titlebar.components.base.TitleBarComponentInfo

internal class NavigationComponent(actionDispatcher: TitleBarActionCallback) :
    BaseUnitComponent(actionDispatcher) {

    companion object {
        private const val TAG: String = "ZmZappNavigationComponent"
    }

    override fun isValidState(info: TitleBarComponentInfo): Boolean {
        return info is StartUnitStyle
    }

    override fun onChangeNewStyle(view: View, viewGroup: ViewGroup, info: TitleBarComponentInfo) {
        LogHelper.e(TAG, "ZmZappNavigationComponent onChangeNewStyle.")
        // A button absent from the current view makes findViewById return null, and the safe call
        // then skips it.
        if (AccessibilityUtils.isTalkBackEnabled(view.context)) {
            view.findViewById<View>(R.id.zm_zapp_back_button)?.isFocusableInTouchMode = true
            view.findViewById<View>(R.id.zm_zapp_close_button)?.isFocusableInTouchMode = true
        }
    }
}
