package us.zoom.meeting.advisory.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource
import us.zoom.meeting.advisory.repository.AdvisoryMessageDialogUiRepository
import us.zoom.meeting.advisory.viewmodel.AdvisoryMessageCenterViewModel
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Shows the meeting's disclaimer: the given title and detail, or else those of the advisory
 * messages the meeting screen's message center displays. A forced disclaimer can't be dismissed
 * without an answer: the user takes it or leaves the meeting.
 */
class DisclaimerDialog : ZMDialogFragment() {

    companion object {
        private const val ARG_IS_FORCE = "isForce"
        private const val ARG_TITLE = "title"
        private const val ARG_DETAIL = "detail"

        /** isForce null is taken as not forced. */
        fun show(manager: FragmentManager, isForce: Boolean?, title: String? = null, detail: String? = null) {
            val fragment = DisclaimerDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FORCE, isForce == true)
                    putString(ARG_TITLE, title)
                    putString(ARG_DETAIL, detail)
                }
            }
            fragment.show(manager, DisclaimerDialog::class.java.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return createEmptyDialog()
        val args = arguments ?: Bundle()
        val isForce = args.getBoolean(ARG_IS_FORCE)
        var title = args.getString(ARG_TITLE)
        var detail = args.getString(ARG_DETAIL)
        if (title == null) {
            val messages = AdvisoryMessageCenterViewModel.getInstance(activity).messages.value
                .orEmpty().filterIsInstance<AdvisoryMessage>()
            val content = AdvisoryMessageDialogUiRepository(DisclaimerUiDataSource()).getDisclaimerContent(messages)
            title = content.first
            detail = detail ?: content.second
        }
        isCancelable = !isForce
        val builder = CommonAlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(detail)
            .setPositiveButton(R.string.zm_btn_ok, null)
        if (isForce) {
            builder.setNegativeButton(R.string.zm_btn_leave_meeting) { _, _ ->
                ConfInstMgr.getInstance().getDefaultConfInst().leaveConference()
            }
        }
        return builder.create()
    }
}
