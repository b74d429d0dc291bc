/*
 * Closed set of start-unit styles, each pairing a layout resource with one title-bar action bound
 * to a button id. The three back variants differ only in layout and take the action to run, which
 * defaults to Close. CloseStyle is a shared singleton whose action is fixed to Close.
 */
package us.zoom.zapp.customview.titlebar.components.startunit

import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.ActionHandler
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.customview.titlebar.components.base.BaseTitleBarComponent
import us.zoom.zapp.customview.titlebar.components.base.TitleBarComponentInfo

sealed class StartUnitStyle private constructor(normalLayoutId: Int, actionList: List<TitleBarAction>) :
    BaseTitleBarComponent(normalLayoutId, actionList) {

    /**
     * Info of any other type is rejected before the base comparison runs, so a start style never
     * matches another unit's info.
     */
    override fun matches(info: TitleBarComponentInfo?): Boolean {
        return if (info is StartUnitStyle) {
            super.matches(info)
        } else false
    }

    // 左上角导航样式
    class BackStyleNavigation(val action: ActionHandler = ActionHandler.Close) : StartUnitStyle(
        R.layout.zm_zapp_back_style_navigation_view,
        listOf(TitleBarAction(R.id.zm_zapp_back_button, action))
    )

    object CloseStyle : StartUnitStyle(
        R.layout.zm_zapp_close_style_navigation_view,
        listOf(TitleBarAction(R.id.zm_zapp_close_button, ActionHandler.Close))
    )

    // 左上角导航样式
    class BackStyle(val action: ActionHandler = ActionHandler.Close) : StartUnitStyle(
        R.layout.zm_zapp_back_style_navigation_dark_view,
        listOf(TitleBarAction(R.id.zm_zapp_back_button, action))
    )

    // 左上角导航样式
    class BackStyleNavigationBar(val action: ActionHandler = ActionHandler.Close) : StartUnitStyle(
        R.layout.zm_zapp_back_style_navigation_dark_view_4_navigation_bar,
        listOf(TitleBarAction(R.id.zm_zapp_back_button, action))
    )
}
