/*
 * A voicemail detail view that is shown inside a bottom sheet and drives playback and the
 * call-back, delete, mark-read and item-menu actions for one bound CallHistoryActionRequest. The
 * companion's showVoicemailSheet creates the sheet, hands it to the view, binds the request and
 * shows the sheet. bindView then seeks and may start playback after a short delay. A successful
 * delete, whether from the confirm dialog, cloud PBX mode or the context menu's dismiss callback,
 * closes that sheet.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.extension.ContextUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest
import us.zoom.zphone.zpbx.ui.coverview.ExpandPhase
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView

class PBXVoicemailChatCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PBXVoicemailContentView(context, attrs) {

    /**
     * When this menu's dismiss callback fires, the request currently bound as pbxCallHistory is
     * deleted.
     */
    private val chatHelper = VoicemailContextMenu(context)
    /**
     * Set only by showVoicemailSheet; on views built any other way it stays null, so a delete
     * closes nothing.
     */
    private var bottomSheetDialog: ZMPrismBottomSheetDialog? = null

    init {
        chatHelper.setDismissCallback {
            pbxCallHistory?.also { deleteVoicemail(it) }
        }
    }

    /**
     * A null or empty id only logs; the sheet is dismissed only when the manager reports success.
     */
    private fun deleteVoicemail(request: CallHistoryActionRequest) {
        request.voicemailId?.takeIf { it.isNotEmpty() }?.also {
            val ret = CallHistoryManager.getInstance().deleteVoiceMails(listOf(it))
            LogHelper.e(TAG, "[deleteVoicemail] result: %s", ret)
            if (ret) {
                bottomSheetDialog?.dismiss()
            }
        } ?: LogHelper.e(TAG, "[deleteVoicemail] voicemail id is null.")
    }

    private fun resetChatView() {
        chatHelper.dismiss()
    }

    /**
     * Playback is prepared only when nothing is playing and media is prepared or the file already
     * exists; a seekPosition of 0 skips the seek.
     */
    override fun bindView(info: CallHistoryActionRequest, isMediaPrepared: Boolean) {
        super.bindView(info, isMediaPrepared)
        mediaHelper?.also {
            if (!it.isMediaPlaying &&
                (it.isMediaPrepared || info.mediaFile?.isFileExist == true)
            ) {
                if (info.seekPosition != 0) {
                    it.seekTo(info.seekPosition)
                }
                if (info.autoPlay) {
                    it.isAutoPlay = true
                    postDelayed({ startPlay() }, DELAY_MS)
                    // Returning here prevents the download branch below from posting a second
                    // delayed startPlay, so one bind posts at most one start.
                    return
                }
            }
            // A requested download whose local file now exists also starts after DELAY_MS (300
            // ms).
            if (info.isDownloadRequested && info.hasLocalFile()) {
                postDelayed({ startPlay() }, DELAY_MS)
            }
        }
    }

    /**
     * Nothing happens unless the context resolves to a ZMActivity.
     */
    override fun callVoicemailBack(info: CallHistoryActionRequest) {
        (ContextUtils.findActivity(context) as? ZMActivity)?.also {
            val call = CmmSIPCallManager.getInstance().createCallInfo(
                info.callId,
                info.phoneNumber,
                info.displayName
            )
            CmmSIPCallManager.getInstance().callPeerFromActivity(it, call)
        }
    }

    override fun confirmDelete(info: CallHistoryActionRequest) {
        // With cloud PBX enabled the voicemail is deleted immediately, without the confirmation
        // dialog.
        if (PhoneConfig.isCloudPbxEnabled()) {
            deleteVoicemail(info)
            return
        }

        val context = context ?: return
        ConfirmAlertDialog.show(
            context,
            context.getString(
                R.string.zm_pbx_trash_title_delete_voice_mail_232709
            ),
            context.getString(R.string.zm_sip_msg_delete_voicemail_169819),
            context.getString(R.string.zm_btn_delete),
            context.getString(R.string.zm_btn_cancel),
            object : OnDialogButtonClickListener {
                override fun onPositiveClick() {
                    deleteVoicemail(info)
                }
            })
    }

    override fun markAsRead(info: CallHistoryActionRequest) {
        if (info.voicemailId.isNullOrEmpty()) {
            LogHelper.e(TAG, "[markVoiceMailAsRead] voicemail id is null.")
            return
        }
        CallHistoryManager.getInstance().markCallHistoryRead(info.voicemailId, false)
    }

    override fun showItem(info: CallHistoryActionRequest) {
        chatHelper.show(info)
    }

    override fun setDynamicHeight(phase: ExpandPhase) {
        // Nothing to do
    }

    /**
     * Dismisses the context menu so it does not stay open after the view is detached.
     */
    override fun onDetach(isLandScape: Boolean) {
        super.onDetach(isLandScape)
        resetChatView()
    }

    override fun showPiiError(message: String?) {
        // The message text only gates the dialog; a fixed string resource is shown instead of it.
        if (!message.isNullOrEmpty()) {
            PrismDialogBuilder(context)
                .setMessage(R.string.zm_sip_voicemail_PII_failed_566183)
                .setPositiveButton(R.string.zm_lbl_confirm, null)
                .show()
        }
    }

    companion object {
        private const val TAG = "PBXVoicemailChatCoverView"

        private const val DELAY_MS = 300L

        /**
         * Returns silently when the context or request is null.
         */
        @JvmStatic
        fun showVoicemailSheet(
            context: Context?,
            info: CallHistoryActionRequest?,
            listener: DialogInterface.OnDismissListener
        ) {
            if (context == null || info == null) {
                return
            }

            val bottomSheet = ZMPrismBottomSheetDialog(context)
            val chatCoverView = PBXVoicemailChatCoverView(context)
            // The top margin adds the status bar, the title bar and 8 dp, e.g. 72 px + 168 px + 24
            // px at density 3 gives 264 px.
            bottomSheet.setTopMargin(
                StatusBarUtils.getStatusBarHeight(context) +
                    context.resources.getDimensionPixelSize(R.dimen.zm_pt_titlebar_height) +
                    UiUtils.dpToPx(8f)
            )
            // Assigned before bindView so that any delete from this view can close this sheet.
            chatCoverView.bottomSheetDialog = bottomSheet
            bottomSheet.setEdgeToEdge(true)
            bottomSheet.setDragHandleEnabled(false)
            bottomSheet.setContentView(chatCoverView)
            bottomSheet.setOnDismissListener(listener)
            // Media counts as prepared when a local file exists or a download is already in
            // progress.
            val isMediaPrepared = info.hasLocalFile() || info.mediaFile?.isFileDownloading == true
            chatCoverView.bindView(info, isMediaPrepared)

            bottomSheet.show()
        }
    }
}
