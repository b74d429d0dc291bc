/*
 * Lets the user attach a phone number to an existing personal or cloud contact, with an optional
 * client code and a chosen phone type. The number and contact kind arrive as arguments, and
 * onViewCreated fills the UI and registers a messenger listener. Clicks route through onClick to
 * the contact picker, the phone-type menu, submit or close. A picked contact comes back in
 * onActivityResult, which resets clientCodes and asks the messenger for that contact's codes; the
 * listener stores the answer so submitContact can send the merged list. dismiss sends every exit
 * through closeFragment.
 */
package us.zoom.zimmsg.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import us.zoom.bridge.ServiceBridge
import us.zoom.business.model.SelectContactsParamter
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.module.api.contacts.IContactsService
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.widget.ZMToastHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmAddToExistingContactFragmentBinding
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.telemetry.ContactPhoneTelemetry
import us.zoom.zmsg.chat.ChatUtils
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

class MMAddToExistingContactFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        const val TAG = "MMAddToExistingContactFragment"
        /**
         * Argument keys written by both show helpers and read back in onViewCreated and
         * submitContact.
         */
        const val KEY_NUMBER = "KEY_NUMBER"
        const val KEY_CONTACT_TYPE = "KEY_CONTACT_TYPE"

        /**
         * Opens the fragment as a full activity only when the host is a ZMActivity; for any other
         * or a null activity the call does nothing.
         */
        @JvmStatic
        fun showInActivity(activity: FragmentActivity?, phoneNumber: String?, contactType: Int) {
            if (activity is ZMActivity) {
                SimpleActivity.show(
                    activity,
                    MMAddToExistingContactFragment::class.java.name,
                    Bundle().apply {
                        putString(KEY_NUMBER, phoneNumber)
                        putInt(KEY_CONTACT_TYPE, contactType)
                    },
                    0,
                    false
                )
            }
        }

        /**
         * Dialog variant that needs a FragmentManager; a null manager makes the call a no-op. A
         * null phone number is stored as is and later shown as an empty string.
         */
        @JvmStatic
        fun showInDialog(fm: FragmentManager?, phoneNumber: String?, contactType: Int) {
            fm ?: return
            ZmContainerDialogFragment.showDialog(
                fm,
                MMAddToExistingContactFragment::class.java.name,
                Bundle().apply {
                    putString(KEY_NUMBER, phoneNumber)
                    putInt(KEY_CONTACT_TYPE, contactType)
                }
            )
        }
    }

    /**
     * Set in onCreateView; every UI access goes through binding?. so calls made without a view
     * change nothing on screen.
     */
    private var binding: MmAddToExistingContactFragmentBinding? = null

    /**
     * Client codes already stored for the picked contact, as reported by the messenger listener.
     * It is null until a report arrives and is reset whenever a new contact is picked, so codes of
     * a previous contact are not merged.
     */
    private var clientCodes: HashSet<String>? = null
    /**
     * Contact chosen in the picker; the Done button stays disabled while it is null.
     */
    private var buddyInfo: ZmBuddyMetaInfo? = null
    // 1001: personal contact, 1000: cloud contact.
    private var contactType: Int = 1001
    /**
     * Phone type sent with the request; replaced by a per-kind default in onViewCreated and by the
     * phone-type menu.
     */
    private var phoneType: ContactPhoneType = ContactPhoneType.PERSONAL_MOBILE

    /**
     * Posts the toast on the main looper 1.5 seconds later, so it appears after submitContact has
     * already closed the screen.
     */
    private fun showToastDelayed(text: String) {
        Handler(Looper.getMainLooper()).postDelayed(
            { ZMToastHelper.show(text, 1) },
            1500L
        )
    }

    /**
     * Done is enabled only with a picked contact and a client code that is empty or 3 to 16
     * characters long: "" and "ABC" pass, while "AB" or a 17-character code fail. A disabled
     * button gets the disabled color, loses clickability and gets a spoken disabled description.
     */
    private fun updateDoneButton() {
        binding?.let { b ->

            val validClientCode =
                if (b.edtClientCode.length() == 0
                    || (b.edtClientCode.length() > 0 &&
                            b.edtClientCode.text.length in 3..16)
                ) {
                    true
                } else {
                    false
                }

            if (validClientCode && buddyInfo != null) {
                b.btnDone.setTextColor(resources.getColor(R.color.zm_v2_btn_blue_text_color))
                b.btnDone.isClickable = true
                b.btnDone.contentDescription = getString(R.string.zm_btn_done)
            } else {
                b.btnDone.setTextColor(resources.getColor(R.color.state_state_disable))
                b.btnDone.isClickable = false
                b.btnDone.contentDescription =
                    getString(R.string.zm_accessibility_disabled_507595, getString(R.string.zm_btn_done))
            }
        }
    }

    /**
     * Opens the shared contact picker in single-choice mode, excluding robots and the current
     * user. It filters to personal or cloud contacts by contactType, and any other kind sets
     * neither filter. The pick returns to onActivityResult under request code 137.
     */
    private fun openContactPicker() {
        val param = SelectContactsParamter().apply {

            // set button text.
            btnOkText = context?.getString(R.string.ok)
            isAnimBottomTop = true

            isOnlySameOrganization = false

            includeRobot = false
            isSingleChoice = true

            includeMe = false

            editHint = getString(R.string.zm_mm_add_to_existing_select_hint_862079)

            // Contact Integration
            if (contactType == 1001) {
                showOnlyPersonalContacts = true
            } else if (contactType == 1000) {
                showOnlyCloudContacts = true
            }
        }

        ChatUtils.showSelectContacts(
            this,
            param,
            null,
            fragmentResultTargetId,
            137
        )
    }


    /**
     *
     * show phone type selection menu.
     *
     */
    private fun showPhoneTypeMenu() {
        // Labels and the selection index come from this one array, so phoneTypes[which] maps the
        // tapped row back to its type. Personal contacts get five types and every other kind gets
        // four cloud types.
        val phoneTypes: Array<ContactPhoneType> =
            if (contactType == 1001) {
                arrayOf(
                    ContactPhoneType.PERSONAL_MOBILE,
                    ContactPhoneType.PERSONAL_HOME,
                    ContactPhoneType.PERSONAL_OFFICE,
                    ContactPhoneType.PERSONAL_FAX,
                    ContactPhoneType.PERSONAL_OTHER,
                )
            } else {
                arrayOf(
                    ContactPhoneType.CLOUD_HOME,
                    ContactPhoneType.CLOUD_WORK,
                    ContactPhoneType.CLOUD_MAIN,
                    ContactPhoneType.CLOUD_MOBILE,
                )
            }

        // Without a context no menu is shown and phoneType stays unchanged.
        val ctx = context ?: return
        val dialogBuilder = PrismDialogBuilder(ctx)
        dialogBuilder.setTitle(R.string.zm_mm_contact_add_to_existing_fragment_select_label_836058)
        dialogBuilder.setItems(
            phoneTypes.map<ContactPhoneType, CharSequence> { ctx.getString(it.textId) }.toTypedArray()
        ) { dialog, which ->
            phoneType = phoneTypes[which]
            // Updates the label at once; the txtPhoneType accessibility delegate reads this text
            // when describing the row.
            binding?.txtPhoneType?.text = ctx.getString(phoneType.textId)
            dialog.dismiss()
        }.show()
    }


    /**
     *
     * submit add-to-contact request.
     * 1. update client code.
     * 2. add to contact.
     * 3. finish self.
     */
    private fun submitContact() {

        // When the messenger is unavailable nothing happens, and the screen does not close.
        MessengerModule.getInstance().zoomMessenger?.let { zoomMessenger ->

            // save client code.
            binding?.edtClientCode?.text?.toString()?.takeIf { it.isNotEmpty() }?.let { clientCode ->
                val clientCodeType = if (contactType == 1001) 10 else 33

                // Merges the typed code into the codes fetched for this contact, and the set drops
                // a duplicate. When no codes were fetched, only the new code is sent. The type
                // value differs between personal and cloud contacts.
                clientCodes?.add(clientCode)
                zoomMessenger.setContactClientCode(
                    buddyInfo?.jid,
                    clientCodeType,
                    clientCodes?.toList() ?: listOf(clientCode)
                )
            }

            // add to contact.
            if (contactType == 1001) {
                // Fields are set only while the binding exists. A missing jid returns from
                // submitContact itself, after the client code was already saved, so no toast,
                // dismiss or telemetry follows.
                val personalContactBuddy = IMProtos.PersonalContactBuddy.newBuilder().apply {
                    binding?.let {
                        id = buddyInfo?.jid ?: return
                        phoneNumber = arguments?.getString(KEY_NUMBER, null)
                        // The qualified receiver is needed because a bare phoneType inside apply
                        // names the builder's field, not the fragment's selection.
                        phoneType = this@MMAddToExistingContactFragment.phoneType.value
                    }
                }.build()
                zoomMessenger.addToExistingPersonalContact(personalContactBuddy)
            } else if (contactType == 1000) {

                // A missing integration helper or cloud contact id likewise ends submitContact
                // before the toast and dismiss.
                val helper = ZmContactApp.getInstance().getIntegrationServiceHelper() ?: return
                val contactID = buddyInfo?.cloudContactId ?: return
                val feed = helper.getContactFeed(contactID)
                val request = IMProtos.ContactRequestFeed.newBuilder().apply {
                    contactId = contactID
                    // Feed values that are missing are sent as empty strings instead of null.
                    firstName = feed?.firstName ?: ""
                    lastName = feed?.lastName ?: ""
                    folderId = feed?.folderID ?: ""
                    email = feed?.emailAddress ?: ""
                    phoneNumber = arguments?.getString(KEY_NUMBER, null)
                    phoneType = this@MMAddToExistingContactFragment.phoneType.value

                    // 0 is sent when the contacts service cannot be found.
                    serviceType = contactsService?.getCloudContactType() ?: 0
                }.build()
                helper.addToExistingContact(request)
            }

            // show success toast.
            val text = resources.getString(R.string.zm_mm_contact_add_success_toast_862079)
            // The toast is delayed because dismiss runs right after it.
            showToastDelayed(text)

            dismiss()

            // The telemetry origin follows the contact kind: cloud gives 198, personal 199 and any
            // other value 0.
            val originType =
                if (contactType == 1000) {
                    198
                } else if (contactType == 1001) {
                    199
                } else {
                    0
                }

            ContactPhoneTelemetry.trackPhoneV2Interaction(
                153,
                40,
                234,
                442,
                originType
            )
        }
    }


    private fun closeFragment() {
        // On tablets inside a ZmContainerDialogFragment, childFm.popBackStack() is called while the child
        // manager has back-stack entries; otherwise the whole container is dismissed. Phones use
        // finishFragment.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val childFm = getFragmentManagerByType(1)
                if (childFm != null && childFm.backStackEntryCount > 0) {
                    childFm.popBackStack()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                // A tablet screen not hosted in a container is itself the dialog, so it dismisses
                // only itself. The allowing-state-loss variant avoids an exception when state is
                // already saved.
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }



    /**
     * Looked up through ServiceBridge on every read, so it may be null and callers fall back to
     * defaults.
     */
    private val contactsService: IContactsService?
        get() = ServiceBridge.getInstance().getService(IContactsService::class.java)

    private fun refreshContactInfo() {

        // Asks the messenger for the picked contact's client codes, using the same type value as
        // submitContact. The return value is unused; the codes arrive through
        // OnGetContactClientCode.
        MessengerModule.getInstance().zoomMessenger?.let {
            it.getContactClientCode(
                buddyInfo?.jid,
                if (contactType == 1001)
                    10
                else
                    33
            )
        }

        binding?.let { b ->
            buddyInfo?.let {
                // A contact with a null screen name leaves the name row as it was, while the add
                // button is still hidden.
                val name = buddyInfo?.screenName
                name?.let {
                    b.txtContactName.text = name
                    b.txtContactName.visibility = View.VISIBLE
                    b.txtContactName.contentDescription =
                        getString(R.string.zm_mm_contact_add_to_existing_fragment_contact_title_836058) +
                                ", " +
                                getString(R.string.zm_accessibility_button_99142, name)
                }
                b.btnAddContact.visibility = View.GONE

            } ?: run {
                // With no contact picked, the add button is the way into the picker.
                b.txtContactName.visibility = View.GONE
                b.btnAddContact.visibility = View.VISIBLE
            }

            // Rechecks Done, since buddyInfo may have just changed.
            updateDoneButton()
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // region: MessengerUIListener
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun OnGetContactClientCode(
            contact_jid: String?,
            client_code_type: Int,
            last_modified_timestamp: String?,
            client_codes: MutableList<String>?
        ) {
            super.OnGetContactClientCode(contact_jid, client_code_type, last_modified_timestamp, client_codes)
            // Callbacks can arrive after the fragment is detached, and they are dropped then.
            if (!isAdded) {
                return
            }
            // Codes for a contact other than the one currently picked are ignored.
            if (contact_jid != buddyInfo?.jid) {
                return
            }

            // The reported list replaces the set instead of extending it. A null list clears it,
            // so submitContact then sends only the typed code.
            clientCodes = if (client_codes != null) HashSet(client_codes) else null
        }
    }

    // endregion

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // region: Handle back key.
    ///////////////////////////////////////////////////////////////////////////////////////////////

    override fun dismiss() {
        // Hides the keyboard before closing. Back and a successful submit both end here instead of
        // in the base dismiss.
        binding?.let {
            SoftInputUtils.hideSoftInputFromView(it.edtClientCode)
        }

        closeFragment()
    }

    // endregion


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // region: ZMDialogFragment methods.
    ///////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment under fragmentResultTargetId, the same id that openContactPicker
        // passes to the picker.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            137 -> {
                // A cancelled or empty result keeps the current contact.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return
                }

                val contactList =
                    data.getSerializableExtra("selectedItems")
                        as ArrayList<*>?

                contactList ?: return
                // Only a single selection is accepted; zero or several items are ignored.
                if (contactList.size != 1) {
                    return
                }
                buddyInfo = contactList[0] as ZmBuddyMetaInfo
                // Clearing the old codes first keeps a late report for the previous contact from
                // mixing in, and the listener also rejects reports whose jid differs.
                clientCodes = null
                refreshContactInfo()
            }
            else -> {}
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = MmAddToExistingContactFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val phoneNumber = arguments?.getString(KEY_NUMBER, null)
        // Bundle.getInt yields 0 when arguments exist without the key, so the 1001 fallback
        // applies only when arguments are null. Any value other than 1001 defaults to the cloud
        // mobile type.
        contactType = arguments?.getInt(KEY_CONTACT_TYPE) ?: 1001
        phoneType =
            if (contactType == 1001)
                ContactPhoneType.PERSONAL_MOBILE
            else
                ContactPhoneType.CLOUD_MOBILE

        // Without a context the views are left unset and the messenger listener is not added.
        val ctx = context ?: return

        binding?.let { b ->

            b.btnDone.setOnClickListener(this)
            // Must come after setOnClickListener, which marks the button clickable. Running it
            // here puts the button back in the disabled state until a contact is picked.
            updateDoneButton()
            b.btnBack.setOnClickListener(this)
            b.btnAddContact.setOnClickListener(this)
            b.txtPhoneType.setOnClickListener(this)
            b.txtContactName.setOnClickListener(this)

            b.btnDone.contentDescription =
                getString(R.string.zm_accessibility_disabled_507595, getString(R.string.zm_btn_done))
            b.btnAddContact.contentDescription =
                getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_btn_add_contact))

            b.txtPhoneNumber.text = phoneNumber ?: ""
            b.txtPhoneNumber.contentDescription =
                getString(R.string.zm_lbl_phone_number_19993) + ", " +
                        b.txtPhoneNumber.text
            b.txtPhoneType.text = ctx.getString(phoneType.textId)
            // Runs each time the node is built, so the spoken description carries the phone-type
            // label currently shown, prefixed by a title string.
            b.txtPhoneType.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val infoWrapper = AccessibilityNodeInfoCompat.wrap(info)
                    val title = this@MMAddToExistingContactFragment
                        .getString(R.string.zm_pbx_call_out_label_text_title_553196)
                    infoWrapper.setContentDescription(
                        title +
                                ", " +
                                getString(
                                    R.string.zm_accessibility_button_99142,
                                    infoWrapper.getText()
                                )
                    )
                }
            }

            // Title & Desc.
            if (contactType == 1001) {
                b.txtTitle.text = ctx.getString(R.string.zm_mm_contact_add_to_existing_fragment_title_836058)
                b.txtContactType.text = ctx.getString(R.string.zm_mm_contact_add_to_existing_fragment_contact_title_836058)
            } else if (contactType == 1000) {
                // Cloud contact types 2, 3 and 4 share one label and type 1 has its own. Anything
                // else, including a missing service, gets the default label. The service is
                // queried again for the subtitle.
                val cloudContactType = contactsService?.getCloudContactType()

                val cloudLabel = when (cloudContactType) {
                    1 ->
                        ctx.getString(R.string.zm_cloud_contact_type_google_836058)

                    3,
                    2,
                    4 ->
                        ctx.getString(R.string.zm_cloud_contact_type_outlook_836058)

                    else ->
                        ctx.getString(R.string.zm_cloud_contact_type_default_836058)

                }

                b.txtTitle.text = ctx.getString(
                    R.string.zm_cloud_contact_add_to_contact_836058,
                    cloudLabel
                )
                b.txtContactType.text = when (contactsService?.getCloudContactType()) {
                    1 ->
                        ctx.getString(
                            R.string.zm_cloud_contact_label_general_836058,
                            ctx.getString(R.string.zm_cloud_contact_type_google_836058)
                        )

                    3,
                    2,
                    4 ->
                        ctx.getString(
                            R.string.zm_cloud_contact_label_general_836058,
                            ctx.getString(R.string.zm_cloud_contact_type_outlook_836058)
                        )

                    else -> ctx.getString(R.string.zm_cloud_contact_label_cloud_836058)
                }
            }

            // Every edit rechecks the client-code length rule for Done.
            b.edtClientCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateDoneButton()
                }
            })
            b.edtClientCode.accessibilityDelegate = ClientCodeAccessibilityDelegate(b, this)

            // The client-code section shows only when the service exists and enables it.
            val c = contactsService?.enableClientCode() ?: false
            b.titleClientCode.visibility = if (c) View.VISIBLE else View.GONE
            b.catClientCode.visibility = if (c) View.VISIBLE else View.GONE
        }

        // Messenger listener
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerListener)
    }

    /**
     * Removes the listener added in onViewCreated, so client-code callbacks stop once the view is
     * gone.
     */
    override fun onDestroyView() {

        // Messenger listener
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)

        super.onDestroyView()
    }

    // endregion


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // region: Click events.
    ///////////////////////////////////////////////////////////////////////////////////////////////

    override fun onClick(v: View?) {
        // Done submits and back closes. The name row and the add button both open the picker, and
        // the phone-type row opens the type menu; other ids are ignored.
        when (v?.id) {
            R.id.btnDone -> {
                submitContact()
            }
            R.id.btnBack -> {
                dismiss()
            }
            R.id.txtContactName, R.id.btnAddContact -> {
                openContactPicker()
            }
            R.id.txtPhoneType -> {
                showPhoneTypeMenu()
            }
        }
    }

    // endregion
}
