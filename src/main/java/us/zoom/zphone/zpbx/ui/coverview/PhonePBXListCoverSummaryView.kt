/*
 * Shows the AI call summary for one call history entry inside a scrolling cover view, and lets the
 * user share, copy, edit, delete, vote on or expand it. A caller passes a CallHistoryActionRequest
 * to bind, which registers eventSink and then either draws the cached summary or shows a tag with
 * loading or failure text. Later results arrive through the eventSink callbacks, which act only
 * when the reported summary id matches summaryId, the state that every path checks. Each redraw
 * ends in measureLayout, which relies on setMaxWidth having been called, and release unregisters
 * the listener and dismisses any waiting dialog.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.belrozo.videobox.ptapp.PhoneProtos
import unnamed.ArgsBuilder
import us.zoom.core.helper.LogHelper
import androidx.core.view.isVisible
import us.zoom.libtools.services.ExceptionReporter
import us.zoom.libtools.services.ServiceRegistry
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.layout.ZMPrismScrollView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.utils.ProgressDialogUtils
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryExpandItemSummaryViewBinding
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.TabletPhoneTabProvider
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.AiSummary
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PbxHistorySummaryEditFragment
import us.zoom.zphone.zpbx.ui.PbxHistorySummaryFullFragment
import us.zoom.zphone.zpbx.ui.PbxHistorySummaryShareFragment

/**
 * The view inflates its own layout into itself and serves as the single click listener for every
 * button, dispatching in onClick by view id.
 */
class PhonePBXListCoverSummaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ZMPrismScrollView(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "PhonePBXListCoverSummaryView"
        const val CLIP_LABEL = "SUMMARY_COPY_CONTENT"

        const val EXTRA_CALL_SUMMARY_ID = "CALL_SUMMARY_ID"
    }

    /**
     * Holds the last request passed to bind; the failure path of onSummaryDetailReceived updates
     * its status and rebinds it, and openFullFragment passes it on.
     */
    private var summaryItem: CallHistoryActionRequest? = null
    /**
     * Starts empty, so bind returns early until it receives a request with a non-empty summary id.
     */
    private var summaryId: String? = ""
    /**
     * Kept only so that release can dismiss the waiting dialog that deleteSummary opens.
     */
    private var progressDialog: ProgressDialog? = null


    /**
     * Every callback ignores events whose summary id differs from summaryId, so an event for
     * another summary cannot overwrite what this view shows. A result of 0 is handled as success.
     */
    private val eventSink = object : ISIPAICompanionEventSinkUI.EventListener() {
        override fun onSummaryDetailReceived(
            result: Int,
            s: String?,
            proto: PhoneProtos.CallSummaryDetailProto
        ) {
            // On success the proto is wrapped in AiSummary and drawn, and the expand callback is
            // told that the content changed so the cover can react.
            if (result == 0) {
                val summary = AiSummary(proto)
                if (TextUtils.equals(summaryId, summary.summaryId)) {
                    bindSummary(summary)
                    coverViewExpandedCallback?.onPhaseChanged(
                        ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED, true
                    )
                }
            } else {
                // On failure the status is reloaded from whichever call history store PhoneConfig
                // selects; a missing call id or log ends the handler without rebinding.
                summaryItem?.let { item ->
                    // Refresh the summary status from the call history before rebinding
                    if (PhoneConfig.isNewCallHistoryEnabled()) {
                        val callId = item.callId ?: return
                        val callLog = CmmPBXCallHistoryNewManager.getInstance()
                            .getCallLog(callId) ?: return
                        // The status is copied only when the log still refers to the same summary,
                        // so a log with a different summary id leaves the item unchanged.
                        if (summaryId == callLog.summaryId) {
                            item.summaryStatus = callLog.summaryStatus
                        }
                    } else {
                        val callItem = CallHistoryManager.getInstance()
                            .getCallHistoryItemByNumber(item.callId) ?: return
                        if (summaryId == callItem.summaryId) {
                            item.summaryStatus = callItem.summaryStatus
                        }
                    }

                    // bind runs the status switch again: a status of 4, for example, shows the
                    // failure text, and any status other than 2 runs requestSummaryDetail again.
                    bind(item)
                }
            }
        }

        override fun onVoteCallSummaryResult(result: Int, s: String?, s1: String?) {
            // The vote state is reapplied from the manager's cache whatever the result, which also
            // re-enables the two buttons that vote disabled; only result 0 shows the success
            // toast.
            if (TextUtils.equals(s1, summaryId)) {
                val callSummary = companionManager.getCallSummary(summaryId)
                applyVoteState(callSummary?.vote)
                if (result == 0) {
                    ToastUtils.show(
                        context.getString(R.string.zm_pbx_history_summary_vote_successful_611081), Toast.LENGTH_SHORT
                    )
                }
            }
        }

        override fun onCallSummaryUpdated(result: Int, s: String?, s1: String?) {
            if (TextUtils.equals(s1, summaryId) && result == 0) {
                ToastUtils.show(
                    resources.getString(R.string.zm_pbx_history_summary_edit_successful_611081), Toast.LENGTH_SHORT
                )
                // After a successful edit the cached summary is drawn again; if the manager
                // returns null, the old text stays.
                companionManager.getCallSummary(summaryId)?.let { summary ->
                    bindSummary(summary)
                }
            }
        }
    }

    private val companionManager = CmmSIPAICompanionManager.getInstance()

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * textual order, so setupViews needs binding to exist before it runs.
     */
    private val binding =
        ZmSipPbxHistoryExpandItemSummaryViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    private var coverViewExpandedCallback: ListCoverView.ExpandCallback? = null
    /**
     * Width in pixels that measureLayout uses as an exact measure spec; it stays 0 until
     * setMaxWidth is called.
     */
    private var maxWidth: Int = 0

    init {
        setupViews()
    }

    /**
     * A status of 0 or a null or empty summary id leaves the view as it was, although the listener
     * is still registered and summaryItem replaced.
     */
    fun bind(item: CallHistoryActionRequest) {
        summaryItem = item
        ISIPAICompanionEventSinkUI.getInstance().addListener(eventSink)
        summaryId = item.summaryId
        val summaryStatus = item.summaryStatus
        if (summaryStatus == 0 || summaryId.isNullOrEmpty()) return

        // Scrolls back to the top so a newly bound summary starts at its first line.
        scrollTo(0, 0)

        // Status 2: the summary can be shown from the companion manager
        if (summaryStatus == 2) {
            val aiSummary = companionManager.getCallSummary(summaryId)
            if (aiSummary != null) {
                bindSummary(aiSummary)
                return
            }
        } else {
            // Every status other than 2 lands here, which hides the link, edited tag, next steps,
            // buttons and vote group so that only the tag and the status text remain.
            binding.tvSummaryTag.text =
                context.getString(R.string.zm_pbx_history_cover_summary_tag_611081)
            // Status 4 shows the failure text, any other status the loading text
            binding.tvSummary.text =
                if (summaryStatus == 4) {
                    context.getString(R.string.zm_pbx_history_cover_summary_failed_611081)
                } else {
                    context.getString(R.string.zm_pbx_history_cover_summary_loading_611081)
                }
            binding.tvViewFullSummary.visibility = View.GONE
            binding.tvEditedTag.visibility = View.GONE
            binding.groupNextSteps.visibility = View.GONE
            binding.groupBtns.visibility = View.GONE
            binding.groupVote.visibility = View.GONE
            requestSummaryDetail()
            measureLayout()
        }
    }

    fun getCoverViewExpandedCallback(): ListCoverView.ExpandCallback? {
        return coverViewExpandedCallback
    }

    fun setCoverViewExpandedCallback(coverViewExpandedCallback: ListCoverView.ExpandCallback?) {
        this.coverViewExpandedCallback = coverViewExpandedCallback
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    /**
     * Counterpart of bind: removes eventSink from the shared event sink and closes any waiting
     * dialog opened by deleteSummary.
     */
    fun release() {
        ISIPAICompanionEventSinkUI.getInstance().removeListener(eventSink)
        progressDialog?.dismiss()
    }

    /**
     * A null view or an id outside the listed ones matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btnSummaryShare -> {
                openShareFragment()
            }

            R.id.btnSummaryCopy -> {
                copySummary()
            }

            R.id.btnSummaryEdit -> {
                openEditFragment()
            }

            R.id.btnSummaryDelete -> {
                showDeleteDialog()
            }

            R.id.btnUpVote -> {
                vote(true)
            }

            R.id.btnDownVote -> {
                vote(false)
            }

            R.id.tvViewFullSummary -> {
                openFullFragment()
            }
        }
    }

    private fun setupViews() {
        binding.btnSummaryShare.setOnClickListener(this)
        binding.btnSummaryCopy.setOnClickListener(this)
        binding.btnSummaryEdit.setOnClickListener(this)
        binding.btnSummaryDelete.setOnClickListener(this)
        binding.btnUpVote.setOnClickListener(this)
        binding.btnDownVote.setOnClickListener(this)
        binding.tvViewFullSummary.setOnClickListener(this)
        // The description is built from the link text at construction time, so a later change to
        // that text is not reflected in it.
        binding.tvViewFullSummary.contentDescription = context.getString(
           us.zoom.videomeetings.R.string.zm_accessibility_button_99142, binding.tvViewFullSummary.text
        )
    }

    /**
     * Draws nothing when the summary's id differs from summaryId. A null or empty recap or
     * next-steps value falls back to a not-available string; an empty quickRecap, for example,
     * shows the recap-unavailable text.
     */
    private fun bindSummary(aiSummary: AiSummary) {
        if (TextUtils.equals(summaryId, aiSummary.summaryId)) {
            binding.tvViewFullSummary.visibility = View.VISIBLE
            binding.tvSummaryTag.text =
                context.getString(R.string.zm_pbx_history_call_summary_quick_recap_tag_711090)
            binding.tvSummary.text = aiSummary.quickRecap.takeIf {
                !it.isNullOrEmpty()
            } ?: context.getString(R.string.zm_pbx_history_call_summary_quick_recap_is_not_available_711090)

            binding.groupNextSteps.visibility = View.VISIBLE
            binding.tvNextSteps.text = aiSummary.nextSteps.takeIf {
                !it.isNullOrEmpty()
            } ?: context.getString(R.string.zm_pbx_history_cover_next_steps_are_not_available_640995)

            // The edited tag is shown only for edited summaries and carries editTime as formatted
            // by TimeFormatUtils.
            val edited = aiSummary.isEdited
            binding.tvEditedTag.visibility = if (edited) View.VISIBLE else View.GONE
            if (edited) {
                binding.tvEditedTag.text = context.getString(
                    R.string.zm_pbx_history_call_summary_full_edit_tag_711090,
                    TimeFormatUtils.formatDateTime(context, aiSummary.editTime)
                )
            }

            // The buttons and vote group appear only once a real summary is drawn; the non-ready
            // branch of bind hides them again.
            binding.groupBtns.visibility = View.VISIBLE
            binding.groupVote.visibility = View.VISIBLE
            applyVoteState(aiSummary.vote)

            measureLayout()
        }
    }

    /**
     * Builds the copied text from what is on screen: the tag and summary text and, when the
     * next-steps group is visible (after bindSummary), the next steps followed by the full summary
     * from the manager cache, or nothing for it if it is not cached.
     */
    private fun copySummary() {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val builder = StringBuilder(binding.tvSummaryTag.text)
        ArgsBuilder.appendSeparated("\n", binding.tvSummary.text, builder)
        if (binding.groupNextSteps.isVisible) {
            ArgsBuilder.appendSeparated("\n", binding.tvNextStepsTag.text, builder)
            builder.append("\n${binding.tvNextSteps.text}")
            builder.append("\n${context.getString(R.string.zm_pbx_history_cover_summary_tag_611081)}")
            builder.append("\n${companionManager.getCallSummary(summaryId)?.summary ?: ""}")
        }
        val clip = ClipData.newPlainText(CLIP_LABEL, builder)
        clipboardManager.setPrimaryClip(clip)
        ToastUtils.show(context.getString(R.string.zm_pbx_history_summary_copy_toast_611081), Toast.LENGTH_SHORT)
    }

    private fun showDeleteDialog() {
        // With no front activity, or one for which DialogUtils.canShow returns false, no dialog is
        // shown.
        val activity = ZMActivity.getFrontActivity() ?: return
        if (!DialogUtils.canShow(activity)) return

        val alertDialog = CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_pbx_history_summary_delete_title_611081)
            .setCancelable(true)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_delete) { dialog, which ->
                deleteSummary(activity, dialog, which)
            }
            .setPositiveButtonTextColor(context.getColor(R.color.zm_v2_txt_desctructive))
            .create()

        // A BadTokenException from show is passed to the ExceptionReporter, if one is registered,
        // instead of escaping the click handler.
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            ServiceRegistry.getInstance().getService(ExceptionReporter::class.java)
                ?.report(Thread.currentThread(), e, "showAlertDialog")
        }
    }

    /**
     * The dialog and which arguments go unused; the waiting dialog is stored in progressDialog so
     * that release can close it.
     */
    private fun deleteSummary(activity: ZMActivity, dlg: DialogInterface, which: Int) {
        companionManager.removeCallSummary(summaryId)
        progressDialog = ProgressDialogUtils.show(activity, R.string.zm_msg_waiting)
    }

    /**
     * Acts only when the front activity implements TabletPhoneTabProvider. On a tablet the editor
     * opens in a container through the tab fragment's manager of type 2, and otherwise in the
     * activity; a fragment that is not a PhoneTabFragment, or a null manager, opens nothing.
     */
    private fun openEditFragment() {
        val activity = ZMActivity.getFrontActivity()
        if (activity is TabletPhoneTabProvider) {
            if (ZmDeviceUtils.isTabletNew(activity)) {
                val fragment = activity.getTabletPhoneTabFragment()
                if (fragment is PhoneTabFragment) {
                    val fragmentManager =
                        fragment.getFragmentManagerByType(2)
                    if (fragmentManager != null) {
                        PbxHistorySummaryEditFragment.Companion.showInContainer(
                            fragmentManager, summaryId
                        )
                    }
                }
            } else {
                PbxHistorySummaryEditFragment.Companion.showInActivity(activity, summaryId)
            }
        }
    }

    /**
     * Uses the same routing as openEditFragment but shows a dialog on tablets; both pass only
     * summaryId.
     */
    private fun openShareFragment() {
        val activity = ZMActivity.getFrontActivity()
        if (activity is TabletPhoneTabProvider) {
            if (ZmDeviceUtils.isTabletNew(activity)) {
                val fragment = activity.getTabletPhoneTabFragment()
                if (fragment is PhoneTabFragment) {
                    val fragmentManager =
                        fragment.getFragmentManagerByType(2)
                    if (fragmentManager != null) {
                        PbxHistorySummaryShareFragment.showInDialog(
                            fragmentManager, summaryId
                        )
                    }
                }
            } else {
                PbxHistorySummaryShareFragment.show(activity, summaryId)
            }
        }
    }

    /**
     * Unlike edit and share, the full view receives the whole summaryItem, which is null if bind
     * has never been called.
     */
    private fun openFullFragment() {
        val activity = ZMActivity.getFrontActivity()
        if (activity is TabletPhoneTabProvider) {
            if (ZmDeviceUtils.isTabletNew(activity)) {
                val fragment = activity.getTabletPhoneTabFragment()
                if (fragment is PhoneTabFragment) {
                    val fragmentManager =
                        fragment.getFragmentManagerByType(2)
                    if (fragmentManager != null) {
                        PbxHistorySummaryFullFragment.Launcher.showInDialog(
                            fragmentManager,
                            summaryItem
                        )
                    }
                }
            } else {
                PbxHistorySummaryFullFragment.Launcher.showInActivity(
                    activity,
                    summaryItem
                )
            }
        }
    }

    private fun requestSummaryDetail() {
        LogHelper.d(
            TAG,
            "requestCallSummaryDetail status = ${summaryItem?.summaryStatus} summaryId = $summaryId"
        )
        // Only status 1 asks the companion manager for the summary detail
        if (summaryItem?.summaryStatus == 1) {
            companionManager.cancelCompanionCall(summaryId)
        }
    }

    /**
     * A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the summary layout takes its
     * natural height at exactly maxWidth: setMaxWidth(600) gives an exact width of 600 pixels, and
     * a maxWidth of 0 measures it at width 0.
     */
    private fun measureLayout() {
        val maxWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
        binding.layoutSummary.measure(maxWidthSpec, 0)
    }


    /**
     * Re-enables both buttons first, undoing what vote did; true selects up, false selects down,
     * and null clears both.
     */
    private fun applyVoteState(voteState: Boolean?) {
        binding.btnUpVote.isEnabled = true
        binding.btnDownVote.isEnabled = true
        when (voteState) {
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
     * Tapping the button that matches the cached vote does nothing: with a cached vote of true, up
     * vote returns while down vote sends false. If the manager has no cached summary, the flag is
     * still sent.
     */
    private fun vote(voteState: Boolean) {
        companionManager.getCallSummary(summaryId)?.takeIf {
            voteState == it.vote
        }?.let { return }
        companionManager.setCallFlag(summaryId, voteState)
        // Both buttons stay off until onVoteCallSummaryResult, which prevents a second vote while the first
        // is pending.
        binding.btnUpVote.isEnabled = false
        binding.btnDownVote.isEnabled = false
    }
}
