package us.zoom.zapp.customview.titlebar.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.aicplus.pt.mgr.PtManager
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.ActionHandler
import us.zoom.zapp.customview.titlebar.components.centerunit.CenterUnit
import us.zoom.zapp.customview.titlebar.components.endunit.EndUnit
import us.zoom.zapp.customview.titlebar.components.startunit.StartUnitStyle
import us.zoom.zapp.data.ZappPageInfo
import us.zoom.zapp.data.ZappPageType
import us.zoom.zapp.customview.titlebar.style.TitleBarStyle

/**
 * A Zoom Apps page's title bar: the style it shows (the page's title bar component draws it) and
 * the taps on its buttons (the page's components handle them).
 */
class ZappTitleBarViewModel : ViewModel() {

    private val _stateFlow = MutableStateFlow<TitleBarStyle?>(null)

    private val _actionFlow = MutableSharedFlow<ActionHandler>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val actionFlow: SharedFlow<ActionHandler> = _actionFlow

    fun getStateFlow(): StateFlow<TitleBarStyle?> = _stateFlow

    fun setStyle(style: TitleBarStyle) {
        _stateFlow.value = style
    }

    fun onAction(action: ActionHandler) {
        _actionFlow.tryEmit(action)
    }

    /** Draws the bar again with the AI Companion button as its settings are now. */
    fun refreshTitleBar() {
        val style = _stateFlow.value ?: return
        val endUnit = style.endUnitStyleState as? EndUnit.MoreActionEndInfo ?: return
        val isDark = endUnit.getViewId() == R.layout.zm_zapp_multi_operation_style_more_action_dark_view
        val actionSet = endUnit.getActionSet()
        _stateFlow.value = style.copy(
            endUnitStyleState = EndUnit.MoreActionEndInfo(
                actionSet.copyWith(PtManager.getInstance().isEnabled(), actionSet.isSendIconVisible(),
                    actionSet.isMoreIconVisible()),
                isDark
            )
        )
    }

    /** Shows the page's app in the middle of the bar (the launcher's page shows the apps title). */
    fun updateTitleBar(pageInfo: ZappPageInfo, isDark: Boolean) {
        val style = _stateFlow.value ?: return
        val appInfo = pageInfo.appInfo
        val center = if (pageInfo.pageType == ZappPageType.PTLauncher || appInfo == null) {
            CenterUnit.TextCenterInfo(R.string.zm_zapps, isDark)
        } else {
            CenterUnit.AppCenterInfo(appInfo.appName ?: "", "", isDark)
        }
        _stateFlow.value = style.copy(centerUnitStyleState = center)
    }

    /** The client's launcher page: back closes the page, the middle shows the apps title. */
    fun applyPTLauncherStyle() {
        val style = _stateFlow.value ?: return
        _stateFlow.value = style.copy(
            startUnitStyleState = StartUnitStyle.BackStyle(action = ActionHandler.Close),
            centerUnitStyleState = CenterUnit.TextCenterInfo(R.string.zm_zapps, true)
        )
    }
}
