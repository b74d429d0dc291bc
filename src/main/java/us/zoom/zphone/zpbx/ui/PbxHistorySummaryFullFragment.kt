/*
 * Shows the full AI call summary for one call-history item, with its quick recap, next steps,
 * summary text, edited tag and vote state. The companion launchers put the item into the
 * arguments. onViewCreated reads it, registers sinkListener on the companion event sink, binds the
 * view and wires the buttons. Sink callbacks for the same callId re-bind, refresh the votes or
 * close the screen, and onDestroyView nulls the binding and unregisters the listener. Editor and
 * share screens open in a tablet container when a PhoneTabFragment supplies a fragment manager,
 * otherwise in the front activity.
 */
package us.zoom.zphone.zpbx.ui

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryFullBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity

class PbxHistorySummaryFullFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Both launchers store the item under ARG_CALL_HISTORY_ITEM, which onViewCreated reads back. A
     * null item is accepted here, but then onViewCreated binds nothing and wires no buttons.
     */
    companion object Launcher {
        private const val TAG = "PbxHistorySummaryDetailFragment"
        private const val ARG_CALL_HISTORY_ITEM = "CALL_HISTORY_ITEM"

        @JvmStatic
        fun showInActivity(
            activity: ZMActivity,
            callItem: CallHistoryActionRequest?
        ) {
            val bundle = Bundle()
            bundle.putParcelable(ARG_CALL_HISTORY_ITEM, callItem)
            // Hosts the fragment in its own activity. On a non-tablet device dismissView then
            // finishes the fragment instead of dismissing a dialog.
            PBXSimpleActivity.show(activity, PbxHistorySummaryFullFragment::class.java.name, bundle, 0)
        }

        @JvmStatic
        fun showInDialog(
            manager: androidx.fragment.app.FragmentManager,
            callItem: CallHistoryActionRequest?
        ) {
            val bundle = Bundle().apply {
                putParcelable(ARG_CALL_HISTORY_ITEM, callItem)
            }
            // Wraps the fragment in a container dialog. On tablets dismissView looks for this
            // ZmContainerDialogFragment parent to decide between popping its back stack and
            // dismissing it.
            ZmContainerDialogFragment.showDialog(manager, PbxHistorySummaryFullFragment::class.java.name, bundle)
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView. Every getBinding call outside that
     * window throws.
     */
    private var binding: ZmFragmentPbxHistoryCoverSummaryFullBinding? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * Set once from the arguments. Each sink callback compares its callId with the event's
     * callSummaryId, so events for other calls are ignored.
     */
    private var callItem: CallHistoryActionRequest? = null
    private val companionManager = CmmSIPAICompanionManager.getInstance()

    /**
     * Added in onViewCreated only when an item was supplied, and removed in onDestroyView.
     */
    private val sinkListener = object : ISIPAICompanionEventSinkUI.EventListener() {
        override fun onVoteCallSummaryResult(errorCode: Int, id: String?, callSummaryId: String?) {
            // The vote state is read back from the manager rather than taken from the request.
            // updateVoteButtons re-enables both buttons whether errorCode is zero or not, so after
            // a failed vote the selection shows whatever vote is stored. Only errorCode 0 shows
            // the success toast.
            if (callSummaryId == callItem?.callId) {
                val summary = CmmSIPAICompanionManager.getInstance().getCallSummary(callSummaryId)
                updateVoteButtons(summary?.vote)
                if (errorCode == 0) {
                    ToastUtils.show(context?.getString(R.string.zm_pbx_history_summary_vote_successful_611081), Toast.LENGTH_SHORT)
                }
            }
        }

        override fun onDeleteCallSummaryResult(errorCode: Int, id: String?, callSummaryId: String?) {
            // Like the other callbacks, this one ignores events for other calls. A successful
            // delete of the shown call closes the progress dialog and this view.
            super.onDeleteCallSummaryResult(errorCode, id, callSummaryId)
            if (errorCode == 0 && callSummaryId == callItem?.callId) {
                progressDialog?.dismiss()
                dismissView()
            }
        }

        override fun onCallSummaryUpdated(errorCode: Int, id: String?, callSummaryId: String?) {
            // Only a successful update re-binds, and that re-reads the whole summary. A failed
            // update leaves the text already on screen.
            if (callSummaryId == callItem?.callId) {
                if (errorCode == 0) {
                    bindSummary()
                }
            }
        }
    }

    /**
     * Sends a vote only when no summary exists or the stored vote differs, so tapping the already
     * selected button does nothing. For example, with a stored vote of true, up-vote is skipped
     * and down-vote calls setCallFlag(callId, false). Both buttons stay disabled until
     * onVoteCallSummaryResult runs updateVoteButtons.
     */
    private fun submitVote(vote: Boolean) {
        val callId = callItem?.callId ?: return

        val summary = companionManager.getCallSummary(callId)
        if (summary == null || vote != summary.vote) {
            companionManager.setCallFlag(callId, vote)
            getBinding().btnUpVote.isEnabled = false
            getBinding().btnDownVote.isEnabled = false
        }
    }

    /**
     * A value of -1 marks a section with no selection. The Edit button passes all -1, and each
     * selection menu passes only its own section's start and end. On tablets, if the main service,
     * the PhoneTabFragment or its type-2 fragment manager is missing, nothing opens and there is
     * no fallback to the activity path. With no front activity, nothing opens either.
     */
    private fun openEditor(
        quickRecapStart: Int = -1,
        quickRecapEnd: Int = -1,
        nextStepsStart: Int = -1,
        nextStepsEnd: Int = -1,
        summaryStart: Int = -1,
        summaryEnd: Int = -1
    ) {
        val callId = callItem?.callId ?: return

        val activity = ZMActivity.getFrontActivity()
        // The tablet check uses the front activity, not this fragment's context as dismissView
        // does.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val tabletPhoneTabFragment = ServiceBridge.getInstance().getService(IMainService::class.java)?.tabletPhoneTabFragment
            if (tabletPhoneTabFragment is PhoneTabFragment) {
                val fragmentManager = tabletPhoneTabFragment.getFragmentManagerByType(2)
                if (fragmentManager != null) {
                    PbxHistorySummaryEditFragment.showInContainer(
                        fragmentManager,
                        callId,
                        quickRecapStart, quickRecapEnd,
                        nextStepsStart, nextStepsEnd,
                        summaryStart, summaryEnd
                    )
                    return
                }
            }
        } else {
            activity?.let {
                PbxHistorySummaryEditFragment.showInActivity(
                    it,
                    callId,
                    quickRecapStart, quickRecapEnd,
                    nextStepsStart, nextStepsEnd,
                    summaryStart, summaryEnd
                )
            }
        }
    }

    /**
     * On a tablet inside a ZmContainerDialogFragment, it pops this fragment's type-1 back stack
     * when it has entries, which returns to the previous page, and otherwise dismisses the whole
     * container. A tablet without that parent dismisses this dialog, and other devices finish the
     * fragment.
     */
    private fun dismissView() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is us.zoom.uicommon.fragment.ZmContainerDialogFragment) {
                val fm = this@PbxHistorySummaryFullFragment.getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStack()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * The !! throws when called before onCreateView or after onDestroyView, for example from a
     * late callback.
     */
    private fun getBinding(): ZmFragmentPbxHistoryCoverSummaryFullBinding {
        return binding!!
    }

    /**
     * Copies heading and body for all three sections, one per line, in on-screen order. Each body
     * falls back to the view's hint when its text is empty. Unlike copyToClipboard, it always
     * shows a toast.
     */
    private fun copySummary() {
        val clipboardManager: ClipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val contentBuilder = StringBuilder(getBinding().tvQuickRecapTag.text)
            .append("\n")
            .append(getTextOrHint(getBinding().tvQuickRecap))
            .append("\n")
            .append(getBinding().tvNextStepsTag.text)
            .append("\n")
            .append(getTextOrHint(getBinding().tvNextSteps))
            .append("\n")
            .append(getBinding().tvSummaryTag.text)
            .append("\n")
            .append(getTextOrHint(getBinding().tvSummary))
        // Uses the same clip label as copyToClipboard.
        val clip = ClipData.newPlainText("SUMMARY_COPY_CONTENT", contentBuilder)
        clipboardManager.setPrimaryClip(clip)
        ToastUtils.show(context?.getString(R.string.zm_pbx_history_summary_copy_toast_611081), Toast.LENGTH_SHORT)
    }

    /**
     * Routes the same way as openEditor: a tablet container via the type-2 fragment manager, or
     * else the front activity, with nothing shown if either is unavailable.
     */
    private fun shareSummary() {
        val callId = callItem?.callId ?: return

        val activity = ZMActivity.getFrontActivity()
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val tabletPhoneTabFragment = ServiceBridge.getInstance().getService(IMainService::class.java)?.tabletPhoneTabFragment
            if (tabletPhoneTabFragment is PhoneTabFragment) {
                val fragmentManager = tabletPhoneTabFragment.getFragmentManagerByType(2)
                if (fragmentManager != null) {
                    PbxHistorySummaryShareFragment.showInDialog(
                        fragmentManager,
                        callId
                    )
                    return
                }
            }
        } else {
            activity?.let {
                PbxHistorySummaryShareFragment.show(
                    it,
                    callId
                )
            }
        }
    }

    /**
     * Fetches the summary fresh on every call. When it is null, the section texts, edited tag and
     * vote buttons keep their current state, but time and title are still set below.
     */
    private fun bindSummary() {
        val callItem = this.callItem ?: return
        val binding = getBinding()
        val summary = CmmSIPAICompanionManager.getInstance().getCallSummary(callItem.callId)
        if (summary != null) {
            // An empty section shows a placeholder in the muted colour and is not selectable. Real
            // text uses the primary colour and is selectable, so the custom selection menu can
            // only appear on real text.
            if (summary.quickRecap.isNullOrEmpty()) {
                binding.tvQuickRecap.text = getString(R.string.zm_pbx_history_call_summary_quick_recap_is_not_available_711090)
                binding.tvQuickRecap.setTextColor(
                    resources.getColor(R.color.zm_v2_bottom_drag_view_bar_bg, null)
                )
                binding.tvQuickRecap.setTextIsSelectable(false)
            } else {
                binding.tvQuickRecap.text = summary.quickRecap
                binding.tvQuickRecap.setTextColor(
                    resources.getColor(R.color.zm_v2_txt_primary, null)
                )
                binding.tvQuickRecap.setTextIsSelectable(true)
            }
            // Replaces the system selection menu with the copy and edit menu. onPrepareActionMode
            // returns false because the menu never changes after creation.
            binding.tvQuickRecap.customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    menu?.clear()
                    mode?.menuInflater?.inflate(R.menu.zm_pbx_call_summary_full_select_menu, menu)
                    return true
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    when (item?.itemId) {
                        R.id.select_text_copy -> {
                            val start = binding.tvQuickRecap.selectionStart
                            val end = binding.tvQuickRecap.selectionEnd
                            // Guards against a missing or reversed selection. For start 3 and end
                            // 10, characters 3 to 9 are copied. For start -1, or start greater
                            // than end, the click is reported as unhandled and nothing is copied.
                            if (start in 0..end) {
                                copyToClipboard(binding.tvQuickRecap.text.subSequence(start, end))
                            } else {
                                return false
                            }
                            return true
                        }
                        R.id.select_text_edit -> {
                            // Passes only the quick recap range, so openEditor leaves the other
                            // two sections at -1.
                            openEditor(
                                quickRecapStart = binding.tvQuickRecap.selectionStart,
                                quickRecapEnd = binding.tvQuickRecap.selectionEnd
                            )
                            return true
                        }
                    }
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }
            if (summary.nextSteps.isNullOrEmpty()) {
                binding.tvNextSteps.text = getString(R.string.zm_pbx_history_cover_next_steps_are_not_available_640995)
                binding.tvNextSteps.setTextColor(
                    resources.getColor(R.color.zm_v2_bottom_drag_view_bar_bg, null)
                )
                binding.tvNextSteps.setTextIsSelectable(false)
            } else {
                binding.tvNextSteps.text = summary.nextSteps
                binding.tvNextSteps.setTextColor(
                    resources.getColor(R.color.zm_v2_txt_primary, null)
                )
                binding.tvNextSteps.setTextIsSelectable(true)
            }
            // Same menu handling as the quick recap, but the ranges come from the next-steps view.
            binding.tvNextSteps.customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    menu?.clear()
                    mode?.menuInflater?.inflate(R.menu.zm_pbx_call_summary_full_select_menu, menu)
                    return true
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    when (item?.itemId) {
                        R.id.select_text_copy -> {
                            val start = binding.tvNextSteps.selectionStart
                            val end = binding.tvNextSteps.selectionEnd
                            if (start in 0..end) {
                                copyToClipboard(binding.tvNextSteps.text.subSequence(start, end))
                            } else {
                                return false
                            }
                            return true
                        }
                        R.id.select_text_edit -> {
                            // Only the next-steps range is forwarded, and the other sections keep
                            // -1.
                            openEditor(
                                nextStepsStart = binding.tvNextSteps.selectionStart,
                                nextStepsEnd = binding.tvNextSteps.selectionEnd
                            )
                            return true
                        }
                    }
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }
            if (summary.summary.isNullOrEmpty()) {
                binding.tvSummary.text = getString(R.string.zm_pbx_history_cover_summary_is_not_available_640995)
                binding.tvSummary.setTextColor(
                    resources.getColor(R.color.zm_v2_bottom_drag_view_bar_bg, null)
                )
                binding.tvSummary.setTextIsSelectable(false)
            } else {
                binding.tvSummary.text = summary.summary
                binding.tvSummary.setTextColor(
                    resources.getColor(R.color.zm_v2_txt_primary, null)
                )
                binding.tvSummary.setTextIsSelectable(true)
            }
            // Same menu handling again, bound to the summary view.
            binding.tvSummary.customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    menu?.clear()
                    mode?.menuInflater?.inflate(R.menu.zm_pbx_call_summary_full_select_menu, menu)
                    return true
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    when (item?.itemId) {
                        R.id.select_text_copy -> {
                            val start = binding.tvSummary.selectionStart
                            val end = binding.tvSummary.selectionEnd
                            if (start in 0..end) {
                                copyToClipboard(binding.tvSummary.text.subSequence(start, end))
                            } else {
                                return false
                            }
                            return true
                        }
                        R.id.select_text_edit -> {
                            // Only the summary range is forwarded, and the other sections keep -1.
                            openEditor(
                                summaryStart = binding.tvSummary.selectionStart,
                                summaryEnd = binding.tvSummary.selectionEnd
                            )
                            return true
                        }
                    }
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }
            // The tag appears only for edited summaries, with editTime formatted as a date-time.
            // Otherwise it is hidden with GONE, so it takes no layout space.
            if (summary.isEdited) {
                binding.tvEditedTag.visibility = View.VISIBLE
                binding.tvEditedTag.text = getString(
                    R.string.zm_pbx_history_call_summary_full_edit_tag_711090,
                    TimeFormatUtils.formatDateTime(requireContext(), summary.editTime)
                )
            } else {
                binding.tvEditedTag.visibility = View.GONE
            }
            // Besides showing the stored vote, this re-enables both buttons that submitVote may
            // have disabled.
            updateVoteButtons(summary.vote)
        }
        // Comes from the call item, not the summary, so time and title are filled even when no
        // summary exists.
        binding.tvTime.text = TimeFormatUtils.formatDateTime(requireContext(), callItem.startTime)
        binding.tvTitle.text = getString(R.string.zm_pbx_history_call_summary_full_call_with_711090, callItem.displayName)
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and is ignored.
        when(v?.id) {
            R.id.btnBack -> {
                dismissView()
            }
            R.id.btnShare -> {
                shareSummary()
            }
            R.id.btnCopy -> {
                copySummary()
            }
            R.id.btnEdit -> {
                openEditor()
            }
            R.id.btnUpVote -> {
                submitVote(true)
            }
            R.id.btnDownVote -> {
                submitVote(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned root.
        binding = ZmFragmentPbxHistoryCoverSummaryFullBinding.inflate(inflater, container, false)
        return getBinding().getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the detached view hierarchy is not held after the view is destroyed.
        binding = null
        ISIPAICompanionEventSinkUI.getInstance().removeListener(sinkListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an item in the arguments, the listener is not registered, nothing is bound and
        // the buttons get no click handlers.
        arguments?.getParcelable<CallHistoryActionRequest>(ARG_CALL_HISTORY_ITEM)?.let { item ->
            this.callItem = item
            ISIPAICompanionEventSinkUI.getInstance().addListener(sinkListener)
            bindSummary()
            getBinding().run {
                btnBack.setOnClickListener(this@PbxHistorySummaryFullFragment)
                btnShare.setOnClickListener(this@PbxHistorySummaryFullFragment)
                btnCopy.setOnClickListener(this@PbxHistorySummaryFullFragment)
                btnEdit.setOnClickListener(this@PbxHistorySummaryFullFragment)
                btnUpVote.setOnClickListener(this@PbxHistorySummaryFullFragment)
                btnDownVote.setOnClickListener(this@PbxHistorySummaryFullFragment)
            }
        }
    }

    /**
     * Always re-enables both buttons, then mirrors the three-state vote: true selects up-vote,
     * false selects down-vote, and null selects neither.
     */
    private fun updateVoteButtons(vote: Boolean?) {
        val binding = getBinding()
        binding.btnUpVote.isEnabled = true
        binding.btnDownVote.isEnabled = true
        when (vote) {
            true -> {
                binding.btnUpVote.isSelected = true
                binding.btnDownVote.isSelected = false
            }
            false -> {
                binding.btnUpVote.isSelected = false
                binding.btnDownVote.isSelected = true
            }
            else -> {
                binding.btnUpVote.isSelected = false
                binding.btnDownVote.isSelected = false
            }
        }
    }

    /**
     * Returns the hint when the text is null or empty, so copySummary never copies a blank body if
     * the view has a hint.
     */
    private fun getTextOrHint(textView: TextView): CharSequence? {
        return if (textView.text.isNullOrEmpty()) {
            textView.hint
        } else {
            textView.text
        }
    }

    /**
     * Copies only a non-empty selection and shows no toast. A null or empty selection returns
     * before the clipboard is touched.
     */
    private fun copyToClipboard(content: CharSequence?) {
        if (content.isNullOrEmpty()) {
            return
        }

        val clipboardManager: ClipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("SUMMARY_COPY_CONTENT", content)
        clipboardManager.setPrimaryClip(clip)
    }

}
