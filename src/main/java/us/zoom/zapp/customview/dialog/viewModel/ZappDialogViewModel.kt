package us.zoom.zapp.customview.dialog.viewModel

import androidx.lifecycle.ViewModel
import us.zoom.zapp.customview.dialog.data.ZappDialogListeners

/**
 * Keeps a ZappDialog's click and cancel callbacks in the activity's scope, since they can't go into
 * the dialog's arguments; a dialog made again after recreation reads them back from here.
 */
class ZappDialogViewModel : ViewModel() {
    var listeners: ZappDialogListeners? = null
}
