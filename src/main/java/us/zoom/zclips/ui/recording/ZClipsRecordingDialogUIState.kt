/*
 * Immutable snapshot of which recording dialogs are visible (finish, restart, cancel,
 * skip-uploading, upload-fail and general error), plus whether the general-error dialog allows
 * retry and the message it shows. Every flag defaults to false and is read through its matching
 * property.
 */
package us.zoom.zclips.ui.recording

public data class ZClipsRecordingDialogUIState(
    private val showFinishDialog: Boolean = false,
    private val showRestartDialog: Boolean = false,
    private val showCancelDialog: Boolean = false,
    private val showSkipUploadingDialog: Boolean = false,
    private val showUploadFailDialog: Boolean = false,
    private val showGeneralErrorDialog: Boolean = false,
    private val canGeneralErrorDialogRetry: Boolean = false,
    private val generalErrorDialogMessage: String = ""
) {
    val isCancelDialogVisible: Boolean
        get() = this.showCancelDialog

    val isFinishDialogVisible: Boolean
        get() = this.showFinishDialog

    val isGeneralErrorDialogVisible: Boolean
        get() = this.showGeneralErrorDialog

    /**
     * Nothing in this class ties the retry flag to the general-error dialog being visible; callers
     * must set both together.
     */
    val isGeneralErrorRetryAllowed: Boolean
        get() = this.canGeneralErrorDialogRetry

    val generalErrorMessage: String
        get() = this.generalErrorDialogMessage

    val isRestartDialogVisible: Boolean
        get() = this.showRestartDialog

    val isSkipUploadingDialogVisible: Boolean
        get() = this.showSkipUploadingDialog

    val isUploadFailDialogVisible: Boolean
        get() = this.showUploadFailDialog
}
