/*
 * Lets the user set up, change or delete one call-out number, made of a label, a country, a phone
 * number and a press-1 option. The first entry from PhoneServerUtil.getCallOutInfoList is copied
 * into two CallOutInfo objects: currentInfo takes the user's edits and originalInfo keeps the
 * loaded values, and comparing the two decides whether Continue is enabled. currentState (NONE,
 * ENABLED or SAVED) decides what Continue does: save directly, ask to delete, or open the
 * verify-number screen. Server results arrive through dataListener, and other screens report back
 * through the @Subscribe methods on EventBus. onViewCreated wires everything in a fixed order, and
 * onDestroy removes the registrations.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.belrozo.videobox.CountryCodeItem
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Locale
import com.google.common.eventbus.Subscribe
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.CountryCodeUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmDateUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.eventbus.CallOutEnabledEvent
import us.zoom.zphone.eventbus.CallOutEvent
import us.zoom.zphone.eventbus.VerifyCodeEvent
import us.zoom.zphone.eventbus.LabelResultEvent
import us.zoom.zphone.eventbus.CallOutVerifyNumberEvent
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingCallOutViewModel

open class PhoneSettingCallOutFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "PhoneSettingCallOutFragment"

        /**
         * Passed to the country picker and checked in onActivityResult; a result is handled only
         * when it carries this code and RESULT_OK.
         */
        private const val REQUEST_COUNTRY_CODE = 1000

        @JvmStatic
        fun launch(fragment: Fragment) {
            // Opens this screen by class name inside a SimpleActivity with an empty argument
            // bundle; everything shown is loaded later from PhoneServerUtil.
            SimpleActivity.show(fragment, PhoneSettingCallOutFragment::class.java.name, Bundle(), 0, 3, false, 0)
        }

        /**
         * Positive action of the delete confirmation. It shows a non-cancelable waiting dialog,
         * then asks the server to delete the entry with the id loaded into originalInfo. Closing
         * the dialog and the screen happens later, in dataListener.onDeleteCallOutResult.
         */
        private fun onTurnOffConfirmed(fragment: PhoneSettingCallOutFragment, dialog: DialogInterface, which: Int) {
            fragment.showWaitingDialog(false)
            PhoneServerUtil.deleteCallOut(fragment.originalInfo.id)
        }
    }

    private var optionLabelView: View? = null
    private var labelTextView: TextView? = null
    private var selectCountryCodeView: View? = null
    private var countryCodeTextView: TextView? = null
    private var numberEditText: EditText? = null
    private var editNumberTipsView: TextView? = null
    private var togglePress1CheckedView: ZMCheckedTextView? = null
    private var togglePress1OptionView: View? = null
    private var continueButton: Button? = null
    private var turnOffButton: Button? = null
    private var selectedCountry: CountryCodeItem? = null
    /**
     * The values are ordered so that canContinueNow can test ">= STATE_ENABLED" to cover both
     * ENABLED and SAVED.
     */
    private val STATE_NONE:Int = 0
    private val STATE_ENABLED:Int = 100
    private val STATE_SAVED:Int = 200
    private val viewModel: PhoneSettingCallOutViewModel by viewModels()
    /**
     * Assigned only in loadCallOutInfo; until then, and when no branch there assigns it, it keeps
     * its previous value.
     */
    private var currentState: Int = STATE_NONE
    /**
     * Stays false until a country list arrives whose ISO code matches currentInfo.countryId; it is
     * forwarded to the verify-number screen.
     */
    private var supportCallMe = false
    /**
     * Receives edits from the text watcher, the country picker, the label event and the press-1
     * toggle; hasChanged compares it with originalInfo field by field.
     */
    private val currentInfo = CallOutInfo()
    private val originalInfo = CallOutInfo()

    private val dataListener: IDataServiceListenerUI.DataServiceListenerAdapter = object : IDataServiceListenerUI.DataServiceListenerAdapter() {
        // Call-out is switched off in the local configuration and CallOutEnabledEvent(false) is
        // posted whatever the result; the screen closes only on success, and on failure it stays
        // open with the waiting dialog gone.
        override fun onDeleteCallOutResult(result: Boolean, verifyId: String?, carrier: String?) {
            super.onDeleteCallOutResult(result, verifyId, carrier)
            val callConfiguration = PhoneServerUtil.getCallConfiguration()
            callConfiguration?.setCallOutEnabled(false)
            EventBus.getInstance().post(CallOutEnabledEvent(false))
            dismissWaitingDialog()
            if (result) {
                closeSelf()
            }
        }

        // An errorCode of 0 means success, and any other value is a failure. On success the screen
        // closes only while both the label and number fields still hold text; otherwise it stays
        // open.
        override fun onSaveCallOutResult(
            errorCode: Int,
            requestId: String?,
            callOutId: String?
        ) {
            super.onSaveCallOutResult(errorCode, requestId, callOutId)
            LogHelper.i(TAG, "requestVerificationInfo begin , %d", errorCode)

            dismissWaitingDialog()
            if (errorCode == 0) {
                if (hasValidInput()) {
                    val callConfiguration = PhoneServerUtil.getCallConfiguration()
                    callConfiguration?.setCallOutEnabled(true)
                    viewModel.setCallOutVisible(true)
                    EventBus.getInstance().post(CallOutEnabledEvent(true))
                    // A null callOutId leaves the previous id in currentInfo.
                    if (callOutId != null) {
                        currentInfo.id = callOutId
                    }
                    closeSelf()
                }
            } else {
                // canContinueNow is false only in ENABLED or SAVED with isChanged false, which is
                // the path where onContinueClicked saved without verification; only that path
                // shows the carrier error.
                if (!canContinueNow()) {
                    showCarrierError()
                }
            }
        }

        override fun onCallOutInfoChanged(errorCode: Int, callOutInfo: PhoneProtos.PBXCallOutInfoProto?) {
            super.onCallOutInfoChanged(errorCode, callOutInfo)
            // Only error code 3 is acted on. It turns call-out off, announces that, and reloads
            // from the server, which refills both info copies and recomputes currentState.
            if (errorCode == 3) {
                val callConfiguration = PhoneServerUtil.getCallConfiguration()
                callConfiguration?.setCallOutEnabled(false)
                EventBus.getInstance().post(CallOutEnabledEvent(false))
                loadCallOutInfo()
            }
        }

        private fun showCarrierError() {
            val callManager = CmmSIPCallManager.getInstance()
            val title = getString(R.string.zm_title_error)
            val message = getString(R.string.zm_pbx_switch_to_carrier_error_des_102668)
            callManager.showErrorDialog(title, message)
        }
    }

    private val locationListener: ISIPLocationMgrEventSinkUI.LocationEventAdapter = object : ISIPLocationMgrEventSinkUI.LocationEventAdapter() {
        // A null list is ignored. Otherwise the first country whose ISO code matches
        // currentInfo.countryId sets supportCallMe; with no match the previous value stays.
        override fun onCountryListUpdated(list: PhoneProtos.CmmSIPCountryListProto?, errorCode: Int) {
            if (list == null) return

            for (country in list.countriesList) {
                if (StringUtils.isSameString(currentInfo.countryId, country.isoCode)) {
                    supportCallMe = country.supportCallMe
                    break
                }
            }
        }
    }

    /**
     * Nothing is shown unless the hosting activity is a ZMActivity. Only the positive button has a
     * listener, which runs onTurnOffConfirmed.
     */
    private fun showDeleteConfirm() {
        val activity = activity
        if (activity is ZMActivity) {
            val listener = DialogInterface.OnClickListener { dialog, which -> onTurnOffConfirmed(this, dialog, which) }
            DialogUtils.showAlertDialog(activity, getString(R.string.zm_pbx_call_out_delete_title_755350),
                getString(R.string.zm_pbx_call_out_delete_msg_755350),
                R.string.zm_mm_lbl_delete_message_70196, R.string.zm_btn_cancel, true, listener, null)
        }
    }

    /**
     * Example: with countryCode "44" and name "United Kingdom" the text becomes "+44 United
     * Kingdom". The content description is set even when no country is selected, using whatever
     * text the view already shows.
     */
    private fun updateCountryDisplay() {
        if (selectedCountry != null && countryCodeTextView != null) {
            countryCodeTextView!!.text = "+" + selectedCountry!!.countryCode + " " + selectedCountry!!.countryName
        }
        if (selectCountryCodeView != null) {
            selectCountryCodeView!!.contentDescription = getString(R.string.zm_accessibility_button_99142, countryCodeTextView?.text)
        }
    }

    /**
     * Callers skip updating the view model when this returns null, which happens for types 1–3 and
     * others when the fragment has no context. Type 4 needs no context.
     */
    private fun getLabelTypeName(labelType: Int): String? {
        var label: String? = null
        // Type 4 is a custom label that is shown as typed
        if (labelType == 4) {
            label = currentInfo.label
            return label
        }
        val context: Context = context ?: return label
        label = when (labelType) {
            1 -> context.getString(R.string.zm_pbx_call_out_label_type_mobile_553196)
            2 -> context.getString(R.string.zm_pbx_call_out_label_type_home_553196)
            3 -> context.getString(R.string.zm_pbx_call_out_label_type_office_553196)
            else -> context.getString(R.string.zm_pbx_call_out_label_type_mobile_755350)
        }
        return label
    }

    /**
     * Sets the starting look for each state. NONE disables Continue and hides the delete button.
     * ENABLED shows that button but keeps Continue disabled until something changes. SAVED enables
     * Continue as "turn on" and renames the other button "delete" without changing its visibility.
     * Later edits adjust Continue through updateSaveButtonState.
     */
    private fun updateButtons(state: Int) {
        if (state == STATE_NONE) {
            continueButton?.isEnabled = false
            viewModel.setCallOutVisible(false)
        } else if (state == STATE_ENABLED) {
            viewModel.setCallOutVisible(true)
            continueButton?.isEnabled = false
            continueButton?.text = this.getString(R.string.zm_pbx_call_out_btn_save_change_mobile_755350)
        } else if (state == STATE_SAVED) {
            continueButton?.isEnabled = true
            continueButton?.text = getString(R.string.zm_turn_on_680643)
            turnOffButton?.text = getString(R.string.zm_btn_delete)
        }
    }

    /**
     * Writing the same values into both copies makes hasChanged false right after a load.
     * isChanged is not reset here. A null proto leaves both copies untouched.
     */
    private fun fillInfo(info: PhoneProtos.PBXCallOutInfoProto?) {
        if (info == null) return

        currentInfo.id = info.id
        currentInfo.label = info.label
        currentInfo.labelType = info.labelType
        currentInfo.targetNumber = info.number
        currentInfo.countryId = info.isoCode
        currentInfo.option = info.option

        originalInfo.id = info.id
        originalInfo.label = info.label
        originalInfo.labelType = info.labelType
        originalInfo.targetNumber = info.number
        originalInfo.countryId = info.isoCode
        originalInfo.option = info.option
    }

    /**
     * The default country comes from the cloud PBX country code, or the device default if no ISO
     * maps to it. After recreation the CountryCodeItem saved under "mSelectedCountryCode" in
     * onSaveInstanceState is used instead. Either may later be replaced when loadCallOutInfo
     * pushes the stored ISO code through the view model.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        val configInfo = PhoneServerUtil.getCloudPBX()
        var iso = CountryCodeUtils.getIsoFromCountryCode(configInfo?.countryCode)
        if (iso == null) {
            iso = CountryCodeUtils.getDefaultIsoCode(activity)
        }
        if (savedInstanceState == null) {
            setCountryCode(iso)
        } else {
            selectedCountry = savedInstanceState.get("mSelectedCountryCode") as CountryCodeItem?
            updateCountryDisplay()
        }
    }

    /**
     * The name comes from Locale's display country in the device language. For example "de" gives
     * "Germany" on an English device. The ISO code is stored in the item exactly as passed.
     */
    private fun setCountryCode(isoCode: String?) {
        if (isoCode == null || isoCode.length == 0) return

        val countryCode = CountryCodeUtils.getCountryCodeFromIso(isoCode)
        val name = Locale("", isoCode.lowercase(Locale.US)).displayCountry
        selectedCountry = CountryCodeItem(countryCode, isoCode, name)
        updateCountryDisplay()
    }

    /**
     * Reads the views rather than currentInfo, so text put there by the observers counts as input.
     */
    private fun hasValidInput(): Boolean {
        return !(StringUtils.isEmptyOrNull(labelTextView?.text)
                || StringUtils.isEmptyOrNull(numberEditText?.text))
    }

    private fun getNumberText(): String {
        return ZmDateUtils.normalizeNumber(numberEditText?.text.toString())
    }

    private fun getCountryCode(): String? {
        return selectedCountry?.countryCode
    }

    /**
     * All views except the number field send clicks to onClick; the number field gets a
     * TextWatcher instead.
     */
    private fun bindClickListeners() {
        if (optionLabelView != null) {
            optionLabelView!!.setOnClickListener(this)
        }
        if (selectCountryCodeView != null) {
            selectCountryCodeView!!.setOnClickListener(this)
        }
        if (numberEditText != null) {
            numberEditText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Runs for user typing and for setText from the callOutDisplayName observer. It
                // stores the raw, not normalized, text. isChanged covers only country and number,
                // while the button check uses hasChanged, which covers all five fields.
                override fun afterTextChanged(s: Editable?) {
                    currentInfo.targetNumber = numberEditText?.text.toString()
                    currentInfo.isChanged = !(StringUtils.isSameString(currentInfo.countryId, originalInfo.countryId)
                            && StringUtils.isSameString(
                        currentInfo.targetNumber,
                        originalInfo.targetNumber
                    ))
                    updateSaveButtonState(currentState, hasChanged())
                }
            })
        }
        if (togglePress1OptionView != null) {
            togglePress1OptionView!!.setOnClickListener(this)
        }
        if (continueButton != null) {
            continueButton!!.setOnClickListener(this)
        }
        if (turnOffButton != null) {
            turnOffButton!!.setOnClickListener(this)
        }
    }

    /**
     * Observers use the fragment as lifecycle owner and must exist before loadCallOutInfo feeds
     * the view model. callOutNumber fills the label view, callOutTarget sets the country, and
     * callOutDisplayName fills the number field, which fires the TextWatcher.
     */
    private fun observeViewModel() {
        viewModel.callOutNumber.observe(this, Observer { result ->
            if (labelTextView == null) run { return@Observer } else labelTextView!!.text = result.value
        })

        viewModel.callOutTarget.observe(this, Observer { result -> setCountryCode(result.value) })

        viewModel.callOutDisplayName.observe(
            this,
            Observer { result -> numberEditText?.setText(result.value) }
        )
        viewModel.callOutVisible.observe(this, Observer { result ->
            result.value?.let {
                if (it) {
                    turnOffButton?.visibility = View.VISIBLE
                } else {
                    turnOffButton?.visibility = View.GONE
                }
            }
        })
        // Encodes the toggle as option 1L when checked and 0L when not, the same encoding
        // loadCallOutInfo reads with "info.option == 1L".
        viewModel.callOutEnabled.observe(this, Observer { result ->
            result.value?.let { checked ->
                togglePress1CheckedView?.isChecked = checked
                if (checked) {
                    currentInfo.option = 1L
                } else {
                    currentInfo.option = 0L
                }
                updateSaveButtonState(currentState, hasChanged())
            }
        })
    }

    /**
     * Only the first entry of the list is used. With no entries, the label type becomes 0,
     * currentInfo.countryId takes the selected country's ISO code (or "" if none), and call-out is
     * switched off in the configuration.
     */
    private fun loadCallOutInfo() {
        val infoList = PhoneServerUtil.getCallOutInfoList()
        if (infoList == null || infoList.size <= 0) {
            viewModel.setCallOutType(0)
            val code = selectedCountry?.isoCountryCode
            currentInfo.countryId = if (code == null) "" else code
            val callConfiguration = PhoneServerUtil.getCallConfiguration()
            callConfiguration?.setCallOutEnabled(false)
        } else {
            val info = infoList[0]
            fillInfo(info)
            viewModel.setCallOutType(info.labelType)
            val label = getLabelTypeName(info.labelType)
            if (label != null) {
                viewModel.setCallOutNumber(label)
            }
            if (info.isoCode != null) {
                viewModel.setCallOutTarget(info.isoCode)
            }
            viewModel.setCallOutDisplayName(info.number)
            viewModel.setCallOutEnabled(info.option == 1L)
        }

        // The state is derived as follows. When call-out is unavailable, no entries gives NONE and
        // at least one gives SAVED. When it is available, at least one entry gives ENABLED, and no
        // entries leaves currentState as it was. Example: available with one entry gives ENABLED,
        // so Continue reads "save change" and starts disabled.
        val callConfiguration = PhoneServerUtil.getCallConfiguration()
        if (callConfiguration == null || !callConfiguration.isCallOutAvailable()) {
            currentState = if (infoList == null || infoList.size <= 0) STATE_NONE else STATE_SAVED
        } else {
            if (infoList != null && infoList.size > 0) {
                currentState = STATE_ENABLED
            }
        }

        updateButtons(currentState)
    }

    /**
     * Covers all five editable fields, unlike isChanged, which tracks only country and number.
     */
    private fun hasChanged(): Boolean {
        return !StringUtils.isSameString(currentInfo.label, originalInfo.label)
                || currentInfo.labelType != originalInfo.labelType
                || !StringUtils.isSameString(currentInfo.countryId, originalInfo.countryId)
                || !StringUtils.isSameString(currentInfo.targetNumber, originalInfo.targetNumber)
                || currentInfo.option != originalInfo.option
    }

    /**
     * True when an ENABLED entry has a stored number, a label is shown and the number field has
     * been cleared. Continue then leads to the delete confirmation instead of verification.
     */
    private fun isAcceptablePending(): Boolean {
        return (currentState == STATE_ENABLED && originalInfo.targetNumber.length > 0
                && !StringUtils.isEmptyOrNull(labelTextView?.text) && StringUtils.isEmptyOrNull(
            numberEditText?.text
        ))
    }

    /**
     * Example: in SAVED with only the label changed, isChanged is false, so this returns false and
     * Continue saves at once without verifying the number.
     */
    private fun canContinueNow(): Boolean {
        return currentState == STATE_NONE || (currentState >= STATE_ENABLED && currentInfo.isChanged)
    }

    private fun closeSelf() {
        finishFragment(false)
    }

    /**
     * Does nothing when the number or the country code is empty. The countryCode variable is
     * reused from here on to hold the full formatted number handed to the verify screen.
     */
    private fun onContinueClicked() {
        SoftInputUtils.hideSoftInput(activity, view)
        var number = getNumberText()
        var countryCode = getCountryCode()
        if (!canContinueNow()) {
            saveCallOut()
        } else if (isAcceptablePending()) {
            showDeleteConfirm()
        } else if (!(number.length == 0 || countryCode == null || countryCode.length == 0)) {
            // If no country prefix can be extracted, the "+" is removed from the field and the
            // method returns, so the user has to press Continue again.
            if (number.startsWith("+")) {
                countryCode = if (PhoneConfig.supportsPlusPrefix()) {
                    number
                } else {
                    ZmDateUtils.normalizeNumberWithCode(number, countryCode)
                }
                val prefix = ZmDateUtils.extractCountryCode(countryCode)
                if (StringUtils.isEmptyOrNull(prefix)) {
                    numberEditText?.setText(number.substring(1))
                    return
                }
                //Remove country prefix
                number = countryCode.substring(prefix!!.length + 1)
            } else if (number.startsWith("0")) {
                if (!PhoneConfig.supportsPlusPrefix()) {
                    number = number.substring(1)
                }
                countryCode = "+$countryCode $number"
            } else {
                // Example: "2025550100" with country "1" gives "+1 2025550100".
                countryCode = "+$countryCode $number"
            }

            val isoCode = selectedCountry?.isoCountryCode
            // Without a selected ISO code the verify screen is not opened and nothing is reported.
            if (isoCode == null) return

            if (ZmDeviceUtils.isTabletNew(activity)) {
                PhoneSettingCallOutVerifyNumberFragment.showInManager(
                    parentFragmentManager,
                    countryCode,
                    number,
                    isoCode,
                    supportCallMe
                )
            } else {
                PhoneSettingCallOutVerifyNumberFragment.showInActivity(
                    this,
                    countryCode,
                    number,
                    isoCode,
                    supportCallMe
                )
            }
        }
    }

    /**
     * If the main service cannot be obtained, no picker opens. The choice comes back through
     * onActivityResult with REQUEST_COUNTRY_CODE, routed by the fragmentResultTargetId registered
     * in onCreate.
     */
    private fun selectCountryCode() {
        val iService = ServiceBridge.getInstance().getService(
            IMainService::class.java
        )
        iService?.showSelectCountryCodeFragment(getFragmentManagerByType(1), this, fragmentResultTargetId, REQUEST_COUNTRY_CODE)
    }

    /**
     * The chosen label comes back as a LabelResultEvent, handled by onLabelChanged.
     */
    private fun selectLabel() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            PhoneSettingCallOutSelectLabelFragment.showLabelDialog(
                parentFragmentManager,
                currentInfo.labelType,
                currentInfo.label
            )
        } else {
            PhoneSettingCallOutSelectLabelFragment.showLabelActivity(
                this,
                currentInfo.labelType,
                currentInfo.label
            )
        }
    }

    /**
     * Used only when no verification is needed, so it sends an empty code and type 0, unlike
     * onCallOutSaveRequested. The answer arrives in onSaveCallOutResult, which dismisses the
     * waiting dialog.
     */
    private fun saveCallOut() {
        showWaitingDialog(false)
        PhoneServerUtil.saveCallOut(
            currentInfo.id, currentInfo.targetNumber, currentInfo.countryId,
            currentInfo.labelType, currentInfo.label, currentInfo.option,
            "", 0
        )
    }

    /**
     * The "WaitingDialog" tag is how dismissWaitingDialog finds it again. Without a fragment
     * manager nothing is shown.
     */
    fun showWaitingDialog(cancelable: Boolean) {
        val fragmentManager = fragmentManager ?: return
        val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        dialog.isCancelable = cancelable
        dialog.show(fragmentManager, "WaitingDialog")
    }

    fun dismissWaitingDialog() {
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            val fragment = fragmentManager.findFragmentByTag("WaitingDialog")
            if (fragment is ZMDialogFragment) {
                // dismissAllowingStateLoss is used because server callbacks can arrive after the
                // fragment's state has been saved.
                fragment.dismissAllowingStateLoss()
            }
        }
    }


    /**
     * In NONE and SAVED, Continue depends only on both fields being filled. In ENABLED it needs
     * both filled or a cleared number with a pending delete, and in both cases a change. Every
     * caller passes hasChanged() as isChanged.
     */
    private fun updateSaveButtonState(state: Int, isChanged: Boolean) {
        if (state == STATE_NONE || state == STATE_SAVED) {
            continueButton?.isEnabled = hasValidInput()
        } else if (state == STATE_ENABLED) {
            if (hasValidInput()) {
                continueButton?.isEnabled = isChanged
            } else if (isAcceptablePending()) {
                continueButton?.isEnabled = isChanged
            } else {
                continueButton?.isEnabled = false
            }
        }
    }

    /**
     * Handles the country picker. The new ISO code goes through the view model so the display
     * updates, then into currentInfo and isChanged. Location is restarted so a new country list
     * can refresh supportCallMe for that country.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            val country = data?.getSerializableExtra("countryCode") as CountryCodeItem?
            if (country != null) {
                val isoCode = country.isoCountryCode
                if (isoCode != null) {
                    viewModel.setCallOutTarget(isoCode)
                    currentInfo.countryId = isoCode
                    currentInfo.isChanged = !(StringUtils.isSameString(
                        currentInfo.countryId,
                        originalInfo.countryId
                    )
                            && StringUtils.isSameString(
                        currentInfo.targetNumber,
                        originalInfo.targetNumber
                    ))
                    updateSaveButtonState(currentState, hasChanged())
                    CmmSIPLocationManager.instance.startLocation()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.optionCallOutLabelTargetNoSetTip) {
            selectLabel()
        } else if (id == R.id.btnSelectCountryCode) {
            selectCountryCode()
        } else if (id == R.id.optionTogglePress1Connect) {
            // The toggle is flipped through the view model; the callOutEnabled observer then
            // updates the checkbox and currentInfo.option.
            if (togglePress1CheckedView != null) viewModel.setCallOutEnabled(!togglePress1CheckedView!!.isChecked)
        } else if (id == R.id.btnContinue) {
            onContinueClicked()
        } else if (id == R.id.btnTurnOff) {
            // Only a SAVED entry is deleted on the server. In the other states this just switches
            // call-out off locally, announces that and closes.
            if (currentState == STATE_SAVED) {
                showDeleteConfirm()
            } else {
                val callConfiguration = PhoneServerUtil.getCallConfiguration()
                callConfiguration?.setCallOutEnabled(false)
                viewModel.setCallOutVisible(false)
                EventBus.getInstance().post(CallOutEnabledEvent(false))
                closeSelf()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the fragmentResultTargetId passed to the country picker, so its result
        // reaches onActivityResult.
        FragmentResultHelper.register(this, this.fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_call_out, container, false)
    }

    /**
     * Undoes the three registrations made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
        IDataServiceListenerUI.getInstance().removeListener(dataListener)
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(locationListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("mSelectedCountryCode", selectedCountry)
    }

    /**
     * The order matters. restoreState runs before loadCallOutInfo, whose empty-list branch reads
     * selectedCountry. Observers are attached before the load pushes values into the view model.
     * The location listener is added before startLocation so that a resulting country list reaches
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        optionLabelView = view.findViewById(R.id.optionCallOutLabelTargetNoSetTip)
        labelTextView = view.findViewById(R.id.labelTextId)
        selectCountryCodeView = view.findViewById(R.id.btnSelectCountryCode)
        countryCodeTextView = view.findViewById(R.id.txtCountryCode)
        numberEditText = view.findViewById(R.id.editNumber)
        editNumberTipsView = view.findViewById(R.id.txtEditNumberTips)
        togglePress1CheckedView = view.findViewById(R.id.checkTogglePress1Connect)
        togglePress1OptionView = view.findViewById(R.id.optionTogglePress1Connect)
        continueButton = view.findViewById(R.id.btnContinue)
        turnOffButton = view.findViewById(R.id.btnTurnOff)

        val topBar: ZMPrismDefaultTopBar? = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        topBar?.run {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }

            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                // Back and cancel both simply close the screen and save nothing.
                override fun onBack() {
                    closeSelf()
                }

                override fun onCancel() {
                    closeSelf()
                }
            }
        }

        restoreState(savedInstanceState)
        bindClickListeners()
        observeViewModel()
        loadCallOutInfo()
        lifecycle.addObserver(viewModel)
        EventBus.getInstance().register(this)
        IDataServiceListenerUI.getInstance().addListener(dataListener)
        ISIPLocationMgrEventSinkUI.getInstance().addListener(locationListener)
        CmmSIPLocationManager.instance.startLocation()
    }

    /**
     * Updates the label in currentInfo but not isChanged, so a label-only change is saved directly
     * by onContinueClicked without verification.
     */
    @Subscribe
    fun onLabelChanged(e: LabelResultEvent) {
        currentInfo.label = e.label
        currentInfo.labelType = e.labelType
        val label = getLabelTypeName(e.labelType)
        if (label != null) {
            viewModel.setCallOutNumber(label)
        }
        updateSaveButtonState(currentState, hasChanged())
    }

    @Subscribe
    fun onNumberChanged(e: CallOutVerifyNumberEvent) {
        currentInfo.targetNumber = e.number
        currentInfo.countryId = e.isoCode
    }

    /**
     * Saves with the code supplied by the verification flow; its result arrives in
     * onSaveCallOutResult.
     */
    @Subscribe
    fun onCallOutSaveRequested(e: VerifyCodeEvent) {
        PhoneServerUtil.saveCallOut(
            currentInfo.id, currentInfo.targetNumber, currentInfo.countryId,
            currentInfo.labelType, currentInfo.label, currentInfo.option,
            e.verifyCode, e.verifyType
        )
    }

    @Subscribe
    fun onSaveFinished(e: CallOutEvent) {
        if (hasValidInput()) {
            viewModel.setCallOutVisible(true)
            val callConfiguration = PhoneServerUtil.getCallConfiguration()
            callConfiguration?.setCallOutEnabled(true)
            closeSelf()
        }
    }
}
