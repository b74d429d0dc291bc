/*
 * Lets the user pick recipients for a call summary and share it with them. The summary id arrives
 * in the arguments. onClick opens a recipient picker, and its result comes back through
 * onActivityResult into selectedRecipients, which refreshShareState mirrors in the Share button
 * and counter. Pressing Share stamps the recipients, sends them through CmmSIPAICompanionManager
 * and shows a waiting dialog. The event-sink listener then closes that dialog and either dismisses
 * the screen on success or shows a toast. On tablets this screen and its follow-up pages sit in
 * container dialogs, and on phones in separate activities.
 */
package us.zoom.zphone.zpbx.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import org.jetbrains.annotations.ApiStatus.Experimental
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.ProgressDialogUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryShareBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.ShareRecipient
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardParcel
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectFragment

class PbxHistorySummaryShareFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PbxHistorySummaryShareFragment"

        /**
         * Hosts the fragment in PBXSimpleActivity with request code 0. The id is stored under the
         * same "CALL_SUMMARY_ID" key that onViewCreated reads.
         */
        @JvmStatic
        fun show(activity: ZMActivity, callSummaryId: String?) {
            val args = Bundle()
            args.putString("CALL_SUMMARY_ID", callSummaryId)
            PBXSimpleActivity.show(
                activity,
                PbxHistorySummaryShareFragment::class.java.name,
                args,
                0
            )
        }

        /**
         * Takes the same arguments as show, but wraps the fragment in a ZmContainerDialogFragment,
         * the parent type that dismissSelf looks for on tablets.
         */
        @JvmStatic
        fun showInDialog(manager: FragmentManager, callSummaryId: String?) {
            val args = Bundle()
            args.putString("CALL_SUMMARY_ID", callSummaryId)
            ZmContainerDialogFragment.showDialog(manager, PbxHistorySummaryShareFragment::class.java.name, args)
        }
    }

    private var _binding: ZmFragmentPbxHistoryCoverSummaryShareBinding? = null
    /**
     * Added to the sink in init, so it listens from construction, and removed in onDestroyView.
     */
    private val eventSinkListener = object : ISIPAICompanionEventSinkUI.EventListener() {

        override fun onCallSummaryShareResult(
            errorCode: Int,
            errorCodeDesc: String?,
            callSummaryId: String?,
            newRecipients: PhoneProtos.CallSummaryShareRecipientProtoList?
        ) {
            // Results for any summary reach this sink, so a different id is ignored and the
            // waiting dialog stays up.
            if (callSummaryId != this@PbxHistorySummaryShareFragment.callSummaryId) {
                // not the summary we requested
                return
            }
            waitingDialog?.dismiss()
            // An errorCode of 0 counts as success and closes the screen. Any other code keeps the
            // screen and the current selection, and shows a toast.
            if (errorCode == 0) {
                dismissSelf()
            } else {
                ToastUtils.show(getString(R.string.zm_pbx_history_summary_share_error_611081), 0)
            }
        }
    }

    private var callSummaryId: String = ""
    /**
     * Null until the picker first returns a result. Each result replaces the whole list rather
     * than merging into it.
     */
    private var selectedRecipients: ArrayList<PBXVoicemailForwardParcel>? = null

    /**
     * Set by shareSummary and dismissed only by the share result callback.
     */
    private var waitingDialog: ProgressDialog? = null

    init {
        ISIPAICompanionEventSinkUI.getInstance().addListener(eventSinkListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers under fragmentResultTargetId, the same id that the tablet branch of onClick
        // hands to the picker dialog.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZmFragmentPbxHistoryCoverSummaryShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ISIPAICompanionEventSinkUI.getInstance().removeListener(eventSinkListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a summary id the method returns before the counter is refreshed or any click
        // listener is set.
        callSummaryId = arguments?.getString("CALL_SUMMARY_ID") ?: return
        refreshShareState()
        binding.btnShare.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.shareWithView.setOnClickListener(this)
        binding.shareHistoryView.setOnClickListener(this)
    }

    /**
     * On a tablet inside a container, pops one back-stack entry if there is one, otherwise closes
     * the whole container. On a tablet outside a container, closes this dialog. On a phone, calls
     * finishFragment.
     */
    private fun dismissSelf() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = this.parentFragment

            if (parentFragment is ZmContainerDialogFragment) {
                // dismiss the container fragment
                val fmManager = getFragmentManagerByType(1)
                if (fmManager != null && fmManager.backStackEntryCount > 0) {
                    fmManager.popBackStack()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                // dismiss this fragment
                this.dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Does nothing while selectedRecipients is null.
     */
    private fun shareSummary() {
        selectedRecipients?.let { recipients ->
            recipients.filterIsInstance<ShareRecipient>().forEach {
                // Each ShareRecipient gets the current time before sending, and entries of any
                // other type are left out of the request.
                it.sharedTime = System.currentTimeMillis()
            }
            CmmSIPAICompanionManager.getInstance()
                .shareCallSummary(callSummaryId, recipients.filterIsInstance<ShareRecipient>())
            activity?.let {
                // The waiting dialog is shown only when the fragment is attached to an activity.
                waitingDialog = ProgressDialogUtils.show(it, R.string.zm_msg_waiting)
            }
        }
    }

    private fun refreshShareState() {
        val selectedCount = selectedRecipients?.size ?: 0
        binding.btnShare.isEnabled = selectedCount > 0
        // For example, 3 selected gives an enabled button and the counted string with 3. A null or
        // empty list disables the button and shows the select prompt.
        binding.tvSelectedNum.text = if (selectedCount > 0) {
            getString(R.string.zm_pbx_history_summary_share_with_selected_611081, selectedCount)
        } else {
            getString(R.string.zm_pbx_history_summary_share_with_select_611081)
        }
    }

    @Experimental
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code that onClick passes to the picker. A cancelled or other result
        // leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // 获取选择列表
            selectedRecipients =
                data?.getParcelableArrayListExtra("args_share_recipient_list")
            refreshShareState()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                dismissSelf()
            }
            R.id.shareWithView -> {
                if (!ZmDeviceUtils.isTabletNew(context)) {
                    // The phone branch opens the picker in an activity, and the tablet branch
                    // opens it in a dialog off the parent. Both receive the current selection and
                    // request code 1000.
                    PBXVoicemailForwardSelectFragment.showInActivity(
                        this,
                        "arg_share_summary",
                        selectedRecipients,
                        1000
                    )
                } else {
                    // With no parent fragment, nothing opens.
                    parentFragment?.let {
                        val fragmentResultTargetId = fragmentResultTargetId
                        PBXVoicemailForwardSelectFragment.showInDialog(
                            it,
                            "arg_share_summary",
                            fragmentResultTargetId,
                            selectedRecipients,
                            1000
                        )
                    }
                }
            }
            // Opens the list of past recipients the same two ways: a separate activity on phones,
            // or inside the parent on tablets.
            R.id.shareHistoryView -> {
                if (!ZmDeviceUtils.isTabletNew(context)) {
                    PbxHistorySummaryShareHistoryFragment.show(this, callSummaryId)
                } else {
                    parentFragment?.let { parentFragment ->
                        PbxHistorySummaryShareHistoryFragment.showFragment(
                            parentFragment,
                            callSummaryId
                        )
                    }
                }
            }
            R.id.btnShare -> {
                shareSummary()
            }
        }
    }
}
