package us.zoom.zapp.customview.actionsheet

import android.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.zapp.customview.actionsheet.view.ZappBottomMutiOperationActionSheet
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.fragment.ZappFragmentHost

/**
 * Shows the app page's action sheet as its view model says: a menu in the bottom action sheet, an
 * app list as a list of the apps (the shown one checked); picking an entry hands it to the view
 * model, closing the list dismisses it there.
 */
class ZappActionSheetComponent(private val host: ZappFragmentHost) {

    private var appListDialog: AlertDialog? = null

    /** The sheet shown last: collecting again (the page started again) does not show it twice. */
    private var shownState: ZappActionSheetViewModel.SheetState? = null

    fun init() {
        val fragment = host.fragment()
        val appInst = host.getZappAppInst()
        val viewModel = ZappActionSheetViewModel.obtain(appInst)
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sheetState.collect { state ->
                    if (state != null && state === shownState) {
                        return@collect
                    }
                    shownState = state
                    dismissAppList()
                    val fragmentManager = fragment.childFragmentManager
                    if (state == null || state.items.isEmpty()) {
                        ZappBottomMutiOperationActionSheet.dismissSheet(fragmentManager)
                        return@collect
                    }
                    if (!state.isAppList) {
                        ZappBottomMutiOperationActionSheet.showSheet(fragmentManager, appInst)
                        return@collect
                    }
                    val context = fragment.context ?: return@collect
                    val styles = viewModel.getItemStyleList()
                    val titles = styles.map { it.getTitle(context) }.toTypedArray()
                    val checked = styles.indexOfFirst { it.isSelected() }
                    appListDialog = AlertDialog.Builder(context)
                        .setSingleChoiceItems(titles, checked) { dialog, which ->
                            dialog.dismiss()
                            viewModel.onActionClicked(styles[which].getActionItem())
                        }
                        .setOnDismissListener { viewModel.dismiss() }
                        .show()
                }
            }
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismissAppList()
            }
        })
    }

    private fun dismissAppList() {
        appListDialog?.setOnDismissListener(null)
        appListDialog?.dismiss()
        appListDialog = null
    }
}
