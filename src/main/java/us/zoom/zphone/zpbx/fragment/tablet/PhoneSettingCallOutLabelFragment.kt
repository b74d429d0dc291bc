/*
 * Edits a call-out label. The current label arrives in the arguments under RESULT_LABEL_TEXT and
 * fills the text field, and Save is enabled only while the field is non-empty. Saving posts a
 * LabelEvent with the typed text on the event bus, hides the keyboard and closes through the base
 * class's dismiss. Listeners of that event therefore receive the result instead of a fragment or
 * activity result. The companion launchers open the screen as an activity, as a page in an
 * existing container dialog, or in a new container dialog.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.interfaces.TabletFragmentResultReceiver
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.LabelEvent

class PhoneSettingCallOutLabelFragment : PhoneSettingCallOutBaseFragment() {

    private var editText: EditText? = null
    private var saveButton: Button? = null
    private var labelText: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_label, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        editText = v.findViewById(R.id.editNumber)
        saveButton = v.findViewById(R.id.btnSave)
        labelText = arguments?.getString(Companion.RESULT_LABEL_TEXT).toString()
        editText?.setText(labelText)
        // setText runs before the text watcher is added, so this explicit call sets the initial
        // button state. An empty label starts with Save disabled and grey.
        updateSaveButtonState()
        bindListeners()
    }

    /**
     * Tablet path: the event is posted only when a target exists. The keyboard is hidden only when
     * the target fragment's activity is a ZMActivity.
     */
    private fun sendLabelResult(target: TabletFragmentResultReceiver?, labelText: String?) {
        if (target != null) {
            EventBus.getInstance().post(LabelEvent(labelText, 4))
            if (target is Fragment) {
                val activity = target.activity
                if (activity is ZMActivity) {
                    SoftInputUtils.hideSoftInput(activity)
                }
            }
        }
    }

    /**
     * Phone path: posts the same event and needs only a non-null activity.
     */
    private fun sendLabelResultToActivity(activity: Activity?, labelText: String?) {
        activity?.let { actv ->
            EventBus.getInstance().post(LabelEvent(labelText, 4))
            if (actv is ZMActivity) {
                SoftInputUtils.hideSoftInput(actv)
            }
        }
    }

    private fun bindListeners() {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })

        saveButton?.setOnClickListener(this)
    }

    private fun updateSaveButtonState() {
        val text = editText?.text?.toString()
        // Null and empty text are treated alike: Save stays disabled with the grey style until at
        // least one character is typed.
        if (text.isNullOrEmpty()) {
            saveButton?.isEnabled = false
            saveButton?.setTextColor(context?.getColorStateList(R.drawable.zm_button_text_color_on_gray))
            saveButton?.background = context?.getDrawable(R.drawable.zm_button_happypath_gray)
        } else {
            saveButton?.isEnabled = true
            saveButton?.setTextColor(context?.getColorStateList(R.drawable.zm_button_text_color_on_dark))
            saveButton?.background = context?.getDrawable(R.drawable.zm_button_happypath)
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.btnSave) {
            val name = editText?.text?.toString()
            // Both branches post the same LabelEvent and hide the keyboard when the activity is a
            // ZMActivity. dismiss then closes the page or finishes the host.
            if (name != null) {
                if (ZmDeviceUtils.isTabletNew(activity)) {
                    sendLabelResult(this, name)
                } else {
                    sendLabelResultToActivity(activity, name)
                }
                dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "PhoneSettingCallOutLabelFragment"

        const val RESULT_LABEL_TEXT = "result_label_text"

        @JvmStatic
        fun showActivity(parent: Fragment?, labelText: String?) {
            val args = bundleOf(RESULT_LABEL_TEXT to labelText)
            // Request code 0 is passed, and the label comes back through LabelEvent, not an
            // activity result. parent must not be null.
            SimpleActivity.show(parent!!, PhoneSettingCallOutLabelFragment::class.java.name, args, 0, 2)
        }

        @JvmStatic
        fun launchFragment(parent: Fragment?, labelText: String?) {
            // Inside a container dialog the label page replaces the current page, so dismiss can
            // pop back to it. Otherwise a new container opens on the parent's child fragment
            // manager.
            if (parent is ZmContainerDialogFragment) {
                val fragment = PhoneSettingCallOutLabelFragment()
                val arguments = Bundle()
                arguments.putString(RESULT_LABEL_TEXT, labelText)
                fragment.arguments = arguments
                parent.replaceFragment(fragment)
            } else {
                showFragment(parent?.childFragmentManager, labelText)
            }
        }

        @JvmStatic
        fun showFragment(fragmentManager: FragmentManager?, labelText: String?) {
            val arguments = bundleOf(RESULT_LABEL_TEXT to labelText)
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PhoneSettingCallOutLabelFragment::class.java.name,
                arguments
            )
        }
    }
}
