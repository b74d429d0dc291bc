/*
 * Lets the user enter a new cloud contact (names, email, phone number with its type, folder and an
 * optional client code) and sends it through the contacts integration service helper.
 * onViewCreated fills in the form, wires the clicks and registers two result listeners, which
 * onDestroyView removes again; the text watchers keep the Done button in step with the input. Done
 * builds a ContactRequestFeed and, if the helper accepts it, shows a waiting dialog until
 * contactsIntegrationListener gets the result. When a client code must also be stored, the flow
 * waits further for OnSetContactClientCode. Every exit goes through dismiss, which hides the
 * keyboard and then closeFragment.
 */
package us.zoom.zimmsg.contacts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos

import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.module.api.contacts.IContactsService
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.helper.ThemeHelper
import us.zoom.uicommon.widget.ZMToastHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmNewCloudContactFragmentBinding
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.telemetry.ContactPhoneTelemetry
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.utils.pbx.AsrEngineNames

/**
 * Works both as a dialog inside a container and as a page in its own activity, so closeFragment
 * must pick how to close.
 */
class MMNewCloudContactFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        val TAG = "MMNewCloudContactFragment"
        val ARG_NUMBER_KEY = "KEY_NUMBER"

        /**
         * Returns quietly when fm is null; the number, which may be null, travels in the arguments
         * and is read again in onViewCreated.
         */
        @JvmStatic
        fun showInContainer(fm: FragmentManager?, number: String?) {
            fm ?: return
            val clsName = MMNewCloudContactFragment::class.java.name
            val args = Bundle().apply {
                putString(ARG_NUMBER_KEY, number)
            }
            ZmContainerDialogFragment.showDialog(fm, clsName, args)
        }

        /**
         * Any activity that is not a ZMActivity, null included, opens nothing.
         */
        @JvmStatic
        fun showInActivity(
                activity: FragmentActivity?,
                number: String?
        ) {
            if (activity !is ZMActivity) {
                return
            }
            val clsName = MMNewCloudContactFragment::class.java.name
            val args = Bundle().apply {
                putString(ARG_NUMBER_KEY, number)
            }
            SimpleActivity.show(activity, clsName, args, 0, false)
        }
    }

    private var binding: MmNewCloudContactFragmentBinding? = null
    /**
     * Default type, shown in txtPhoneType at start; showPhoneTypePicker replaces it, and it is
     * sent only with a non-empty phone number.
     */
    private var phoneType = ContactPhoneType.CLOUD_MOBILE
    /**
     * Loaded once when the fragment is constructed. It stays null when the integration helper is
     * missing, and the folder picker then does nothing.
     */
    private var folders: List<IMProtos.CmmIntegrationContactFolder>? = null
    /**
     * Set by preselecting the first folder or by the picker; submitContactRequest sends it only
     * when it is non-empty.
     */
    private var selectedFolderId: String? = null

    /**
     * Looked up on each access and may be null, so every caller checks it or falls back to a
     * default.
     */
    private val contactsService: IContactsService?
        get() = ServiceBridge.getInstance().getService(IContactsService::class.java)

    /**
     * Kept so the result callbacks can close it. It is null while no waiting dialog is shown.
     */
    private var waitingDialog: WaitingDialog? = null

    init {
        folders = ZmContactApp.getInstance().getIntegrationServiceHelper()?.getFolders()
    }

    /**
     * Submitting needs a first or last name, a phone number, and a client code that is empty or 3
     * to 16 characters long. For example, "Ann" with phone "555" and code "ab" gives 2 characters,
     * so Done stays disabled; clearing the code enables it.
     */
    private fun updateDoneButtonState() {
        binding?.apply {
            val canSubmit = (edtFirstName.length() > 0 || edtLastName.length() > 0)
                    && edtPhoneNumber.length() > 0
                    && (edtClientCode.length() == 0 || edtClientCode.length() in 3..16)
            if (canSubmit) {
                btnDone.setTextColor(resources.getColor(R.color.zm_v2_btn_blue_text_color))
                btnDone.isClickable = true
                btnDone.contentDescription = resources.getString(R.string.zm_btn_done)
            } else {
                btnDone.setTextColor(resources.getColor(R.color.state_state_disable))
                btnDone.isClickable = false
                btnDone.contentDescription = resources.getString(R.string.zm_accessibility_disabled_507595,
                        resources.getString(R.string.zm_btn_done)
                )
            }
        }
    }

    /**
     * The tapped index selects from the same list the labels came from, so the shown name and the
     * stored folder ID always match.
     */
    private fun showFolderPicker() {
        val context = context ?: return
        val folders = folders ?: return

        val dialogBuilder = PrismDialogBuilder(context)
        dialogBuilder.setTitle(R.string.zm_cloud_contact_label_select_folder_title_836058)
        dialogBuilder.setItems(
            folders.map { it.folderName }.toTypedArray()
        ) { dialog, which ->
            selectedFolderId = folders[which].folderId
            binding?.txtFolder?.text = folders[which].folderName
            dialog.dismiss()
        }.show()
    }

    /**
     * The order of this array is the order shown in the dialog, and which indexes back into it.
     */
    private fun showPhoneTypePicker() {
        val phoneTypes = arrayOf(
                ContactPhoneType.CLOUD_HOME,
                ContactPhoneType.CLOUD_WORK,
                ContactPhoneType.CLOUD_MAIN,
                ContactPhoneType.CLOUD_MOBILE,
        )

        val context = context ?: return

        val dialogBuilder = PrismDialogBuilder(context)
        dialogBuilder.setTitle(R.string.zm_mm_contact_add_to_existing_fragment_select_label_836058)
        val labels = phoneTypes.indices.map {
            context.getString(phoneTypes[it].textId)
        }
        dialogBuilder.setItems(
            labels.toTypedArray()
        ) { dialog, which ->
            phoneType = phoneTypes[which]
            binding?.txtPhoneType?.text = context.getString(phoneTypes[which].textId)
            dialog.dismiss()
        }.show()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = MmNewCloudContactFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        val number = arguments?.getString(ARG_NUMBER_KEY, null)

        binding?.run{
            btnDone.setOnClickListener(this@MMNewCloudContactFragment)
            // This runs after setOnClickListener because Android's setOnClickListener makes the
            // view clickable again, which would undo the disabled state.
            updateDoneButtonState()
            btnBack.setOnClickListener(this@MMNewCloudContactFragment)
            txtPhoneType.setOnClickListener(this@MMNewCloudContactFragment)
            txtFolder.setOnClickListener(this@MMNewCloudContactFragment)

            btnDone.contentDescription = getString(R.string.zm_accessibility_disabled_507595,
                    getString(R.string.zm_btn_done)
            )

            // The first folder is preselected and its name shown when the list is not empty.
            folders?.takeIf { it.isNotEmpty() }?.run {
                selectedFolderId = this[0].folderId
                txtFolder.text = this[0].folderName
            }

            // Shows the label of the default phone type before the user opens the picker.
            txtPhoneType.text = context.getString(phoneType.textId)

            // Each of the four watched fields recomputes the Done state after every edit. Email is
            // not watched, since the submit rule does not use it.
            edtFirstName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    updateDoneButtonState()
                }
            })

            edtLastName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    updateDoneButtonState()
                }
            })

            edtPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    updateDoneButtonState()
                }
            })

            edtClientCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    updateDoneButtonState()
                }
            })

            // Setting the prefilled number fires the phone watcher, so Done is re-evaluated with
            // the number in place.
            if (!number.isNullOrEmpty()) {
                edtPhoneNumber.text = Editable.Factory.getInstance().newEditable(AsrEngineNames.formatPhoneNumber(number))
            }
            // The client code rows are shown only when the service exists and enables client
            // codes; otherwise the empty field still passes the length rule.
            val enableClientCode = contactsService?.enableClientCode() == true
            titleClientCode.isVisible = enableClientCode
            catClientCode.isVisible = enableClientCode

            // Builds the spoken label from two strings joined by a comma. It is placed in hintText
            // when the field has text and in text when it is empty.
            edtClientCode.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val isEmpty = edtClientCode.text?.isEmpty() ?: true
                    if (!isEmpty) {
                        info.hintText =
                            getString(R.string.zm_billing_client_code_827443) +
                            "," + getString(R.string.zm_billing_client_code_edit_hint_827443)
                    } else {
                        info.text =
                            getString(R.string.zm_billing_client_code_827443) +
                            "," + getString(R.string.zm_billing_client_code_edit_hint_827443)
                    }
                }
            }
        }

        // Registered here and removed in onDestroyView, so results reach only a fragment whose
        // view exists.
        val messengerUIListener = zoomMessengerUIListener
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerUIListener)
        val contactsIntegrationHelper = ContactsIntegrationServiceHelperUI.getInstance()
        contactsIntegrationHelper.addListener(contactsIntegrationListener)
        StatusBarUtils.setStatusBarColor(
                activity,
                !UiUtils.isDarkMode(), R.color.zm_white,
                ThemeHelper.isDarkMode(activity)
        )
    }

    /**
     * Receives the result of addContact. A non-zero errorCode only closes the waiting dialog and
     * leaves the form open with its input.
     */
    private val contactsIntegrationListener = object : ContactsIntegrationServiceHelperUI.Listener() {

        override fun onAddContactResult(
            errorCode: Int,
            httpError: String?,
            feed: IMProtos.CmmIntegrationContactFeedList?
        ) {
            if (errorCode != 0) {
                dismissWaitingDialog()
                return
            }
            // Read when the result arrives, not when Done was pressed.
            val clientCode = binding?.edtClientCode?.text?.toString() ?: ""
            // A client code is stored only when exactly one contact came back, client codes are
            // enabled and the field has text; otherwise success is reported at once.
            if (feed != null && feed.infosList.size == 1) {
                val contactsService = contactsService
                if (contactsService != null && contactsService.enableClientCode() && clientCode.isNotEmpty()) {
                    val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
                    // A true result means completion comes later through OnSetContactClientCode; a
                    // false one finishes here with the success toast.
                    if (!zoomMessenger.setContactClientCode(
                        feed.infosList[0].userID,
                        33,
                        listOf(clientCode)
                    )) {
                        dismissWaitingDialog()
                        showDelayedToast(getSuccessMessage())
                        dismiss()
                    }
                    return
                }
            }
            dismissWaitingDialog()
            showDelayedToast(getSuccessMessage())
            dismiss()
        }
    }

    /**
     * Any OnSetContactClientCode callback ends the flow with the success toast. The isAdded check
     * keeps a late callback from touching a detached fragment.
     */
    private val zoomMessengerUIListener: SimpleZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {

        override fun OnSetContactClientCode(
            buddyUserJid: String?,
            columnType: Int,
            num: String?
        ) {
            if (!isAdded) {
                return
            }
            dismissWaitingDialog()
            showDelayedToast(getSuccessMessage())
            dismiss()
        }
    }

    /**
     * Unregisters both listeners before super, matching the registration in onViewCreated.
     */
    override fun onDestroyView() {
        val zoomMessengerUIListener = zoomMessengerUIListener
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(zoomMessengerUIListener)
        val contactsIntegrationHelper = ContactsIntegrationServiceHelperUI.getInstance()
        contactsIntegrationHelper.removeListener(contactsIntegrationListener)
        super.onDestroyView()
    }

    /**
     * Safe to call repeatedly; with no dialog shown it only leaves the field null.
     */
    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Only non-empty fields go into the request, and the phone type goes only with a phone number.
     * For example, first name "Ann" and phone "555" give a request with first name, phone number
     * and type, but no last name or email. The service type falls back to 0 when the contacts
     * service is missing.
     */
    private fun submitContactRequest() {
        val builder = IMProtos.ContactRequestFeed.newBuilder().apply {
            binding?.run {
                if (edtFirstName.length() > 0) {
                    setFirstName(edtFirstName.text.toString())
                }
                if (edtLastName.length() > 0) {
                    setLastName(edtLastName.text.toString())
                }
                if (edtEmail.length() > 0) {
                    setEmail(edtEmail.text.toString())
                }
                if (edtPhoneNumber.length() > 0) {
                    setPhoneNumber(edtPhoneNumber.text.toString())
                    setPhoneType(this@MMNewCloudContactFragment.phoneType.value)
                }
                if (!selectedFolderId.isNullOrEmpty()) {
                    setFolderId(selectedFolderId)
                }
                val contactsService = contactsService
                setServiceType(contactsService?.cloudContactType ?: 0)
            }
        }
        val contactRequest = builder.build()
        // When the integration helper is unavailable, the result defaults to false, so no waiting
        // dialog is shown.
        val sucSend = ZmContactApp.getInstance().getIntegrationServiceHelper()?.addContact(contactRequest) ?: false

        // When the send is not accepted, the fragment closes with no waiting dialog and no toast.
        if (sucSend) {
            showWaitingDialog()
        } else {
            dismiss()
        }

        // Recorded on every submit, whether or not the send was accepted.
        ContactPhoneTelemetry.trackPhoneV2Interaction(153, 40, 280, 441, 200)
    }

    /**
     * Needs an added fragment and a ZMActivity host; any earlier waiting dialog is closed before
     * the new one is shown.
     */
    private fun showWaitingDialog() {
        if (!isAdded) return

        val activity = activity as? ZMActivity ?: return
        waitingDialog?.dismiss()
        waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting).also {
            it.show(activity.supportFragmentManager, WaitingDialog::class.java.name)
        }
    }

    private fun getSuccessMessage(): String {
        return resources.getString(R.string.zm_mm_contact_add_success_toast_862079)
    }

    /**
     * Posted on the main looper after 1500 ms with a handler not tied to the fragment, so the
     * toast still appears after the fragment has closed.
     */
    private fun showDelayedToast(message: String) {
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable {
                ZMToastHelper.show(message, 1)
            }, 1500
        )
    }

    /**
     * Used by Back, a rejected send and every success path. The keyboard is hidden through the
     * first-name field while the binding still exists.
     */
    override fun dismiss() {
        binding?.edtFirstName?.let {
            SoftInputUtils.hideSoftInputFromView(it)
        }
        closeFragment()
    }

    /**
     * On a tablet inside a container, it pops the container's back stack if it has entries and
     * otherwise dismisses the container. On a tablet outside a container, the fragment dismisses
     * itself, and on other devices finishFragment closes the page.
     */
    private fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val f = parentFragment
            if (f is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStack()
                } else {
                    f.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Clicks on views other than the four registered in onViewCreated are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDone -> {
                submitContactRequest()
            }
            R.id.btnBack -> {
                dismiss()
            }
            R.id.txtPhoneType -> {
                showPhoneTypePicker()
            }
            R.id.txtFolder -> {
                showFolderPicker()
            }
        }
    }
}
