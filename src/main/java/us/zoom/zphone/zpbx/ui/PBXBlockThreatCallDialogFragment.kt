/*
 * Shows a centered confirmation dialog for blocking the phone number in callInfo, with a free-text
 * comment box. newInstance stores the call details and a reason item as parcelable arguments,
 * onCreate reads them back, and bindViews wires the texts and buttons. Block turns the reason
 * item's type into a reason label and sends the block to either the old or the new call-history
 * manager. It shows an error toast when blocking fails and dismisses the dialog in both cases;
 * cancel only dismisses.
 */
package us.zoom.zphone.zpbx.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager

class PBXBlockThreatCallDialogFragment : DialogFragment() {
    /**
     * Read from arguments in onCreate. Only its type is used, to pick the reason label.
     */
    private var reasonItem: PbxCallLogItem? = null

    /**
     * Read in onCreate and dereferenced with !! in bindViews, so it must be supplied through
     * newInstance.
     */
    private var callInfo: CallDetailParams? = null

    /**
     * Kept as a field so the touch listener can hide the keyboard using its window token and the
     * block click can read the comment.
     */
    private var inputEditText: EditText? = null

    companion object {
        private const val ARGS_BEAN_KEY = "args_bean"
        private const val ARGS_REASON_ITEM_KEY = "args_reason_item"

        @JvmStatic
        fun newInstance(callInfo: CallDetailParams, item: PbxCallLogItem): PBXBlockThreatCallDialogFragment {
            return PBXBlockThreatCallDialogFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(ARGS_BEAN_KEY, callInfo)
                        putParcelable(ARGS_REASON_ITEM_KEY, item)
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callInfo = requireArguments().getParcelable(ARGS_BEAN_KEY)
        reasonItem = requireArguments().getParcelable(ARGS_REASON_ITEM_KEY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.ZmBlockNumberDialogStyle).apply {
            // Tapping outside closes the dialog without blocking.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a dialog no content view is built.
        val dialog = this.dialog ?: return null
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)

        // On screens that are not large, the decor view's minimum width is the full display width,
        // so the dialog spans the screen.
        if (!UiUtils.isLargeScreen(dialog.context)) {
            dialog.window?.decorView?.minimumWidth = resources.displayMetrics.widthPixels
        }
        return inflater.inflate(R.layout.zm_block_threat_call_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        val threatCallContainer: View = view.findViewById(R.id.threat_call_container)!!
        val threatNumberTextView: TextView = view.findViewById(R.id.threat_call_number)!!
        val blockButton: Button = view.findViewById(R.id.threat_call_block_btn)!!
        val cancelButton: Button = view.findViewById(R.id.threat_call_cancel_btn)!!
        val threatCallDesc: TextView = view.findViewById(R.id.threat_call_desc)!!
        inputEditText = view.findViewById(R.id.threat_call_edittext)

        // hide the soft keyboard when the dialog content is touched
        threatCallContainer.setOnTouchListener { _, _ ->
            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(inputEditText?.windowToken, 0)
            // Returning false lets the touch continue to child views after the keyboard is hidden.
            false
        }
        cancelButton.setOnClickListener { dismissSelf() }

        val phoneNumber = callInfo!!.getPhoneNumber()
        val title = context?.getString(R.string.zm_sip_block_number_title_125232, phoneNumber).toString()
        val desc = context?.getString(R.string.zm_sip_block_number_threat_message_359118).toString()

        threatNumberTextView.text = title
        threatCallDesc.text = desc

        blockButton.setOnClickListener {
            val reasonType = reasonItem?.getType()
            // Type 0 maps to "Spam Calls" and 1 to "Threat Calls". Anything else, including a
            // missing reason item, maps to "Other Reasons".
            val reason = if (reasonType == 0) {
                "Spam Calls"
            } else if (reasonType == 1) {
                "Threat Calls"
            } else {
                "Other Reasons"
            }
            val comment = inputEditText?.text.toString()
            // Without a data network no block is attempted and the result counts as failed, so the
            // failure toast is shown.
            val blocked = if (AudioTypeUtils.hasDataNetwork(context)) {
                // Entries from the old call history, or any entry while the new call history is
                // disabled, go to CallHistoryManager. All others go to
                // CmmPBXCallHistoryNewManager.
                if (callInfo?.isFromOldCallHistory() == true || !PhoneConfig.isNewCallHistoryEnabled()) {
                    CallHistoryManager.getInstance().blockPhoneNumber(callInfo, reason, comment)
                } else {
                    CmmPBXCallHistoryNewManager.getInstance().blockPhoneNumber(callInfo, reason, comment)
                }
            } else {
                false
            }
            if (!blocked) {
                val failMessage = getString(R.string.zm_sip_block_number_fail_125232, callInfo!!.getPhoneNumber())
                CmmSIPCallManager.getInstance().showErrorToast(failMessage)
            }
            // The dialog closes after success or failure alike.
            dismissSelf()
        }
    }

    private fun dismissSelf() {
        // The state-loss-tolerant dismiss does not throw after onSaveInstanceState. The host
        // activity's soft input is then set to always hidden so the keyboard stays closed.
        dismissAllowingStateLoss()
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
}
