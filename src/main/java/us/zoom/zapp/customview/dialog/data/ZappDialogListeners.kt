/*
 * Holds the optional callbacks for a dialog's negative and positive button clicks and its cancel
 * event.
 */
package us.zoom.zapp.customview.dialog.data

import android.view.View

data class ZappDialogListeners(
    var negativeButtonClickListener: ((dialog: IZappDialog, view: View) -> Unit)? = null,
    var positiveButtonClickListener: ((dialog: IZappDialog, view: View) -> Unit)? = null,
    var cancelEventListener: ((dialog: IZappDialog) -> Unit)? = null)
