/*
 * A form for entering a new emergency address, shown as a dialog fragment or inside a container.
 * onViewCreated binds the views, starts observing the view model and queues a network and
 * bootstrap check that ends in fetching the country list. The country list picks a default
 * country, and each country's state, city and zip options decide which fields show and which are
 * required. Taps on the country, state or city labels open pickers under request codes 1000, 1001
 * and 1002, whose results come back through onActivityResult. Confirm checks the form and sends it
 * to the view model; server events then close the form, show an alert or offer a suggested
 * address.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.repository.other.Event
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPLocationManager

/**
 * The fragment is its own click listener for both buttons and the three picker labels, so onClick
 * tells them apart by view id.
 */
class EmergencyCallNewLocFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "EmergencyCallNewLocFragment"

        /**
         * Opens the form in a SimpleActivity with an empty argument bundle. The form reads no
         * arguments.
         */
        @JvmStatic
        fun launchInActivity(fragment: Fragment) {
            val args = Bundle()
            SimpleActivity.show(
                fragment,
                EmergencyCallNewLocFragment::class.java.name,
                args,
                0,
                3,
                false,
                0
            )
        }

        /**
         * Opens the form in a new ZmContainerDialogFragment, built from the class name and an
         * empty Bundle.
         */
        @JvmStatic
        fun showInDialogContainer(manager: FragmentManager?) {
            ZmContainerDialogFragment.showDialog(
                manager,
                EmergencyCallNewLocFragment::class.java.name,
                Bundle()
            )
        }

        /**
         * If the caller already sits in a container dialog, the form replaces it in place.
         * Otherwise a ZMDialogFragment caller opens a new container. Any other caller gets
         * nothing.
         */
        @JvmStatic
        fun showInParentOrContainer(fragment: Fragment) {
            val parent = fragment.parentFragment
            if (parent is ZmContainerDialogFragment) {
                val newFragment = EmergencyCallNewLocFragment()
                parent.replaceFragment(newFragment)
            } else if (fragment is ZMDialogFragment) {
                showInDialogContainer(fragment.getFragmentManagerByType(2))
            }
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so the loading state, country list and events are
     * dropped along with the fragment.
     */
    private val viewModel: EmergencyCallViewModel by viewModels<EmergencyCallViewModel>()

    /**
     * Empty until the country list response arrives. A country tap before then hands the picker an
     * empty list.
     */
    private var countryList: ArrayList<CountryBean> = arrayListOf()

    private var addrLine1Input: EditText? = null

    private var addrLine2Input: EditText? = null

    private var stateInput: EditText? = null

    private var stateLabel: TextView? = null

    private var cityInput: EditText? = null

    private var cityLabel: TextView? = null

    private var zipCodeInput: EditText? = null

    private var countryLabel: TextView? = null

    private var confirmButton: Button? = null

    private var cancelButton: Button? = null

    private var stateGroup: Group? = null

    private var cityGroup: Group? = null

    private var zipCodeGroup: Group? = null

    /**
     * Lets updateCountry skip work when the same country iso code is chosen again, so typed fields
     * are not wiped.
     */
    private var selectedCountry: CountryBean? = null

    /**
     * Only filled by the state picker. It is cleared on every country change, so a state always
     * belongs to selectedCountry.
     */
    private var selectedState: StateBean? = null

    private var waitingDialog: WaitingDialog? = null

    /**
     * Set only when submitAddress passes its checks. handleSuggestionAddrEvent needs it as the
     * user's own entry, so a suggestion that arrives before any valid submit is ignored.
     */
    private var suggestedAddress: AddressDetailBean? = null

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. It
     * must run after the view exists, which is why onViewCreated calls it.
     */
    private fun initViewModel() {
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer { isLoading ->
                if (isLoading) {
                    showWaitingDialog()
                } else {
                    dismissWaitingDialog()
                }
            }
        )
        viewModel.countryListData.observe(
            viewLifecycleOwner,
            Observer { countryList ->
                handleCountryResponse(countryList)
            }
        )
        viewModel.suggestionAddrEvent.observe(
            viewLifecycleOwner,
            Observer { addr ->
                handleSuggestionAddrEvent(addr)
            }
        )
        viewModel.serverEvent.observe(
            viewLifecycleOwner,
            Observer { event ->
                handleServerEvent(event)
            }
        )
    }

    /**
     * Any earlier dialog is dismissed before a new one is shown, so at most one waiting dialog is
     * tracked. Nothing is shown while the fragment is detached or hosted outside a ZMActivity.
     */
    private fun showWaitingDialog() {
        if (!isAdded) {
            return
        }
        val activity = activity
        if (activity is ZMActivity) {
            waitingDialog?.dismiss()
            val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
            dialog.show(activity.supportFragmentManager, WaitingDialog::class.java.name)
            waitingDialog = dialog
        }
    }

    /**
     * Safe to call repeatedly: once the field is null, later calls do nothing.
     */
    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * The list is copied so the country picker gets a list this class owns.
     */
    private fun handleCountryResponse(countryList: List<CountryBean>) {
        this.countryList = ArrayList(countryList)
        // Prefers the country whose isoCode is "US", else the first entry. For example, [CA, US,
        // MX] picks US and [CA, MX] picks CA. An empty list leaves null and takes the error path.
        val defaultCountry = countryList.firstOrNull { it.isoCode == "US" }
            ?: countryList.getOrNull(0)
        if (defaultCountry == null) {
            LogHelper.error(TAG, "[handleCountryResponse] the country list is empty!")
            showAlert(
                R.string.zm_alert_unknown_error,
                cancelable = false,
                listener = DialogInterface.OnClickListener { _, _ ->
                    finishFragment(true)
                }
            )
            return
        }
        updateCountry(defaultCountry)
    }

    /**
     * Applies a country choice in a fixed order: label, then field visibility per option, then
     * clearing of the state and city values. Both the initial load and the country picker use it.
     */
    private fun updateCountry(country: CountryBean) {
        // Re-choosing the current country returns early, so the user's state, city and zip entries
        // survive.
        if (selectedCountry?.isoCode == country.isoCode) {
            return
        }
        selectedCountry = country
        countryLabel?.text = country.countryName
        updateStateField(country)
        updateCityField(country)
        updateZipCodeField(country)
        // resetDependentFields reads the new country's options, so it runs after the field layouts
        // are updated.
        resetDependentFields(country)
        clearCityAndStateInputs()
    }

    /**
     * Zip code has no picker, so a DROP_DOWN_LIST option is logged and the field is hidden. A
     * hidden zip then still passes isZipCodeValid, because submitAddress sends "" and the check
     * fails.
     */
    private fun updateZipCodeField(country: CountryBean) {
        when (country.zipOption) {
            EmergencyCallLocRequireOption.HIDE.value -> {
                zipCodeGroup?.visibility = View.GONE
            }
            EmergencyCallLocRequireOption.REQUIRED.value -> {
                zipCodeGroup?.visibility = View.VISIBLE
                zipCodeInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            EmergencyCallLocRequireOption.OPTIONAL.value -> {
                zipCodeGroup?.visibility = View.VISIBLE
                zipCodeInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            // An option value matching none of these branches leaves the group's visibility as it
            // was.
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                LogHelper.error(
                    TAG,
                    "[updateZipCodeStatus] something wrong, zip code not support DROP_DOWN_LIST."
                )
                zipCodeGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * HIDE hides the city field. REQUIRED and OPTIONAL show the text input with a matching hint.
     * DROP_DOWN_LIST swaps in the tappable label that opens the city picker.
     */
    private fun updateCityField(country: CountryBean) {
        when (country.cityOption) {
            EmergencyCallLocRequireOption.HIDE.value -> {
                cityGroup?.visibility = View.GONE
                cityLabel?.visibility = View.GONE
                cityInput?.visibility = View.GONE
            }
            EmergencyCallLocRequireOption.REQUIRED.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityLabel?.visibility = View.GONE
                cityInput?.visibility = View.VISIBLE
                cityInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            EmergencyCallLocRequireOption.OPTIONAL.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityLabel?.visibility = View.GONE
                cityInput?.visibility = View.VISIBLE
                cityInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            // The label takes the required hint, so a drop-down city is always treated as
            // mandatory. isCityValid agrees with this.
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityLabel?.visibility = View.VISIBLE
                cityInput?.visibility = View.GONE
                cityLabel?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
        }
    }

    /**
     * Same layout rules as the city field, applied to the state input and the state picker label.
     */
    private fun updateStateField(country: CountryBean) {
        when (country.stateOption) {
            EmergencyCallLocRequireOption.HIDE.value -> {
                stateGroup?.visibility = View.GONE
                stateLabel?.visibility = View.GONE
                stateInput?.visibility = View.GONE
            }
            EmergencyCallLocRequireOption.REQUIRED.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateLabel?.visibility = View.GONE
                stateInput?.visibility = View.VISIBLE
                stateInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            EmergencyCallLocRequireOption.OPTIONAL.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateLabel?.visibility = View.GONE
                stateInput?.visibility = View.VISIBLE
                stateInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateLabel?.visibility = View.VISIBLE
                stateInput?.visibility = View.GONE
                stateLabel?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
        }
    }

    /**
     * Clears the state picked for the previous country, both the text and selectedState.
     */
    private fun resetDependentFields(country: CountryBean) {
        stateLabel?.text = null
        stateInput?.text = null
        selectedState = null
        // The city picker label is disabled only when both state and city are drop-downs, because
        // the city list then needs a state first. updateStateSelection enables it again once a
        // state is picked.
        cityLabel?.isEnabled =
            country.stateOption != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value ||
                country.cityOption != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value
    }

    private fun clearCityAndStateInputs() {
        cityLabel?.text = null
        cityInput?.text = null
    }

    /**
     * The network check comes first, then values are read according to each field's option. HIDE
     * sends "", DROP_DOWN_LIST reads the picker (the state's isoCode, or the city label text), and
     * any other option reads the typed text.
     */
    private fun submitAddress() {
        // Any network type other than 1 stops the submit with the disconnected alert, before any
        // input is read.
        if (AudioTypeUtils.getNetworkType(context) != 1) {
            showAlert(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046)
            return
        }
        val addrLine1 = addrLine1Input?.text.toString()
        val addrLine2 = addrLine2Input?.text.toString()
        val country = selectedCountry
        val state = selectedState
        // With a drop-down state and no state picked, stateValue is null, and isStateValid then
        // rejects the form.
        val stateValue = when (country?.stateOption) {
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> state?.isoCode
            EmergencyCallLocRequireOption.HIDE.value -> ""
            else -> stateInput?.text.toString()
        }
        val cityValue = when (country?.cityOption) {
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> cityLabel?.text.toString()
            EmergencyCallLocRequireOption.HIDE.value -> ""
            else -> cityInput?.text.toString()
        }
        val zipValue = when (country?.zipOption) {
            EmergencyCallLocRequireOption.HIDE.value -> ""
            else -> zipCodeInput?.text.toString()
        }
        val countryCode = country?.isoCode
        // Needs a country with a non-blank iso code, a non-blank first address line, and every
        // state, city and zip value acceptable under its option.
        if (country == null || countryCode == null || countryCode.isBlank() || addrLine1.isBlank() ||
            !isStateValid(country, stateValue) ||
            !isCityValid(country, cityValue) ||
            !isZipCodeValid(country, zipValue)
        ) {
            showAlert(R.string.zm_emergency_call_loc_not_complete_error_msg_475046)
        } else {
            // The entry is saved before the request so a later suggestion can be shown side by
            // side with it. The nulls fill the remaining AddressDetailBean fields.
            suggestedAddress = AddressDetailBean(
                countryCode,
                stateValue,
                cityValue,
                zipValue,
                addrLine1,
                addrLine2,
                null,
                null,
                null,
                null,
                null
            )
            viewModel.addEmergencyLocation(addrLine1, addrLine2, stateValue, cityValue, zipValue, countryCode)
        }
        // Runs on both outcomes, so the keyboard is also hidden behind the incomplete-form alert.
        SoftInputUtils.hideSoftInput(activity)
    }

    /**
     * && binds tighter than ||, so any option other than REQUIRED or DROP_DOWN_LIST passes at
     * once. For example, OPTIONAL with "" passes, REQUIRED with "  " fails, and REQUIRED with
     * "94000" passes.
     */
    private fun isZipCodeValid(country: CountryBean, zipCode: String?): Boolean {
        val option = country.zipOption
        return option != EmergencyCallLocRequireOption.REQUIRED.value &&
            option != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value ||
            (zipCode != null && !zipCode.isBlank())
    }

    /**
     * Same rule as the zip check: a value is only demanded when the city option is REQUIRED or
     * DROP_DOWN_LIST.
     */
    private fun isCityValid(country: CountryBean, city: String?): Boolean {
        val option = country.cityOption
        return option != EmergencyCallLocRequireOption.REQUIRED.value &&
            option != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value ||
            (city != null && !city.isBlank())
    }

    /**
     * Same rule for state. A null stateIsoCode from a drop-down with no selection counts as
     * missing.
     */
    private fun isStateValid(country: CountryBean, stateIsoCode: String?): Boolean {
        val option = country.stateOption
        return option != EmergencyCallLocRequireOption.REQUIRED.value &&
            option != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value ||
            (stateIsoCode != null && !stateIsoCode.isBlank())
    }

    /**
     * Does nothing when the fragment is detached or hosted outside a ZMActivity. A listener that
     * would close the form is then never run.
     */
    private fun showAlert(
        resourceId: Int,
        cancelable: Boolean = true,
        listener: DialogInterface.OnClickListener? = null
    ) {
        if (isAdded) {
            val activity = activity
            if (activity is ZMActivity) {
                DialogUtils.showAlertDialog(
                    activity, null, getString(resourceId), R.string.zm_btn_ok, cancelable, listener
                )
            }
        }
    }

    /**
     * Picker results are routed by the same request codes onClick passed: 1000 for country, 1001
     * for state, 1002 for city.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Any other code, including a cancelled picker, is logged and
        // the current selection is kept.
        if (resultCode != -1) {
            LogHelper.error(
                TAG,
                ("[onActivityResult] something wrong, resultCode: " + resultCode)
            )
            return
        }
        // request codes used when opening the country, state and city pickers
        when (requestCode) {
            1000 -> handleCountryResult(data)
            1001 -> handleStateResult(data)
            1002 -> handleCityResult(data)
        }
    }

    private fun handleStateResult(data: Intent?) {
        val stateBean = data?.getParcelableExtra<StateBean>("result_state_info")
        if (stateBean == null) {
            LogHelper.error(TAG, "[handleStateResult] error, stateBean is null.")
            return
        }
        updateStateSelection(stateBean)
    }

    /**
     * Picking the same state again changes nothing. A new state clears the city, because a city
     * picked under the old state may not fit.
     */
    private fun updateStateSelection(state: StateBean) {
        if (selectedState?.isoCode == state.isoCode) {
            return
        }
        selectedState = state
        stateLabel?.text = state.stateName
        // A state is now known, so the city picker can be used even when both fields are
        // drop-downs.
        cityLabel?.isEnabled = true
        clearCityAndStateInputs()
    }

    private fun handleCountryResult(data: Intent?) {
        val countryBean = data?.getParcelableExtra<CountryBean>("result_country_info")
        if (countryBean == null) {
            LogHelper.error(TAG, "[handleCountryResult] error, countryBean is null.")
            return
        }
        updateCountry(countryBean)
    }

    /**
     * A missing or empty name is logged and the city label keeps its previous text.
     */
    private fun handleCityResult(data: Intent?) {
        val cityName = data?.getStringExtra("result_city_name")
        if (cityName == null || cityName.length == 0) {
            LogHelper.error(TAG, "[handleCityResult] error, cityName is empty.")
        } else {
            cityLabel?.text = cityName
        }
    }

    /**
     * Shows only once per Event, and only after a valid submit has set suggestedAddress and while
     * an activity is attached.
     */
    private fun handleSuggestionAddrEvent(event: Event<AddressDetailBean>) {
        val suggestedAddress = event.getContentIfNotHandled() ?: return
        val selectedAddress = this.suggestedAddress ?: return
        val activity = activity ?: return
        EmergencyLocSuggestionBottomSheet.show(
            activity.supportFragmentManager,
            suggestedAddress,
            selectedAddress
        ) { selectedItem ->
            if (selectedItem.addressLine1Value.isNullOrEmpty() || selectedItem.countryCode.isNullOrEmpty()) {
                // A choice without a first address line or a country code is dropped without
                // sending a request.
                return@show
            }
            viewModel.addEmergencyLocation(
                selectedItem.addressLine1Value,
                selectedItem.addressLine2Value,
                selectedItem.stateCode,
                selectedItem.cityName,
                selectedItem.zipCode,
                selectedItem.countryCode,
                false
            )
        }
    }

    /**
     * A null result (an Event already consumed) or an unlisted result type only writes an info
     * log.
     */
    private fun handleServerEvent(event: Event<out EmergencyCallResult>) {
        val result = event.getContentIfNotHandled()
        when {
            result is EmergencyCallResult.SuccessResult -> {
                finishFragment(true)
                CmmSIPCallManager.getInstance().showToast(
                    getString(R.string.zm_emergency_call_loc_toast_updated_addr_475046)
                )
            }
            result is EmergencyCallResult.CreateErrorResult -> {
                showAlert(R.string.zm_emergency_call_loc_create_error_msg_475046)
            }
            // A fatal error gives an alert that cannot be cancelled and closes the form on OK. A
            // non-fatal error gives a cancelable alert with no action, so the user can edit and
            // retry.
            result is EmergencyCallResult.UnknownErrorResult -> {
                val resource = R.string.zm_alert_unknown_error
                showAlert(
                    resource,
                    cancelable = !result.isFatal,
                    listener = if (result.isFatal) {
                        DialogInterface.OnClickListener { _, _ ->
                            finishFragment(true)
                        }
                    } else {
                        null
                    }
                )
            }
            else -> {
                LogHelper.info(
                    TAG,
                    "[handleServerEvent], event has been handled."
                )
            }
        }
    }

    /**
     * Registers this fragment under its result target id. The tablet picker flow in onClick passes
     * the same id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_emergency_call_new_loc, container, false)

    /**
     * Clears the CmmSIPLocationManager cache when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        CmmSIPLocationManager.instance.clearCache()
    }

    /**
     * Views are found and listeners set before initViewModel, so observer callbacks can already
     * write to these fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addrLine1Input = view.findViewById(R.id.edtAddrLine1)
        addrLine2Input = view.findViewById(R.id.edtAddrLine2)
        stateInput = view.findViewById(R.id.edtState)
        stateLabel = view.findViewById(R.id.tvState)
        cityInput = view.findViewById(R.id.edtCity)
        cityLabel = view.findViewById(R.id.tvCity)
        zipCodeInput = view.findViewById(R.id.edtZipCode)
        countryLabel = view.findViewById(R.id.tvCountry)
        cancelButton = view.findViewById(R.id.btnCancel)
        confirmButton = view.findViewById(R.id.btnConfirm)
        stateGroup = view.findViewById(R.id.gpState)
        cityGroup = view.findViewById(R.id.gpCity)
        zipCodeGroup = view.findViewById(R.id.gpZipCode)
        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        stateLabel?.setOnClickListener(this)
        cityLabel?.setOnClickListener(this)
        countryLabel?.setOnClickListener(this)
        // The country list fetch is posted on the cancel button, so it runs only after this layout
        // pass is done.
        initViewModel()
        // check the network state before loading the country list
        cancelButton?.post {
            // When the network check fails, OK closes the form and no fetch is made.
            if (AudioTypeUtils.getNetworkType(context) != 1) {
                showAlert(
                    R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046,
                    listener = DialogInterface.OnClickListener { _, _ ->
                        finishFragment(true)
                    }
                )
                return@post
            }
            // In bootstrap mode the alert cannot be cancelled, and the fetch still happens once
            // the user taps OK.
            if (PhoneConfig.isInBootstrapMode()) {
                showAlert(
                    R.string.zm_emergency_call_loc_bootstrap_msg_475046,
                    false,
                    DialogInterface.OnClickListener { _, _ ->
                        viewModel.fetchCountryList()
                    }
                )
                return@post
            }
            viewModel.fetchCountryList()
        }
    }

    /**
     * Cancel closes and Confirm submits. Each label first checks the network, then opens the
     * matching picker: a dialog with the result target id on tablets, or a separate activity
     * otherwise.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.btnCancel) {
            finishFragment(true)
            return
        }
        if (viewId == R.id.btnConfirm) {
            submitAddress()
            return
        }
        if (viewId == R.id.tvState) {
            if (AudioTypeUtils.getNetworkType(context) != 1) {
                showAlert(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046)
                return
            }
            val country = selectedCountry
            val isoCode = country?.isoCode
            // The state list depends on the country, so nothing opens until a country with a
            // non-empty iso code is chosen.
            if (isoCode == null || isoCode.length == 0) {
                return
            }
            val launcher = EmergencyCallSelectLocFragment
            val args = SelectLocArgs.StateArgs(isoCode)
            if (ZmDeviceUtils.isTabletNew(context)) {
                launcher.show(this, args, 1001, getFragmentResultTargetId())
            } else {
                launcher.showInActivity(this, args, 1001)
            }
        } else if (viewId == R.id.tvCity) {
            if (AudioTypeUtils.getNetworkType(context) != 1) {
                showAlert(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046)
                return
            }
            val country = selectedCountry
            val isoCode = country?.isoCode
            val state = selectedState
            // stateId may be null when no state is picked. It is passed on as is to CityArgs.
            val stateId = state?.stateId
            if (isoCode == null || isoCode.length == 0) {
                return
            }
            val launcher = EmergencyCallSelectLocFragment
            val args = SelectLocArgs.CityArgs(isoCode, stateId)
            if (ZmDeviceUtils.isTabletNew(context)) {
                launcher.show(this, args, 1002, getFragmentResultTargetId())
            } else {
                launcher.showInActivity(this, args, 1002)
            }
        } else if (viewId == R.id.tvCountry) {
            if (AudioTypeUtils.getNetworkType(context) != 1) {
                showAlert(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046)
                return
            }
            val launcher = EmergencyCallSelectLocFragment
            val args = SelectLocArgs.CountryArgs(countryList)
            if (ZmDeviceUtils.isTabletNew(context)) {
                launcher.show(this, args, 1000, getFragmentResultTargetId())
            } else {
                launcher.showInActivity(this, args, 1000)
            }
        }
    }
}
