/*
 * Lets the user type a call-forward number, choose a country code and return both to the caller.
 * The starting country comes from CmmSIPCallManager's country code, with the device ISO as
 * fallback. onSaveInstanceState keeps it across recreation, and a result from the country picker
 * in onActivityResult replaces it. Each text change re-checks whether Save is enabled. Save turns
 * the input into a formatted "+code" number. On tablets it delivers a Bundle through
 * setTabletFragmentResult and FragmentResultHelper; otherwise it sets an activity result and
 * finishes. The companion's open overloads pick a container dialog, a child fragment manager or
 * SimpleActivity.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.CountryCodeItem
import com.belrozo.videobox.SimpleActivity
import java.util.Locale
import androidx.core.os.bundleOf
import org.jetbrains.annotations.ApiStatus.Experimental
import unnamed.ListUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.core.interfaces.TabletFragmentResultReceiver
import us.zoom.libtools.utils.CountryCodeUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDateUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager

class PhoneSettingCallForwardToNumberFragment : ZMDialogFragment(), View.OnClickListener,
    TabletFragmentResultReceiver {
    private lateinit var btnSave: Button

    private lateinit var editNumber: EditText

    private lateinit var btnSelectCountryCode: View

    private lateinit var txtCountryCode: TextView

    /**
     * Stays null until a region is selected or restored. While it is null, Save stays disabled and
     * submitNumber returns early.
     */
    private var selectedCountry: CountryCodeItem? = null
    private var defaultCountry: String? = null

    /**
     * Result code -1 is Activity.RESULT_OK. Nothing happens when the fragment has no activity.
     */
    private fun finishWithResult(
        activity: Activity?,
        formattedNumber: String?,
        phoneNumber: String?,
        countryCode: String?
    ) {
        if (activity != null) {
            val intent: Intent = android.content.Intent()
            intent.putExtra(RESULT_FORMATED_NUMBER, formattedNumber)
            intent.putExtra(RESULT_PHONE_NUMBER, phoneNumber)
            intent.putExtra(RESULT_COUNTRY_CODE, countryCode)
            activity.setResult(-1, intent)
            activity.finish()
            if (activity is ZMActivity) {
                SoftInputUtils.hideSoftInput(activity as Activity)
            }
        }
    }

    /**
     * Builds the selection from an ISO region, using the locale's display name as the country
     * name. A null or empty region leaves the current selection and label unchanged.
     */
    private fun selectCountryByRegion(region: String?) {
        if (region != null && !region.isEmpty()) {
            val countryCode = CountryCodeUtils.getCountryCodeFromIso(region)
            selectedCountry = CountryCodeItem(
                countryCode,
                region,
                Locale("", region.lowercase(Locale.US))
                    .displayCountry
            )
            updateCountryCodeText()
        }
    }

    /**
     * Normalises the raw field text; the result may be null, which callers treat as no number.
     */
    private fun getPhoneNumber(): String? {
        return ZmDateUtils.normalizeNumber(editNumber.getText().toString())
    }

    private fun getCountryCode(): String? {
        return if (selectedCountry == null) null else selectedCountry!!.countryCode
    }

    private fun setupListeners() {
        btnSave.setOnClickListener(this)
        btnSelectCountryCode.setOnClickListener(this)
        // Only afterTextChanged does any work, so Save is re-evaluated after every edit, including
        // programmatic setText calls.
        editNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(
                s: Editable?
            ) {
                updateSaveButton()
            }
        })
    }

    /**
     * Result code 0 is Activity.RESULT_CANCELED. It is set only when not shown as a dialog, which
     * means an activity hosts the fragment.
     */
    private fun cancelAndDismiss() {
        if (getActivity() != null) {
            SoftInputUtils.hideSoftInput(getActivity(), getView())
        }
        if (!getShowsDialog()) {
            requireActivity().setResult(0)
        }
        dismiss()
    }

    /**
     * Turns the entered number into a full number and its local part. With a leading "+", the code
     * is taken from the number itself: an extracted code of two digits drops the first three
     * characters, the "+" and both digits. With a leading "0" and no plus support, the zero is
     * removed, so "0123" becomes "123" before "+", the code and the number are joined.
     */
    private fun submitNumber() {
        SoftInputUtils.hideSoftInput(getActivity(), getView())
        var phoneNumber: String? = getPhoneNumber()
        var phoneCountryCode: String? = getCountryCode()
        // Nothing is submitted without both a number and a selected country code.
        if (phoneNumber.isNullOrEmpty() || phoneCountryCode.isNullOrEmpty()) {
            return
        }
        val actualNumber: String
        if (phoneNumber.startsWith("+")) {
            actualNumber =
                if (PhoneConfig.supportsPlusPrefix()) phoneNumber else ZmDateUtils.normalizeNumberWithCode(
                    phoneNumber, phoneCountryCode
                )
            phoneCountryCode = ZmDateUtils.extractCountryCode(actualNumber)
            // When no code can be extracted, the field is set to the number without "+" and no
            // result is returned.
            if (StringUtils.isEmptyOrNull(phoneCountryCode)) {
                editNumber.setText(phoneNumber.substring(1))
                return
            }
            phoneNumber = actualNumber.substring(phoneCountryCode!!.length + 1)
        } else if (phoneNumber.startsWith("0")) {
            if (!PhoneConfig.supportsPlusPrefix()) {
                phoneNumber = phoneNumber.substring(1)
            }
            actualNumber =
                ListUtils.concat("+", phoneCountryCode, phoneNumber)
        } else {
            actualNumber = ListUtils.concat("+", phoneCountryCode, phoneNumber)
        }
        // Writing the local part back fires the text watcher, so Save is re-checked.
        editNumber.setText(phoneNumber)
        // Tablets deliver to this fragment's own receiver; other devices return an Intent to the
        // activity.
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            deliverResult(this, actualNumber, phoneNumber, phoneCountryCode)
        } else {
            finishWithResult(getActivity(), actualNumber, phoneNumber, phoneCountryCode)
        }
    }

    /**
     * Returns silently when no IMainService is available. Request code 1000 is the one
     * onActivityResult checks.
     */
    private fun showCountryPicker() {
        val mainService: IMainService? = ServiceBridge.getInstance()
            .getService<IMainService>(IMainService::class.java)
        if (mainService == null) {
            return
        }
        mainService.showSelectCountryCodeFragment(
            getFragmentManagerByType(1), this, getFragmentResultTargetId(), 1000
        )
    }

    /**
     * Save is enabled only with a country code and a normalised number of 5 to 36 characters. For
     * example, "1234" keeps it disabled and "12345" enables it.
     */
    private fun updateSaveButton() {
        val phoneNumber: String? = getPhoneNumber()
        val countryCode = getCountryCode()
        btnSave.setEnabled(
            !StringUtils.isEmptyOrNull(countryCode) && !(phoneNumber == null || phoneNumber.length == 0 || phoneNumber.length <= 4 || phoneNumber.length > 36)
        )
    }

    /**
     * Sets the label to "+<code> <name>". The accessibility description is always refreshed from
     * whatever the label currently shows, even when nothing is selected.
     */
    private fun updateCountryCodeText() {
        if (selectedCountry != null) {
            txtCountryCode.setText(
                "+" + selectedCountry!!.countryCode + " " + selectedCountry!!.countryName
            )
        }
        btnSelectCountryCode.setContentDescription(
            getString(
                R.string.zm_accessibility_button_99142,
                txtCountryCode.getText()
            )
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Registers under the same result target id that is later passed to the country picker.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_forward_to_number, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertions throw if the layout lacks any of these views.
        btnSave = view.findViewById<Button>(R.id.btnSave)!!
        editNumber = view.findViewById<EditText>(R.id.editNumber)!!
        btnSelectCountryCode = view.findViewById<View>(R.id.btnSelectCountryCode)!!
        txtCountryCode = view.findViewById<TextView>(R.id.txtCountryCode)!!
        val prismDefaultTopBar: ZMPrismDefaultTopBar? = view.findViewById<View>(
            R.id.topBar
        ) as ZMPrismDefaultTopBar?
        if (prismDefaultTopBar != null) {
            if (ZmDeviceUtils.isTabletNew(view.getContext())) {
                prismDefaultTopBar.setNavigationAction(2)
            }
            // Back and cancel both take the cancel path, hiding the keyboard and dismissing.
            prismDefaultTopBar.actionListener = object :
                ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    cancelAndDismiss()
                }

                override fun onCancel() {
                    cancelAndDismiss()
                }
            }
        }
        setupListeners()
        val cssipCallManager: CmmSIPCallManager = CmmSIPCallManager.getInstance()
        // Maps the SIP manager's numeric country code to an ISO region. When there is no match, it
        // falls back to the device default ISO.
        val i: Int = cssipCallManager.getCountryCode()
        var regionByCode: String? = CountryCodeUtils.getIsoFromCountryCode(i.toString())
        if (regionByCode == null) {
            regionByCode = CountryCodeUtils.getDefaultIsoCode(getActivity())
        }
        defaultCountry = regionByCode
        // A fresh start selects the default region. A restore uses the saved item, which may be
        // null and then leaves only the description refreshed.
        if (savedInstanceState == null) {
            selectCountryByRegion(regionByCode)
        } else {
            selectedCountry =
                savedInstanceState.get("mSelectedCountryCode") as CountryCodeItem?
            updateCountryCodeText()
        }
    }

    override fun onPause() {
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            // Hides the keyboard before pausing so it does not outlive the screen.
            SoftInputUtils.hideSoftInput(activity, editNumber)
        }
        super.onPause()
    }

    open override fun onSaveInstanceState(
        outState: Bundle
    ) {
        super.onSaveInstanceState(outState)
        // This key must match the one read back in onViewCreated.
        outState.putSerializable("mSelectedCountryCode", selectedCountry)
    }

    @Experimental
    open override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only country-picker results are handled. A RESULT_OK without an item leaves the
        // selection unchanged.
        if (requestCode == 1000) {
            if (resultCode == -1 && data != null) {
                val countryCodeItem: CountryCodeItem? =
                    data.getSerializableExtra("countryCode") as CountryCodeItem?
                if (countryCodeItem != null) {
                    selectedCountry = countryCodeItem
                    updateCountryCodeText()
                }
            }
        }
    }

    /**
     * Routes clicks by view id; a null view or an unknown id is ignored.
     */
    override fun onClick(
        v: View?
    ) {
        val id: Int? = v?.id
        if (id != null && id.toInt() == R.id.btnSelectCountryCode) {
            showCountryPicker()
        } else if (id != null && id.toInt() == R.id.btnSave) {
            submitNumber()
        }
    }

    /**
     * A null bundle is ignored. Otherwise the result is sent through FragmentResultHelper and the
     * screen closes, which ends a tablet submit.
     */
    override fun setTabletFragmentResult(
        bundle: Bundle?
    ) {
        if (bundle == null) {
            return
        }
        FragmentResultHelper.sendResult(this, bundle)
        dismiss()
    }

    /**
     * Uses the same three keys as the Intent path, so callers read both paths alike. Hides the
     * keyboard only when the receiver is a Fragment attached to a ZMActivity.
     */
    private fun deliverResult(
        listener: TabletFragmentResultReceiver?,
        formattedNumber: String?,
        phoneNumber: String?,
        countryCode: String?
    ) {
        if (listener != null) {
            val args: Bundle = bundleOf(
                RESULT_FORMATED_NUMBER to formattedNumber, RESULT_PHONE_NUMBER to phoneNumber
            )
            args.putString(RESULT_COUNTRY_CODE, countryCode)
            listener.setTabletFragmentResult(args)
            if (listener is Fragment) {
                val activity: FragmentActivity? =
                    listener.getActivity()
                if (activity != null && activity is ZMActivity) {
                    SoftInputUtils.hideSoftInput(activity)
                }
            }
        }
    }

    /**
     * On tablets inside a ZmContainerDialogFragment, this pops one back-stack entry if any exist
     * and otherwise dismisses the container. On tablets outside a container it dismisses itself.
     * On other devices it calls finishFragment.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            val parentFragment: Fragment? = getParentFragment()
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManager: FragmentManager? = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
                return
            }
            dismissAllowingStateLoss()
            return
        }
        finishFragment(true)
    }

    companion object {
        /**
         * Result keys shared by the Intent and Bundle paths; the spelling is part of the contract
         * with readers.
         */
        const val RESULT_FORMATED_NUMBER: String = "result_formated_number"
        const val RESULT_PHONE_NUMBER: String = "result_phone_number"
        const val RESULT_COUNTRY_CODE: String = "result_country_code"
        private const val REQUEST_CODE_COUNTRY: Int = 1000
        private const val TAG: String = "PhoneSettingCallForwardToNumberFragment"

        /**
         * Shows a new container dialog that hosts this fragment, with result routing args and
         * "request_code".
         */
        @JvmStatic
        fun open(
            fragmentManager: FragmentManager?,
            tag: String,
            requestCode: Int
        ) {
            val args: Bundle = Bundle()
            FragmentResultHelper.putResultArgs(args, tag, requestCode)
            args.putInt("request_code", requestCode)
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PhoneSettingCallForwardToNumberFragment::class.java.getName(),
                args
            )
        }

        /**
         * Inside a container, the content is swapped in place. Otherwise a new container is shown
         * on the fragment's child manager, and a null fragment passes a null manager.
         */
        @JvmStatic
        fun open(
            fragment: Fragment?,
            tag: String,
            requestCode: Int
        ) {
            if (fragment is ZmContainerDialogFragment) {
                val dialogFragment: PhoneSettingCallForwardToNumberFragment =
                    PhoneSettingCallForwardToNumberFragment()
                val args: Bundle = Bundle()
                FragmentResultHelper.putResultArgs(args, tag, requestCode)
                args.putInt("request_code", requestCode)
                dialogFragment.setArguments(args)
                fragment.replaceFragment(dialogFragment)
            } else {
                open(fragment?.getChildFragmentManager(), tag, requestCode)
            }
        }

        /**
         * Launches the fragment inside SimpleActivity; the result then comes back through
         * finishWithResult's Intent.
         */
        @JvmStatic
        fun open(
            forwardToNumberFragment: Fragment,
            requestCode: Int
        ) {
            val args: Bundle? = bundleOf("request_code" to requestCode)
            SimpleActivity.show(
                forwardToNumberFragment,
                PhoneSettingCallForwardToNumberFragment::class.java.getName(),
                args,
                requestCode,
                2
            )
        }
    }
}
