package us.zoom.zapp.customview.actionsheet.viewmodel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.zapp.customview.actionsheet.style.ActionSheetStyle
import us.zoom.zapp.customview.actionsheet.style.ActionSheetStyleItem
import us.zoom.zapp.customview.actionsheet.style.ActionStyleSwitcher
import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem
import us.zoom.zapp.data.ZappAppInst
import java.util.EnumMap

/**
 * The action sheet of an instance's app page: the entries it shows (a menu of actions or a list of
 * apps; null when closed) and the entry the user picked.
 */
class ZappActionSheetViewModel private constructor(val appInst: ZappAppInst) {

    /** What the sheet shows: its entries, and whether they are apps (a list) or actions (a menu). */
    data class SheetState(val items: List<TitleBarActionItem>, val isAppList: Boolean)

    companion object {
        private val instances = EnumMap<ZappAppInst, ZappActionSheetViewModel>(ZappAppInst::class.java)

        @JvmStatic
        fun obtain(appInst: ZappAppInst): ZappActionSheetViewModel = synchronized(instances) {
            instances.getOrPut(appInst) { ZappActionSheetViewModel(appInst) }
        }
    }

    private val _sheetState = MutableStateFlow<SheetState?>(null)
    val sheetState: StateFlow<SheetState?> = _sheetState

    private val _actionFlow = MutableSharedFlow<TitleBarActionItem>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val actionFlow: SharedFlow<TitleBarActionItem> = _actionFlow

    /** The menu's entries as the sheet draws them; empty while no menu is shown. */
    fun getActionStyleList(): List<ActionSheetStyle> {
        val state = _sheetState.value ?: return emptyList()
        return if (state.isAppList) emptyList() else ActionStyleSwitcher().toStyles(state.items)
    }

    /** The app list's entries as the sheet draws them; empty while no app list is shown. */
    fun getItemStyleList(): List<ActionSheetStyleItem> {
        val state = _sheetState.value ?: return emptyList()
        return if (state.isAppList) ActionStyleSwitcher().toItemStyles(state.items) else emptyList()
    }

    fun showActionList(actions: List<TitleBarActionItem>) {
        _sheetState.value = SheetState(actions, false)
    }

    fun showAppList(apps: List<TitleBarActionItem>) {
        _sheetState.value = SheetState(apps, true)
    }

    fun dismiss() {
        _sheetState.value = null
    }

    /** The user picked an entry: the sheet closes and the page handles the entry. */
    fun onActionClicked(item: TitleBarActionItem) {
        dismiss()
        _actionFlow.tryEmit(item)
    }
}
