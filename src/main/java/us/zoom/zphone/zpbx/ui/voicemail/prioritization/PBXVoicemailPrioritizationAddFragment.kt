/*
 * Runs a two-step form for adding a voicemail prioritization topic. In the first step, the button
 * sends the typed text to the view model through requestIntent. When an intent result with a
 * non-empty description arrives, the screen switches to a confirmation step. That step shows the
 * returned name, puts the description in the input for editing, and rewires the button so it sends
 * the edited intent through updateIntent. Observers bound to viewLifecycleOwner handle the rest:
 * loading state shows or hides the waiting dialog, update success closes the screen, and error
 * codes show message dialogs.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

open class PBXVoicemailPrioritizationAddFragment : ZMDialogFragment() {

    /**
     * Created by viewModels(), so the view model is scoped to this fragment and keeps its LiveData
     * across view recreation.
     */
    private val viewModelDelegate: PBXVoicemailPrioritizationManageViewModel by viewModels()
    private var topicContentInput: EditText? = null
    private var actionButton: Button? = null
    private var descriptionView: TextView? = null
    /**
     * Its text stays empty until an intent result arrives, and afterTextChanged reads it to tell
     * which step the form is in.
     */
    private var topicNameView: TextView? = null
    private var waitingDialog: WaitingDialog? = null

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationAddFragment"

        @JvmStatic
        fun showFragment(parent: Fragment) {
            SimpleActivity.show(
                parent,
                PBXVoicemailPrioritizationAddFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_add, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnBack = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        btnBack?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeFragment()
                }

                override fun onCancel() {
                    closeFragment()
                }
            }
        }
        actionButton = view.findViewById<Button>(R.id.btnConfirm)?.apply {
            setOnClickListener { onSubmitClick(it) }
            // The input starts empty, so the initial accessibility label uses the disabled
            // wording; afterTextChanged updates it once the text changes.
            contentDescription = "${getString(R.string.zm_btn_next)}, ${getString(R.string.zm_accessbility_btn_disabled_453189)}"
        }
        descriptionView = view.findViewById(R.id.txtDesc)
        topicNameView = view.findViewById(R.id.txtTopicName)
        topicContentInput = view.findViewById<EditText>(R.id.etTopicContent)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The label depends on the step: "next" while no topic name is shown, and the
                // submit text afterwards. Empty input makes the button unclickable and gray and
                // adds the disabled suffix to its description; any text makes it clickable and
                // blue.
                override fun afterTextChanged(s: Editable?) {
                    val nextText = if (topicNameView?.text?.isEmpty() == true) {
                        getString(R.string.zm_btn_next)
                    } else {
                        getString(R.string.zm_pbx_voicemail_prioritization_add_submit_612094)
                    }
                    if (s.isNullOrEmpty()) {
                        actionButton?.isClickable = false
                        actionButton?.setTextColor(resources.getColor(R.color.zm_text_gray))
                        actionButton?.contentDescription =
                            "$nextText, ${getString(R.string.zm_accessbility_btn_disabled_453189)}"
                    } else {
                        actionButton?.isClickable = true
                        actionButton?.setTextColor(resources.getColor(R.color.zm_text_blue))
                        actionButton?.contentDescription = nextText
                    }
                }
            })
        }

        viewModel.getLoadingState().observe(viewLifecycleOwner, FunctionObserver<Boolean?> {
            // Null counts as not loading, so any value other than true dismisses the dialog.
            if (it == true) {
                showWaitingDialog()
            } else {
                dismissWaitingDialog()
            }
        })

        viewModel.getUpdateSuccess().observe(viewLifecycleOwner, FunctionObserver<Boolean?> {
            if (it == true) {
                closeFragment()
            }
        })

        viewModel.getIntentResult().observe(viewLifecycleOwner, FunctionObserver<PhoneProtos.CmmSIPCallVoicemailIntentProto?> {
            // A result with a null or empty description is ignored, and the form stays on the
            // first step.
            if (it?.description.isNullOrEmpty()) return@FunctionObserver
            descriptionView?.text =
                getString(R.string.zm_pbx_voicemail_prioritization_add_confirm_desc_612094)
            // The name is set before setText below, so the afterTextChanged call that setText
            // triggers already picks the submit label.
            topicNameView?.text = it?.name
            topicNameView?.visibility = View.VISIBLE
            actionButton?.text =
                getString(R.string.zm_pbx_voicemail_prioritization_add_submit_612094)
            // This replaces the first-step listener, so later clicks call submitVoicemailIntent
            // instead of submitTopicName.
            actionButton?.setOnClickListener {
                submitVoicemailIntent()
            }
            topicContentInput?.apply {
                // The 500-character limit is applied only in the confirmation step.
                filters = arrayOf(InputFilter.LengthFilter(500))
                setText(Editable.Factory.getInstance().newEditable(it?.description))
                requestFocus()
                // Show the keyboard once the input has taken focus.
                postDelayed({
                    // The fragment may be detached during the 700 ms delay, and activity would
                    // then be unavailable.
                    if (!isAdded) return@postDelayed;
                    SoftInputUtils.showSoftInput(activity, this)
                    AccessibilityUtils.sendFocusedEvent(this)
                }, 700)
            }
        })

        viewModel.getErrorCode().observe(viewLifecycleOwner, FunctionObserver<Int?> {
            // Code 3 shows the already-exists message, and 401, 508 and 501 show the server error;
            // any other code, including null, shows nothing.
            if (it == 3) {
                showMessageDialog(R.string.zm_pbx_voicemail_prioritization_error_alread_exist_612094)
            } else if (it == 401 || it == 508 || it == 501) {
                showMessageDialog(R.string.zm_pbx_voicemail_prioritization_error_server_612094)
            }
        })
    }

    private fun showMessageDialog(@StringRes titleId: Int) {
        val activity = activity
        // Outside a ZMActivity, no dialog is shown.
        if (activity is ZMActivity) {
            DialogUtils.showMessageDialog(activity, titleId, R.string.zm_btn_ok)
        }
    }

    private fun onSubmitClick(view: View) {
        submitTopicName()
    }

    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * On a tablet inside a ZmContainerDialogFragment, this pops the child back stack if it has
     * entries and otherwise dismisses the whole container. On a tablet without that parent, the
     * fragment dismisses itself, and on a phone it finishes through finishFragment.
     */
    private fun closeFragment() {
        // The keyboard is hidden first, while the view is still attached.
        SoftInputUtils.hideSoftInput(activity, view)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val fragment = this.parentFragment
            if (fragment is ZmContainerDialogFragment) {
                val childFragmentManager = this.getFragmentManagerByType(1)
                if (childFragmentManager != null && childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    fragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    private val viewModel get() = viewModelDelegate

    /**
     * Empty input sends nothing. Otherwise the proto combines the shown topic name with the edited
     * description.
     */
    private fun submitVoicemailIntent() {
        topicContentInput?.text?.toString()?.takeIf { it.isNotEmpty() }?.let {
            val intent = PhoneProtos.CmmSIPCallVoicemailIntentProto.newBuilder()
                .setName(topicNameView?.text.toString())
                .setDescription(it).build()
            viewModel.updateIntent(intent)
        }
    }

    private fun submitTopicName() {
        // First step: only non-empty text is passed to requestIntent, and the result comes back
        // through getIntentResult.
        topicContentInput?.text?.toString()?.takeIf { it.isNotEmpty() }?.let {
            viewModel.requestIntent(it)
        }
    }


    private fun showWaitingDialog() {
        // Showing a dialog needs an attached activity, because the loading state can change after
        // detach.
        if (!isAdded) return
        val fragmentActivity = activity
        if (fragmentActivity is ZMActivity) {
            // Any earlier dialog is dismissed first, so the field tracks at most one dialog and
            // dismissWaitingDialog can close it.
            waitingDialog?.dismiss()
            waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
                .also { it.show(fragmentActivity.supportFragmentManager, WaitingDialog::class.java.name) }
        }
    }
}
