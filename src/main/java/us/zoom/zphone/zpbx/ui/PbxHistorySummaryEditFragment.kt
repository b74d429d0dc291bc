/*
 * Lets the user edit the three text parts of a call summary (quick recap, summary, next steps) and
 * submit them. The static show methods put a summary id and optional selection ranges into the
 * arguments, and onViewCreated reads them back to load the summary from CmmSIPAICompanionManager,
 * fill the fields and restore any valid selection. Save passes the texts to sendFeedback and shows
 * a progress dialog. The listener registered at construction waits for the result carrying the
 * same summary id, then closes the editor or shows an error toast. The listener is removed in
 * onDestroyView.
 */
package us.zoom.zphone.zpbx.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.ProgressDialogUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryEditBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity

class PbxHistorySummaryEditFragment : ZMDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding only works between those two
     * calls.
     */
    private var binding: ZmFragmentPbxHistoryCoverSummaryEditBinding? = null
    /**
     * Taken from the arguments in onViewCreated, and used both as the id sent with the feedback
     * and as the filter for result callbacks.
     */
    private var callSummaryId: String? = null
    /**
     * Created by submitSummary and dismissed only by a matching result callback.
     */
    private var progressDialog: ProgressDialog? = null

    private val sinkListener = object : ISIPAICompanionEventSinkUI.EventListener() {
        override fun onUpdateCallSummaryResult(isSuccess: Int, taskId: String?, summaryId: String?) {
            // Results for other summaries are ignored. A null summaryId passes this check only
            // when callSummaryId is also null.
            if (summaryId != callSummaryId) {
                return
            }
            progressDialog?.let { it.dismiss() }
            // Zero means success and closes the editor. Any other value shows a toast and keeps
            // the editor open with the user's text, so Save can be pressed again.
            if (isSuccess == 0) {
                // share successful
                closeEditor()
            } else {
                ToastUtils.show(
                    getString(R.string.zm_pbx_history_summary_share_error_611081),
                    0
                )
            }
        }
    }

    /**
     * Registration happens once per instance, at construction rather than in onCreateView, and is
     * paired with the removal in onDestroyView.
     */
    init {
        ISIPAICompanionEventSinkUI.getInstance().addListener(sinkListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        // Asks the host window to keep the soft keyboard visible while this editor is shown.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentPbxHistoryCoverSummaryEditBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding?.etQuickRecap?.clearFocus()
        this.binding?.etSummary?.clearFocus()
        this.binding?.etNextSteps?.clearFocus()
        // The throw guards the nullable property; it is not reached after a successful inflate.
        return this.binding?.root ?: throw IllegalStateException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ISIPAICompanionEventSinkUI.getInstance().removeListener(sinkListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the view is shown but nothing is wired, so Save and Cancel do nothing.
        val arguments = arguments ?: return
        val summaryId = arguments.getString("CALL_SUMMARY_ID")
        if (summaryId != null) {
            this.callSummaryId = summaryId
            val summary = CmmSIPAICompanionManager.getInstance().getCallSummary(summaryId)
            val binding = this.getBinding()
            binding.btnSave.setOnClickListener { submitSummary() }
            binding.btnCancel.setOnClickListener { closeEditor() }
            // The watcher is added before setText so that the hint is updated for the loaded text
            // as well as for later edits.
            binding.etQuickRecap.addTextChangedListener(QuickRecapHintWatcher(binding, this))
            binding.etQuickRecap.setText(summary?.getQuickRecap() ?: "")
            val start1 = arguments.getInt(QUICK_RECAP_START_KEY, -1)
            val end1 = arguments.getInt(QUICK_RECAP_END_KEY, -1)
            // A range is applied only if 0 <= start <= end <= field length. For example, the
            // defaults start = -1, end = -1 fail; start = 2, end = 5 on a 10-character text
            // passes; end = 12 on the same text fails. If several fields have valid ranges, the
            // field that requests focus last (next steps) keeps focus.
            if (end1 <= binding.etQuickRecap.length() && start1 >= 0 && start1 <= end1) {
                binding.etQuickRecap.requestFocus()
                // Posting defers the selection and keyboard request until the view is attached and
                // laid out.
                binding.etQuickRecap.post { applyQuickRecapSelection(binding, start1, end1, this) }
            }


            // Same pattern as the quick recap field: watcher first, then text, then the optional
            // checked selection.
            binding.etSummary.addTextChangedListener(SummaryHintWatcher(binding, this))
            binding.etSummary.setText(summary?.getSummary() ?: "")
            val start2 = arguments.getInt(SUMMARY_START_KEY, -1)
            val end2 = arguments.getInt(SUMMARY_END_KEY, -1)
            if (end2 <= binding.etSummary.length() && start2 >= 0 && start2 <= end2) {
                binding.etSummary.requestFocus()
                binding.etSummary.post { applySummarySelection(binding, start2, end2, this) }
            }

            // Same pattern again; this field requests focus last, so it wins when more than one
            // range is valid.
            binding.etNextSteps.addTextChangedListener(NextStepsHintWatcher(binding, this))
            binding.etNextSteps.setText(summary?.getNextSteps() ?: "")
            val start3 = arguments.getInt(NEXT_STEPS_START_KEY, -1)
            val end3 = arguments.getInt(NEXT_STEPS_END_KEY, -1)
            if (end3 <= binding.etNextSteps.length() && start3 >= 0 && start3 <= end3) {
                binding.etNextSteps.requestFocus()
                binding.etNextSteps.post { applyNextStepsSelection(binding, start3, end3, this) }
            }
        }
    }

    private fun closeEditor() {
        SoftInputUtils.hideSoftInput(activity)
        // On tablets the editor may be nested in a container dialog; on other devices it is
        // finished as a page.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val fragmentParent = parentFragment
            if (fragmentParent is ZmContainerDialogFragment) {
                // If the container's manager has back stack entries, one is popped so the user
                // returns to the previous page instead of closing the whole container.
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                    return
                }

                // With nothing to pop, the whole container dialog is dismissed, which removes this
                // editor with it.
                fragmentParent.dismissAllowingStateLoss()
                return
            }
            // On a tablet without a container parent, this dialog dismisses itself.
            dismissAllowingStateLoss()
        } else {
            finishFragment(true)
        }
    }

    private fun getBinding(): ZmFragmentPbxHistoryCoverSummaryEditBinding {
        // Throws if called before onCreateView or after onDestroyView; callers run only from view
        // listeners set up in onViewCreated.
        return binding!!
    }

    private fun submitSummary() {
        val binding = this.getBinding()
        // The arguments are passed in the order summary, next steps, quick recap, which differs
        // from the on-screen order; keep this order when changing the call.
        CmmSIPAICompanionManager.getInstance().sendFeedback(
            callSummaryId,
            binding.etSummary.text.toString(),
            binding.etNextSteps.text.toString(),
            binding.etQuickRecap.text.toString()
        )
        // If the fragment is detached, the feedback is still sent but no progress dialog is shown.
        val activity = activity ?: return
        progressDialog = ProgressDialogUtils.show(activity, R.string.zm_msg_waiting)
    }

    /**
     * The three watchers are identical apart from the field they watch: each shows the shared hint
     * only while its field is empty.
     */
    private class QuickRecapHintWatcher(private val binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
                                        private val fragment: PbxHistorySummaryEditFragment) : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val text: CharSequence? = this.binding.etQuickRecap.text
            // A non-empty field gets an empty hint, so the hint never shows behind typed text.
            this.binding.etQuickRecap.hint = if (text == null || text.isEmpty()) {
                this.fragment.getString(R.string.zm_pbx_history_call_summary_full_edit_hint_711090)
            } else {
                ""
            }
        }
    }
    private class SummaryHintWatcher(private val binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
                                     private val fragment: PbxHistorySummaryEditFragment) : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val text: CharSequence? = this.binding.etSummary.text
            this.binding.etSummary.hint = if (text == null || text.isEmpty()) {
                this.fragment.getString(R.string.zm_pbx_history_call_summary_full_edit_hint_711090)
            } else {
                ""
            }
        }
    }
    private class NextStepsHintWatcher(private val binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
                                       private val fragment: PbxHistorySummaryEditFragment) : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val text: CharSequence? = this.binding.etNextSteps.text
            this.binding.etNextSteps.hint = if (text == null || text.isEmpty()) {
                this.fragment.getString(R.string.zm_pbx_history_call_summary_full_edit_hint_711090)
            } else {
                ""
            }
        }
    }

    companion object {
        private const val TAG = "PbxHistorySummaryEditFragment"

        /**
         * These keys link the show methods that write the selection ranges to onViewCreated, which
         * reads them with -1 as the default.
         */
        private const val QUICK_RECAP_START_KEY = "SELECT_QUICK_RECAP_START"
        private const val QUICK_RECAP_END_KEY = "SELECT_QUICK_RECAP_END"
        private const val NEXT_STEPS_START_KEY = "SELECT_NEXT_STEPS_START"
        private const val NEXT_STEPS_END_KEY = "SELECT_NEXT_STEPS_END"
        private const val SUMMARY_START_KEY = "SELECT_SUMMARY_START"
        private const val SUMMARY_END_KEY = "SELECT_SUMMARY_END"

        /**
         * Called from a posted runnable; self is used only to get a context for the keyboard
         * request.
         */
        private fun applyQuickRecapSelection(
            binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
            start: Int,
            end: Int,
            self: PbxHistorySummaryEditFragment
        ) {
            binding.etQuickRecap.setSelection(start, end)
            SoftInputUtils.showSoftInput(
                self.context,
                binding.etQuickRecap,
                1
            )
        }

        private fun applySummarySelection(
            binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
            start: Int,
            end: Int,
            self: PbxHistorySummaryEditFragment
        ) {
            binding.etSummary.setSelection(start, end)
            SoftInputUtils.showSoftInput(
                self.context,
                binding.etSummary,
                1
            )
        }


        private fun applyNextStepsSelection(
            binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
            start: Int,
            end: Int,
            self: PbxHistorySummaryEditFragment
        ) {
            binding.etNextSteps.setSelection(start, end)
            SoftInputUtils.showSoftInput(
                self.context,
                binding.etNextSteps,
                1
            )
        }

        /**
         * Opens the editor as a page through PBXSimpleActivity. Selection values default to -1,
         * which onViewCreated treats as no selection.
         */
        @JvmStatic
        fun showInActivity(
            activity: ZMActivity,
            callSummaryId: String?,
            selectedQuickRecapStart: Int = -1,
            selectedQuickRecapEnd: Int = -1,
            selectedNextStepsStart: Int = -1,
            selectedNextStepsEnd: Int = -1,
            selectedSummaryStart: Int = -1,
            selectedSummaryEnd: Int = -1
        ) {
            val bundle = Bundle()
            // This literal key must match the one read in onViewCreated.
            bundle.putString("CALL_SUMMARY_ID", callSummaryId)
            bundle.putInt(QUICK_RECAP_START_KEY, selectedQuickRecapStart)
            bundle.putInt(QUICK_RECAP_END_KEY, selectedQuickRecapEnd)
            bundle.putInt(NEXT_STEPS_START_KEY, selectedNextStepsStart)
            bundle.putInt(NEXT_STEPS_END_KEY, selectedNextStepsEnd)
            bundle.putInt(SUMMARY_START_KEY, selectedSummaryStart)
            bundle.putInt(SUMMARY_END_KEY, selectedSummaryEnd)
            PBXSimpleActivity.show(
                activity, PbxHistorySummaryEditFragment::class.java.name,
                bundle, 0
            )
        }

        /**
         * Opens the editor inside a ZmContainerDialogFragment. closeEditor recognizes that type as
         * the parent on tablets and pops or dismisses it.
         */
        @JvmStatic
        fun showInContainer(
            manager: FragmentManager,
            callSummaryId: String?,
            selectedQuickRecapStart: Int = -1,
            selectedQuickRecapEnd: Int = -1,
            selectedNextStepsStart: Int = -1,
            selectedNextStepsEnd: Int = -1,
            selectedSummaryStart: Int = -1,
            selectedSummaryEnd: Int = -1
        ) {
            val data = Bundle()
            data.putString("CALL_SUMMARY_ID", callSummaryId)
            data.putInt(QUICK_RECAP_START_KEY, selectedQuickRecapStart)
            data.putInt(QUICK_RECAP_END_KEY, selectedQuickRecapEnd)
            data.putInt(NEXT_STEPS_START_KEY, selectedNextStepsStart)
            data.putInt(NEXT_STEPS_END_KEY, selectedNextStepsEnd)
            data.putInt(SUMMARY_START_KEY, selectedSummaryStart)
            data.putInt(SUMMARY_END_KEY, selectedSummaryEnd)
            ZmContainerDialogFragment.showDialog(
                manager, PbxHistorySummaryEditFragment::class.java.name,
                data
            )
        }
    }
}
