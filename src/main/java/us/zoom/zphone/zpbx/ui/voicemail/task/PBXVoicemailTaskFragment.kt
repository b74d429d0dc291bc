/*
 * Edits the task text attached to one voicemail transcript. It opens either inside a container
 * dialog or a SimpleActivity, with the voicemail id and the task proto passed as bytes in the
 * arguments. onViewCreated restores both, shows the transcription with an optional "See More"
 * expander, pre-fills the editor and registers repository and data-service listeners, which
 * onDestroy removes. Done builds a new task proto from the edited text and the previous flags,
 * passes it to VoicemailTaskReminder and closes. A voicemail language update, a matching delete or
 * a feature-option change shows an error dialog whose OK also closes.
 */
package us.zoom.zphone.zpbx.ui.voicemail.task

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI

/**
 * Voicemail task editor, shown either inside a Fragment container dialog
 * or in a SimpleActivity.
 */
class PBXVoicemailTaskFragment : ZMDialogFragment(), View.OnClickListener {
    /**
     * Read from the arguments in onViewCreated; null before that or when not passed.
     */
    private var voicemailId: String? = null
    private var taskProto: PhoneProtos.CmmSIPCallTranscriptTaskProto? = null
    private var scrollView: ScrollView? = null
    private var transcriptionView: TextView? = null
    private var seeMoreView: TextView? = null
    /**
     * Written only by the doOnLayout block in onViewCreated and read when the See More view's
     * first visibility is set.
     */
    private var isTranscriptionTruncated = false
    private var doneButton: Button? = null
    private var cancelButton: Button? = null
    private var taskEditText: EditText? = null
    private val repositoryListener = object : ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {
        override fun onVoiceMailUpdated(gsonVoicemailUpdateInfo: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto?) {
            super.onVoiceMailUpdated(gsonVoicemailUpdateInfo)
            // isAdded keeps the dialog from being shown after the fragment has been detached from
            // its activity.
            if (isAdded && gsonVoicemailUpdateInfo != null && gsonVoicemailUpdateInfo.hasUpdatedLanguage()) {
                showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
            }
        }

        override fun onVoiceMailDeleted(
            deletedIds: List<String>?, isAll: Boolean, reason: Int,
        ) {
            super.onVoiceMailDeleted(deletedIds, isAll, reason)
            if (isAll && deletedIds != null && deletedIds.contains(voicemailId)) {
                showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
            }
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.DataServiceListenerAdapter() {

        override fun OnPBXFeatureOptionsChanged(listFeatureOption: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            super.OnPBXFeatureOptionsChanged(listFeatureOption)
            if (isAdded && PhoneConfig.isFeatureOptionChanged(listFeatureOption, 115)) {
                showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
            }
        }
    }

    companion object {
        private const val TAG = "PBXVoicemailTaskFragment"
        private const val ARG_VOICEMAIL_ID = "arg_voicemail_id"
        private const val ARG_TASK = "arg_task"

        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager,
            voicemailId: String?,
            taskProto: PhoneProtos.CmmSIPCallTranscriptTaskProto?,
        ) {
            // The proto travels as bytes because the Bundle stores it as a byte array. A null
            // proto stores a null array, which onViewCreated reads back as a null task.
            val args = bundleOf(ARG_VOICEMAIL_ID to voicemailId)
            args.putByteArray(ARG_TASK, taskProto?.toByteArray())
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PBXVoicemailTaskFragment::class.java.name,
                args
            )
        }

        @JvmStatic
        fun showActivity(
            activity: ZMActivity,
            voicemailId: String?,
            taskProto: PhoneProtos.CmmSIPCallTranscriptTaskProto?
        ) {
            // A null or empty id opens nothing here; showDialog has no such check.
            if (voicemailId.isNullOrEmpty()) return

            val args = bundleOf(ARG_VOICEMAIL_ID to voicemailId)
            args.putByteArray(ARG_TASK, taskProto?.toByteArray())
            SimpleActivity.show(
                activity,
                PBXVoicemailTaskFragment::class.java.name,
                args, 0
            )
        }
    }
    /**
     * Dispatches by view id; any other id is ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.tvSeeMore -> expandTranscription()
            R.id.btnCancel -> dismissView()
            R.id.btnDone -> {
                saveTask()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voicemailId = arguments?.getString(ARG_VOICEMAIL_ID)
        // parseFrom reverses the toByteArray done by the show methods. Missing bytes leave
        // taskProto null, so saveTask falls back to its defaults.
        taskProto = arguments?.getByteArray(ARG_TASK)?.let {
            PhoneProtos.CmmSIPCallTranscriptTaskProto.parseFrom(it)
        }
        // A voicemail that cannot be found leaves the transcription text empty.
        val voicemail: CmmSIPVoiceMailItem? = CallHistoryManager.getInstance().getVoicemailItem(voicemailId)
        scrollView = view.findViewById(R.id.scrollTranscription)
        view.findViewById<TextView>(R.id.tvTranscription)!!.apply {
            text = voicemail?.getTranscriptionText() ?: ""
            // Show "See More" only if the text is wider than the available width
            doOnLayout {
                isTranscriptionTruncated = paint.measureText(text.toString()) > (width - paddingStart - paddingEnd)
                seeMoreView?.visibility = if (isTranscriptionTruncated) View.VISIBLE else View.GONE
            }
            transcriptionView = this
        }
        view.findViewById<TextView>(R.id.tvSeeMore)!!.apply {
            contentDescription =
                getString(
                    R.string.zm_accessibility_button_99142,
                    getString(R.string.zm_pbx_voicemail_task_fragment_transcription_more_548782)
                )
            // Layout has usually not run yet, so this uses the field's current value; the
            // doOnLayout block then sets the real visibility.
            visibility = if (isTranscriptionTruncated) View.VISIBLE else View.GONE
            setOnClickListener(this@PBXVoicemailTaskFragment)
            seeMoreView = this
        }
        view.findViewById<Button>(R.id.btnCancel)!!.apply {
            setOnClickListener(this@PBXVoicemailTaskFragment)
            cancelButton = this
        }
        view.findViewById<Button>(R.id.btnDone)!!.apply {
            setOnClickListener(this@PBXVoicemailTaskFragment)
            doneButton = this
        }
        view.findViewById<EditText>(R.id.etSummary)!!.apply {
            // Pre-fills the editor with the existing task, or with empty text when there is none.
            setText(Editable.Factory.getInstance().newEditable(taskProto?.task ?: ""))
            requestFocus()
            // Opens the keyboard after 500 ms. showKeyboard checks isAdded, so a fragment closed
            // in the meantime does not open it.
            postDelayed({ showKeyboard(this@PBXVoicemailTaskFragment) }, 500)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Done is greyed out and made unclickable only on a text change. The text set
                // above is applied before this watcher is added, so an initially empty editor
                // leaves Done clickable, and saveTask's own empty check covers that case.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.isEmpty()) {
                        doneButton?.run {
                            setTextColor(this@apply.resources.getColor(R.color.zm_v2_primary_btn_disabled))
                            isClickable = false
                        }
                    } else {
                        doneButton?.run {
                            setTextColor(this@apply.resources.getColor(R.color.zm_v2_btn_blue_text_color))
                            isClickable = true
                        }
                    }
                }
            })
            taskEditText = this
        }
        registerListeners()
    }

    private fun saveTask() {

        if (taskEditText?.text.isNullOrEmpty()) {
            return
        }
        // Only the task text comes from the editor. thumbsStatus, taskStatus and autoDisplay are
        // copied from the original proto, or default to 0, 0 and true when there is none.
        val result = PhoneProtos.CmmSIPCallTranscriptTaskProto.newBuilder().apply {
            thumbsStatus = taskProto?.thumbsStatus ?: 0
            task = taskEditText?.text.toString()
            taskStatus = taskProto?.taskStatus ?: 0
            autoDisplay = taskProto?.autoDisplay ?: true
        }.build()
        // The result is passed on with the voicemail id, and the view closes without waiting for
        // any outcome.
        VoicemailTaskReminder.INSTANCE.scheduleTranscriptReminder(voicemailId, result)
        dismissView()
    }

    private fun dismissView() {
        // Hides the keyboard first so it does not stay open after the view closes.
        SoftInputUtils.hideSoftInput(getActivity(), this.view)
        // On tablets inside a container dialog, this pops the back stack when it has entries and
        // otherwise dismisses the container. On tablets without a container it dismisses this
        // dialog, and elsewhere it finishes the fragment.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = getParentFragment()
            if (parent != null && parent is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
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

    private fun expandTranscription() {
        seeMoreView?.visibility = View.GONE
        transcriptionView?.apply {
            // Removes the line limit, then re-measures at the current width. The height spec of 0
            // is the UNSPECIFIED mode, so the text reports its full height.
            maxLines = Int.MAX_VALUE
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    measuredWidth,
                    View.MeasureSpec.EXACTLY
                ), 0
            )
        }
        // Returns without resizing when the scroll view or its layout params are missing.
        val layoutParams = scrollView?.layoutParams ?: return
        // Caps the scroll area at 500 px so longer text scrolls. Example: a measured height of 820
        // gives 500, and 300 stays 300. If the text view is missing, the height is still capped at
        // 500.
        layoutParams.height = (transcriptionView?.measuredHeight ?: Int.MAX_VALUE).coerceAtMost(500)
        scrollView?.layoutParams = layoutParams
    }

    /**
     * Called at the end of onViewCreated and paired with unregisterListeners in onDestroy.
     */
    fun registerListeners() {
        CallHistoryManager.getInstance().addListener(repositoryListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
    }

    fun unregisterListeners() {
        CallHistoryManager.getInstance().removeListener(repositoryListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
    }

    /**
     * The isAdded check matters because this runs from a delayed post that may fire after the
     * fragment has closed.
     */
    private fun showKeyboard(fragment: PBXVoicemailTaskFragment?) {
        if (fragment?.isAdded == true) {
            SoftInputUtils.showSoftInput(
                activity,
                taskEditText
            )
        }
    }

    /**
     * Builds a custom view with a fixed title and the given message, and its OK button closes the
     * editor. If there is no activity, it returns before building the dialog.
     */
    fun showErrorDialog(msgId: Int) {
        val dialogView = View.inflate(activity, R.layout.zm_pbx_ai_companion_dialog_view, null)
        val context: Context = activity ?: return
        dialogView.findViewById<TextView>(R.id.tvTitle)?.text = context.getString(
                R.string.zm_pbx_voicemail_task_fragment_title_edit_548782
            )
        dialogView.findViewById<TextView>(R.id.tvContent)?.text = context.getString(msgId)
        val alertDialog = CommonAlertDialog.Builder(context).apply {
            setView(dialogView)
            setPositiveButton(R.string.zm_btn_ok) { _: DialogInterface?, _: Int ->
                dismissView()
            }
        }.create()
        // A BadTokenException from a window that is no longer valid is swallowed, so the dialog is
        // simply not shown.
        try {
            alertDialog.show()
        } catch (ignored: WindowManager.BadTokenException) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container. onViewCreated looks up its views with !!,
        // so the layout must contain every id it uses.
        return inflater.inflate(
            R.layout.zm_fragment_pbx_voicemail_task,
            container, false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterListeners()
    }
}
