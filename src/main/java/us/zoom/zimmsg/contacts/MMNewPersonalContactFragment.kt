/*
 * A dialog fragment collects a new personal contact's name, email, phone numbers, company and an
 * optional client code, submits them to the messenger and closes when the result comes back. Save
 * builds a create request, and if the messenger accepts it a waiting dialog stays up until the
 * listener receives the response. The listener is registered in onViewCreated and removed in
 * onDestroyView. A successful create with a client code entered and the feature enabled leads to a
 * second call, setContactClientCode, whose callback ends the flow; otherwise the response itself
 * dismisses the waiting dialog, queues a delayed success toast and closes the screen. The
 * companion opens the fragment in a container dialog or in its own activity, passing an optional
 * phone number to prefill.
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
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.contacts.IContactsService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.helper.ThemeHelper
import us.zoom.uicommon.widget.ZMToastHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmNewPersonalContactFragmentBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.telemetry.ContactPhoneTelemetry
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.utils.pbx.AsrEngineNames

class MMNewPersonalContactFragment : ZMDialogFragment() {

  private var binding: MmNewPersonalContactFragmentBinding? = null
  private var waitingDialog: WaitingDialog? = null
  /**
   * Held in a field so that the same instance passed to addListener can be handed to
   * removeListener in onDestroyView.
   */
  private val personalContactListener =
    object : SimpleZoomMessengerUIListener() {
      override fun Indicate_PersonalContactResponse(res: IMProtos.PersonalContactResponse) {
        if (isAdded) {
          // The client code is read when the response arrives, not when Save is tapped, and falls
          // back to an empty string once the view binding is gone.
          val clientCode = binding?.edtClientCode?.text?.toString() ?: ""
          // Only a successful response with request type 0, the type submitPersonalContact sends,
          // reaches the client-code step. A failed response only dismisses the waiting dialog and
          // keeps the screen open. Every other response goes straight to the closing steps below.
          if (res.boolResult && res.requestType == 0) {
            loadContactsService()?.apply {
              if (enableClientCode() && clientCode.isNotEmpty()) {
                // success to add personal contact phone
                // set client code
                MessengerModule.getInstance().zoomMessenger?.apply {
                  var jid = res.personalContact.personalContactId
                  val domain = xmppDomain
                  // Appends "@" and the domain only when a domain is known and the id doesn't
                  // already end with it, so an id that is already qualified is left unchanged.
                  if (!domain.isNullOrEmpty() && !jid.endsWith(domain)) {
                    jid += "@$domain"
                  }
                  // a refused request finishes at once; otherwise OnSetContactClientCode finishes
                  if (!setContactClientCode(jid, 10, clientCode.trim())) {
                    dismissWaitingDialog()
                    postToastDelayed(getSuccessMessage())
                    dismiss()
                  }
                }
                // When the client-code request is accepted, returning here skips the closing steps
                // below, leaving the waiting dialog up until OnSetContactClientCode runs.
                return
              }
            }
          }
          dismissWaitingDialog()
          // A failed create ends here with the dialog gone and the form still filled in, so the
          // user can edit and tap Save again.
          if (!res.boolResult) {
            return
          }
          postToastDelayed(getSuccessMessage())
          dismiss()
        }
      }

      // Finishes the client-code step the same way as a plain successful create: dismiss the
      // waiting dialog, queue the success toast, close the screen.
      override fun OnSetContactClientCode(jid: String?, errorCode: Int, clientCode: String?) {
        if (isAdded) {
          dismissWaitingDialog()
          postToastDelayed(getSuccessMessage())
          dismiss()
        }
      }
    }

  private fun dismissWaitingDialog() {
    waitingDialog?.dismiss()
    // Clearing the reference means a later showWaitingDialog has no old dialog to dismiss.
    waitingDialog = null
  }

  /**
   * The toast waits 1500 ms on the main looper; the message text is resolved before posting, while
   * the fragment still has its resources.
   */
  private fun postToastDelayed(msg: String) {
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({ showToast(msg) }, 1500)
  }

  private fun showToast(msg: String) {
    ZMToastHelper.show(msg, Toast.LENGTH_LONG)
  }

  /**
   * Done is enabled only when the name is non-empty and the client code is empty or 3 to 16
   * characters long. For example, name "A" with code "12" disables it, "123" enables it, and a
   * 17-character code disables it again. When disabled, Done turns grey, stops taking clicks and
   * is announced as disabled.
   */
  private fun updateDoneButtonState() {
    binding?.apply {
      var clientCodeWillDisable = false
      if (edtClientCode.length() != 0) {
        clientCodeWillDisable = edtClientCode.length() in 1..2 || edtClientCode.length() >= 17
      }
      if (edtName.length() == 0 || clientCodeWillDisable) {
        btnDone.setTextColor(
            resources.getColor(R.color.state_state_disable)
        )
        btnDone.isClickable = false
        btnDone.contentDescription = resources.getString(R.string.zm_accessibility_disabled_507595, resources.getString(
            R.string.zm_btn_done))
      } else {
        btnDone.setTextColor(
            resources.getColor(R.color.zm_v2_btn_blue_text_color)
        )
        btnDone.isClickable = true
        btnDone.contentDescription = resources.getString(
            R.string.zm_btn_done)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = MmNewPersonalContactFragmentBinding.inflate(inflater, container, false)
    return binding?.root
  }

  /**
   * Cancel and both success paths go through this override, so the keyboard is hidden from the
   * name field before the screen closes.
   */
  override fun dismiss() {
    binding?.apply {
      edtName.let {
        SoftInputUtils.hideSoftInputFromView(edtName)
      }
    }
    finishOrDismiss()
  }

  override fun onDestroyView() {
    // Responses arriving after the view is destroyed no longer reach this fragment; the isAdded
    // checks in the listener cover the gap before this runs.
    MessengerModule.getInstance().messengerUIListenerMgr.removeListener(personalContactListener)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val number = arguments?.getString(KEY_NUMBER_ARG, null)
    binding?.apply {
      // Starts in the disabled wording; updateDoneButtonState on the next line sets the real state
      // from the current field contents.
      btnDone.contentDescription = resources.getString(R.string.zm_accessibility_disabled_507595, resources.getString(
          R.string.zm_btn_done))
      btnDone.setOnClickListener { onSaveClick(this@MMNewPersonalContactFragment, it) }
      updateDoneButtonState()
      btnBack.setOnClickListener { onCancelClick(this@MMNewPersonalContactFragment, it) }
      edtName.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
          updateDoneButtonState()
        }
      })
      edtClientCode.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
          updateDoneButtonState()
        }
      })
      // A prefilled number is formatted before it goes into the mobile field; a null or empty
      // argument leaves the field blank.
      if (!number.isNullOrEmpty()) {
        val str = AsrEngineNames.formatPhoneNumber(number)
        edtMobileNumber.text = Editable.Factory.getInstance().newEditable(str)
      }
      // The client-code views stay hidden when the contacts service is unavailable or the feature
      // is off; the listener repeats this check before it sends a client code.
      var enableClientCode = false
      loadContactsService()?.apply {
        enableClientCode = enableClientCode()
      }
      titleClientCode.visibility = if (enableClientCode) View.VISIBLE else View.GONE
      catClientCode.visibility = if (enableClientCode) View.VISIBLE else View.GONE

      // When the field is empty, the label and hint are exposed as the node's text. Once the field
      // has content they move to the hint text, so the entered code stays as the text.
      edtClientCode.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
          super.onInitializeAccessibilityNodeInfo(host, info)
          if (edtClientCode.text.isNullOrEmpty()) {
            info.text =
               getString(R.string.zm_billing_client_code_827443) + "," + getString(R.string.zm_billing_client_code_edit_hint_827443)
          } else {
            info.hintText =
               getString(R.string.zm_billing_client_code_827443) + "," + getString(R.string.zm_billing_client_code_edit_hint_827443)
          }
        }
      })
    }

    // Registered only after the views are set up, so a response is handled with the binding
    // already in place.
    MessengerModule.getInstance().messengerUIListenerMgr.addListener(personalContactListener)

    StatusBarUtils.setStatusBarColor(
      activity,
      !UiUtils.isDarkMode(),
      R.color.zm_white,
      ThemeHelper.isDarkMode(
        activity
      )
    )
  }

  private fun finishOrDismiss() {
    // On tablets inside a container dialog, this pops the child back stack when it has entries and
    // otherwise dismisses the whole container. A tablet fragment without that parent dismisses
    // itself, and on phones the hosting screen finishes through finishFragment.
    if (ZmDeviceUtils.isTabletNew(context)) {
      val parentFrag = parentFragment
      if (parentFrag is ZmContainerDialogFragment) {
        val fm = getFragmentManagerByType(1)
        if (fm != null && fm.backStackEntryCount > 0) {
          fm.popBackStack()
        } else {
          parentFrag.dismissAllowingStateLoss()
        }
      } else {
        dismissAllowingStateLoss()
      }
    } else {
      finishFragment(true)
    }
  }

  companion object Launcher {

    private const val TAG = "MMNewPersonalContactFragment"

    private const val KEY_NUMBER_ARG = "KEY_NUMBER"

    /**
     * The waiting dialog appears only when the messenger accepted the request; the telemetry event
     * is recorded on every tap, whatever the result.
     */
    private fun onSaveClick(fragment: MMNewPersonalContactFragment, v: View?) {
      if (fragment.submitPersonalContact()) {
        fragment.showWaitingDialog()
      }
      ContactPhoneTelemetry.trackPhoneV2Interaction(153, 40, 280, 441, 201)
    }

    private fun onCancelClick(fragment: MMNewPersonalContactFragment, v: View?) {
      fragment.dismiss()
    }

    @JvmStatic
    fun showInDialog(fragmentManager: FragmentManager?, phoneNumber: String?) {
      // A null manager means nothing is shown and no error is raised.
      if (fragmentManager == null) {
        return
      }
      val fragClass = MMNewPersonalContactFragment::class.java
      val args = Bundle()
      args.putString(KEY_NUMBER_ARG, phoneNumber)
      ZmContainerDialogFragment.showDialog(
        fragmentManager,
        fragClass.name,
        args
      )
    }

    @JvmStatic
    fun launchInActivity(activity: FragmentActivity?, phoneNumber: String?) {
      // Only a ZMActivity host can launch the fragment this way; a null or other activity is
      // silently ignored.
      if (activity is ZMActivity) {
        val fragClass = MMNewPersonalContactFragment::class.java
        val args = Bundle()
        args.putString(KEY_NUMBER_ARG, phoneNumber)
        SimpleActivity.show(activity, fragClass.name, args, 0, false)
      }
    }

    fun getKeyNumberArg(): String {
      return KEY_NUMBER_ARG
    }

    fun getTagName(): String {
      return TAG
    }
  }

  private fun loadContactsService(): IContactsService? {
    return ServiceBridge.getInstance()
            .getService(IContactsService::class.java)
  }

  private fun showWaitingDialog() {
    // Does nothing when the fragment is detached or the host isn't a ZMActivity. Otherwise it
    // replaces any dialog already showing, so at most one is tracked.
    if (!isAdded || activity !is ZMActivity) {
      return
    }
    waitingDialog?.also {
      it.dismiss()
    }
    val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
    dialog.show((activity as ZMActivity).supportFragmentManager, WaitingDialog::class.java.name)
    waitingDialog = dialog
  }

  private fun getSuccessMessage(): String {
    return resources.getString(R.string.zm_mm_contact_add_success_toast_862079)
  }

  private fun submitPersonalContact(): Boolean {
    // call w/ info
    val reqBuild = IMProtos.PersonalContactRequest.newBuilder()
    // Name is always copied, even when empty, while each optional field is set only when it has
    // text, leaving unset fields absent from the request.
    binding?.also { binding ->
      reqBuild.name = binding.edtName.text.toString()
      if (binding.edtEmail.length() > 0)
        reqBuild.setEmail(binding.edtEmail.text.toString())
      if (binding.edtOfficeNumber.length() > 0)
        reqBuild.setOfficePhoneNum(binding.edtOfficeNumber.text.toString())
      if (binding.edtHomeNumber.length() > 0)
        reqBuild.setHomePhoneNum(binding.edtHomeNumber.text.toString())
      if (binding.edtMobileNumber.length() > 0)
        reqBuild.setMobile(binding.edtMobileNumber.text.toString())
      if (binding.edtFaxNumber.length() > 0)
        reqBuild.setFax(binding.edtFaxNumber.text.toString())
      if (binding.edtOtherNumber.length() > 0)
        reqBuild.setPhoneNum(binding.edtOtherNumber.text.toString())
      if (binding.edtCompany.length() > 0)
        reqBuild.setCompany(binding.edtCompany.text.toString())
      reqBuild.setRequestType(0)//0 is create....
    }
    val req: IMProtos.PersonalContactRequest = reqBuild.build()
    // Returns false when no messenger instance exists, so Save then shows no waiting dialog.
    return MessengerModule.getInstance().zoomMessenger?.createPersonalContact(req) ?: false
  }

}
