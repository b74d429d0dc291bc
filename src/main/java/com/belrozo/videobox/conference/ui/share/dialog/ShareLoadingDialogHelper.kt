package com.belrozo.videobox.conference.ui.share.dialog

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.videomeetings.R

class ShareLoadingDialogHelper {
    companion object {
        private const val TAG = "ShareLoadingDialogHelper"

        private fun onDismissed(helper: ShareLoadingDialogHelper, dialogInterface: DialogInterface) {
            LogHelper.info(TAG, "[OnDismissed]")
            helper.loadingDialog = null
        }

        private fun onCanceled(helper: ShareLoadingDialogHelper, dialogInterface: DialogInterface) {
            LogHelper.info(TAG, "[OnCanceled]")
            SharePresenterMgrFacade.INSTANCE.getDi().commandUseCase.cancelShareOutProcessingJob()
            helper.loadingDialog = null
        }
    }

    private var loadingDialog: ProgressDialog? = null

    /**
     * Replacing a visible dialog goes through cancel, so its onCanceled runs and calls cancelShareOutProcessingJob
     * before the new one is shown.
     */
    fun show(context: Context) {
        LogHelper.info(TAG, "[createNewOneToShow]")
        loadingDialog?.takeIf { it.isShowing }?.cancel()
        ProgressDialog(context).apply {
            isIndeterminate = true
            setMessage(context.getString(R.string.zm_msg_loading))
            // Cancelable, so backing out calls onCanceled and skips the share.
            setCancelable(true)
            setOnCancelListener { onCanceled(this@ShareLoadingDialogHelper, it) }
            setOnDismissListener { onDismissed(this@ShareLoadingDialogHelper, it) }
            loadingDialog = this
        }.show()
    }

    /**
     * Uses dismiss, not cancel, so a programmatic close never calls cancelShareOutProcessingJob. Calling it with no
     * dialog is a no-op.
     */
    fun dismiss() {
        val dialog = loadingDialog ?: return
        LogHelper.info(TAG, "[dismissShareLoadingDialog]")
        dialog.dismiss()
        loadingDialog = null
    }
}
