package us.zoom.zapp.customview.dialog.data

/**
 * The dialog a ZappDialogListeners callback gets, so the callback can close it.
 */
interface IZappDialog {
    fun dismiss()
}
