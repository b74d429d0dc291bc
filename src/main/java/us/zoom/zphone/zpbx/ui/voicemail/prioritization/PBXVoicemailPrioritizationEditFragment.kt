package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProto
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Edits a voicemail topic, as the add page's second step does: the name stays, the description
 * (500 characters at most) can be changed and is saved through the manage view model. The page
 * closes once the save succeeds.
 */
class PBXVoicemailPrioritizationEditFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationEditFragment"
        private const val ARG_INTENT = "voicemail_intent"

        private fun args(intent: CmmSIPCallVoicemailIntentProto) =
            Bundle().apply { putByteArray(ARG_INTENT, intent.toByteArray()) }

        @JvmStatic
        fun show(activity: ZMActivity, intent: CmmSIPCallVoicemailIntentProto) {
            SimpleActivity.show(activity, PBXVoicemailPrioritizationEditFragment::class.java.name, args(intent), 0)
        }

        @JvmStatic
        fun showAsDialog(manager: FragmentManager?, intent: CmmSIPCallVoicemailIntentProto) {
            if (manager == null || !shouldShow(manager, TAG, null)) return
            PBXVoicemailPrioritizationEditFragment().apply { arguments = args(intent) }.show(manager, TAG)
        }

        /** Shows the keyboard on the description and moves the accessibility focus there, while the page is shown. */
        @JvmStatic
        fun focusEditText(fragment: PBXVoicemailPrioritizationEditFragment, editText: EditText) {
            if (!fragment.isAdded) return
            SoftInputUtils.showSoftInput(fragment.activity, editText)
            AccessibilityUtils.sendFocusedEvent(editText)
        }
    }

    private val viewModel: PBXVoicemailPrioritizationManageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_add, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = arguments?.getByteArray(ARG_INTENT)?.let { CmmSIPCallVoicemailIntentProto.parseFrom(it) }
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.actionListener = object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() = close()

            override fun onCancel() = close()
        }
        view.findViewById<TextView>(R.id.txtDesc)?.setText(R.string.zm_pbx_voicemail_prioritization_add_confirm_desc_612094)
        view.findViewById<TextView>(R.id.txtTopicName)?.apply {
            text = intent?.name
            visibility = View.VISIBLE
        }
        val input = view.findViewById<EditText>(R.id.etTopicContent)?.apply {
            filters = arrayOf(InputFilter.LengthFilter(500))
            setText(intent?.description)
            requestFocus()
            postDelayed({ focusEditText(this@PBXVoicemailPrioritizationEditFragment, this) }, 700)
        }
        view.findViewById<Button>(R.id.btnConfirm)?.apply {
            setText(R.string.zm_pbx_voicemail_prioritization_add_submit_612094)
            setOnClickListener {
                // Empty text saves nothing.
                val description = input?.text?.toString()
                if (intent != null && !description.isNullOrEmpty()) {
                    viewModel.updateIntent(intent.toBuilder().setDescription(description).build())
                }
            }
        }
        viewModel.getUpdateSuccess().observe(viewLifecycleOwner) { if (it == true) close() }
    }

    private fun close() {
        SoftInputUtils.hideSoftInput(activity, view)
        if (showsDialog) dismissAllowingStateLoss() else finishFragment(true)
    }
}
