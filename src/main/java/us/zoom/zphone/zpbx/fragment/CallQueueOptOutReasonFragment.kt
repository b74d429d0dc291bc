package us.zoom.zphone.zpbx.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Asks why the user opts out of all call queues, from the account's opt-out codes. A pick turns
 * receiving call queue calls off with that reason; Cancel leaves the setting on. The answer goes to
 * the receive-shared-calls detail page the tag names.
 */
class CallQueueOptOutReasonFragment : ZMDialogFragment() {

    companion object {
        private const val ARG_REASONS = "opt_out_reasons"
        private const val ARG_TARGET_TAG = "target_tag"

        @JvmStatic
        fun showDialog(manager: FragmentManager, reasons: List<String>, targetTag: String) {
            CallQueueOptOutReasonFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_REASONS, ArrayList(reasons))
                    putString(ARG_TARGET_TAG, targetTag)
                }
            }.show(manager, CallQueueOptOutReasonFragment::class.java.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reasons = arguments?.getStringArrayList(ARG_REASONS).orEmpty().toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_intergeated_phone_receive_shared_calls_opt_out_reason_507595)
            .setItems(reasons) { _, which -> sendResult(reasons[which], false) }
            .setNegativeButton(R.string.zm_btn_cancel) { _, _ -> sendResult("", true) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult("", true)
    }

    private fun sendResult(reason: String, keep: Boolean) {
        val target = parentFragmentManager.findFragmentByTag(arguments?.getString(ARG_TARGET_TAG))
        (target as? PhoneSettingReceiveSharedCallsDetailFragment)?.updateFeatureOption(reason, keep)
    }
}
