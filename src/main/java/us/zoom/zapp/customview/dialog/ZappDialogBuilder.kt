package us.zoom.zapp.customview.dialog

import android.view.View
import androidx.annotation.StringRes
import us.zoom.zapp.customview.dialog.data.IZappDialog
import us.zoom.zapp.customview.dialog.data.ZappDialogListeners
import us.zoom.zapp.customview.dialog.data.ZappDialogParams

/**
 * What ZappDialog.show's configure block sets: the texts (a literal text wins over a resource id),
 * whether a button click closes the dialog, whether a tap outside cancels it, and the callbacks.
 */
class ZappDialogBuilder {
    var autoDismissOnNegativeButtonClick: Boolean = true
    var autoDismissOnPositiveButtonClick: Boolean = true
    var canceledOnTouchOutside: Boolean? = null

    var firstLevelContentText: String? = null
    @StringRes
    var firstLevelContentTextResId: Int? = null

    var secondLevelContentText: String? = null
    @StringRes
    var secondLevelContentTextResId: Int? = null

    var negativeButtonText: String? = null
    @StringRes
    var negativeButtonTextResId: Int? = null

    var positiveButtonText: String? = null
    @StringRes
    var positiveButtonTextResId: Int? = null

    var negativeButtonClickListener: ((dialog: IZappDialog, view: View) -> Unit)? = null
    var positiveButtonClickListener: ((dialog: IZappDialog, view: View) -> Unit)? = null
    var cancelEventListener: ((dialog: IZappDialog) -> Unit)? = null

    fun buildParams(): ZappDialogParams = ZappDialogParams(
        autoDismissOnNegativeButtonClick,
        autoDismissOnPositiveButtonClick,
        canceledOnTouchOutside,
        firstLevelContentText,
        firstLevelContentTextResId,
        secondLevelContentText,
        secondLevelContentTextResId,
        negativeButtonText,
        negativeButtonTextResId,
        positiveButtonText,
        positiveButtonTextResId
    )

    fun buildListeners(): ZappDialogListeners = ZappDialogListeners(
        negativeButtonClickListener,
        positiveButtonClickListener,
        cancelEventListener
    )
}
