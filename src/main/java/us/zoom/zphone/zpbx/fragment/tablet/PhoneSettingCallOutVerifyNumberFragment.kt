/*
 * Lets the user confirm the phone number used for outbound calling and choose whether the
 * verification code is sent by text or by a call. onViewCreated reads the number data from the
 * fragment arguments and shows the masked number. It then registers dataListener with
 * IDataServiceListenerUI and sets the radio buttons from verifyType. Tapping Continue sends
 * requestVerificationInfo with the current verifyType and shows a waiting dialog. The reply
 * arrives later in dataListener, which either opens the code-entry screen and posts
 * CallOutVerifyNumberEvent or shows an error dialog. The listener stays registered until
 * onDestroy, and the companion helpers open the fragment in a container dialog, a parent container
 * or a standalone activity.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.CountryCodeUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.bridge.ServiceBridge
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.eventbus.CallOutVerifyNumberEvent
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

/**
 * The base class supplies the click dispatch used through setOnClickListener(this), along with
 * showWaitingDialog and dismissWaitingDialog.
 */
class PhoneSettingCallOutVerifyNumberFragment : PhoneSettingCallOutBaseFragment() {
    
    // View references
    private var securityPhoneNumberView: TextView? = null
    /**
     * These view references stay null until onViewCreated looks them up, so every use goes through
     * a safe call.
     */
    private var continueButton: Button? = null
    private var radioGroupContainer: View? = null
    private var verifyTypeGroup: RadioGroup? = null
    private var textMeRadio: RadioButton? = null
    private var callMeRadio: RadioButton? = null
    private var callMeTipsView: TextView? = null
    
    // Data properties
    private lateinit var phoneNumber: String
    /**
     * These lateinit values are assigned in onViewCreated before dataListener is registered, so
     * the listener never reads them unset.
     */
    private lateinit var isoCountryCode: String
    private lateinit var formatPhoneNumber: String
    /**
     * Stays false when the argument bundle is missing, which keeps the call option disabled.
     */
    private var supportCallMe: Boolean = false
    
    // Verification type
    private val CALL_VERIFY_TYPE = 1
    private val TEXT_VERIFY_TYPE = 0
    /**
     * Starts as text (0), so Continue requests a text code unless the user picks the call option
     * first.
     */
    private var verifyType: Int = TEXT_VERIFY_TYPE
    
    // Data listener for verification responses
    private val dataListener = object : IDataServiceListenerUI.DataServiceListenerAdapter() {
        // Called with the outcome of the request sent from onClick. Status 0 means success, and
        // each other status code listed below picks its own error string.
        override fun onRequestVerificationInfo(statusCode: Int, verifyInfo: String?) {
            super.onRequestVerificationInfo(statusCode, verifyInfo)
            LogHelper.info(TAG, "requestVerificationInfo begin , %d", statusCode)
            // Dismissing first closes the waiting dialog from onClick on every outcome, including
            // errors.
            dismissWaitingDialog()
            when (statusCode) {
                0 -> {
                    // On a tablet the code screen goes into the parent container; otherwise it
                    // opens as a separate activity. Either way it receives the formatted number
                    // and the chosen verify type.
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        PhoneSettingCallOutVerifyCodeFragment
                            .showInContainerDialog(parentFragment, formatPhoneNumber, verifyType)
                    } else {
                        PhoneSettingCallOutVerifyCodeFragment
                            .showInSimpleActivity(this@PhoneSettingCallOutVerifyNumberFragment, formatPhoneNumber, verifyType)
                    }
                    
                    // Posted after navigation starts. It carries the raw and formatted numbers,
                    // the ISO code and the server's verifyInfo, which may be null.
                    val event = CallOutVerifyNumberEvent(
                        this@PhoneSettingCallOutVerifyNumberFragment.phoneNumber,
                        formatPhoneNumber,
                        isoCountryCode,
                        verifyInfo
                    )
                    EventBus.getInstance().post(event)
                }
                6706 -> {
                    showErrorDialog(getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_sms_error_tips_879338))
                }
                6707 -> {
                    showErrorDialog(getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_voice_error_tips_879338))
                }
                6701 -> {
                    showErrorDialog(getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_internal_error_tips_553196))
                }
                1142 -> {
                    showErrorDialog(getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_invalid_tips_553196))
                }
                6705 -> {
                    showErrorDialog(getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_sms_tips_553196))
                }
                else -> {
                    // Any status not matched above, including unknown nonzero codes, falls back to
                    // this generic error message.
                    showErrorDialog(getString(R.string.zm_pbx_switch_to_carrier_error_des_102668))
                }
            }
        }
    }
    
    // Lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_callout_verify_number,
            container,
            false
        )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize view references
        securityPhoneNumberView = view.findViewById(R.id.txtSecurityPhoneNumber)
        continueButton = view.findViewById(R.id.btnContinue)
        radioGroupContainer = view.findViewById(R.id.catRadioGroupVerify)
        verifyTypeGroup = view.findViewById(R.id.radioGroupVerifyType)
        textMeRadio = view.findViewById(R.id.radioTextMe)
        callMeRadio = view.findViewById(R.id.radioCallMe)
        callMeTipsView = view.findViewById(R.id.txtCallMeTips)
        
        // Extract data from arguments
        formatPhoneNumber = arguments?.getString(FORMAT_NUMBER_KEY).toString()
        phoneNumber = arguments?.getString(PHONE_NUMBER_KEY).toString()
        isoCountryCode = arguments?.getString(COUNTRY_CODE_KEY).toString()
        supportCallMe = arguments?.getBoolean(SUPPORT_CALL_ME_KEY) ?: false
        
        // Display masked phone number with country code
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        val maskedNumber = mainService?.getMaskSensitiveInfo(StringUtils.safeString(phoneNumber))
        val countryCodeDisplay = CountryCodeUtils.getCountryCodeFromIso(isoCountryCode)
        // Kotlin prints a null masked number as "null", for example when IMainService is
        // unavailable.
        securityPhoneNumberView?.text = "+$countryCodeDisplay $maskedNumber"
        
        // Register data listener
        IDataServiceListenerUI.getInstance().addListener(dataListener)
        
        // Initialize verification type selection
        initVerifyTypeViews()
        bindClickListeners()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        IDataServiceListenerUI.getInstance().removeListener(dataListener)
    }
    
    // UI methods
    private fun showErrorDialog(message: String?) {
        val activity = getActivity()
        // Skips the dialog when the reply arrives after the activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            val dialog = CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_error)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(
                    R.string.zm_encrypt_data_okay_386885,
                    DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
                )
                .create()
            
            dialog.show()
        }
    }
    
    // Click listener methods
    private fun bindClickListeners() {
        // All three views route to onClick, which tells them apart by view id.
        continueButton?.setOnClickListener(this)
        textMeRadio?.setOnClickListener(this)
        callMeRadio?.setOnClickListener(this)
    }
    
    // Verification type methods
    private fun selectVerifyType(type: Int) {
        verifyType = type
        // Any type other than 0 or 1 checks the text option, but verifyType still keeps the value
        // passed in.
        verifyTypeGroup?.check(
            when (type) {
                TEXT_VERIFY_TYPE -> R.id.radioTextMe
                CALL_VERIFY_TYPE -> R.id.radioCallMe
                else -> R.id.radioTextMe
            }
        )
        
        // Enable/disable call me option based on support
        callMeRadio?.isEnabled = supportCallMe
        
        // The tips view is only ever made visible here, never hidden again, and only when call
        // verification is enabled but unsupported for this number.
        if (PhoneConfig.isCallMeVerifyEnabled() && !supportCallMe) {
            callMeTipsView?.setVisibility(View.VISIBLE)
        }
    }
    
    private fun initVerifyTypeViews() {
        // When call verification is disabled, the container keeps whatever visibility the layout
        // gives it.
        if (PhoneConfig.isCallMeVerifyEnabled()) {
            radioGroupContainer?.setVisibility(View.VISIBLE)
        }
        selectVerifyType(verifyType)
    }
    
    // Event handling
    override fun onClick(v: View?) {
        val viewId = v?.getId()
        
        when {
            viewId == R.id.btnContinue -> {
                // Sends the verify type current at the moment of the tap; the reply comes back
                // through dataListener.
                PhoneServerUtil.requestVerificationInfo(isoCountryCode, phoneNumber, verifyType)
                showWaitingDialog(false)
            }
            viewId == R.id.radioTextMe -> {
                selectVerifyType(TEXT_VERIFY_TYPE)
            }
            viewId == R.id.radioCallMe -> {
                selectVerifyType(CALL_VERIFY_TYPE)
            }
        }
    }
    
    companion object {
        private const val TAG: String = "PhoneSettingCallOutVerifyNumberFragment"
        
        // Argument keys
        const val FORMAT_NUMBER_KEY: String = "format_number"
        private const val PHONE_NUMBER_KEY: String = "phone_number"
        private const val COUNTRY_CODE_KEY: String = "country_code"
        private const val SUPPORT_CALL_ME_KEY: String = "support_call_me"
        const val VERIFY_TYPE_KEY: String = "VERIFY_TYPE"
        
        /**
         * Show the fragment in a ZmContainerDialogFragment
         */
        @JvmStatic
        fun showInManager(
            fragmentManager: FragmentManager?, 
            formattedPhoneNumber: String, 
            phoneNumber: String, 
            countryCode: String, 
            supportCallMe: Boolean
        ) {
            // These keys must match the ones onViewCreated reads. Each of the three show helpers
            // builds the same four-entry bundle.
            val arguments = Bundle()
            arguments.putString(FORMAT_NUMBER_KEY, formattedPhoneNumber)
            arguments.putString(PHONE_NUMBER_KEY, phoneNumber)
            arguments.putString(COUNTRY_CODE_KEY, countryCode)
            arguments.putBoolean(SUPPORT_CALL_ME_KEY, supportCallMe)
            
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PhoneSettingCallOutVerifyNumberFragment::class.java.name,
                arguments
            )
        }
        
        /**
         * Show the fragment in a parent fragment
         */
        @JvmStatic
        fun showInFragment(
            parentFragment: Fragment?, 
            formattedPhoneNumber: String, 
            phoneNumber: String, 
            countryCode: String, 
            supportCallMe: Boolean
        ) {
            // Inside a container dialog the new fragment replaces the current content in place,
            // with no new dialog opened.
            if (parentFragment is ZmContainerDialogFragment) {
                val fragment = PhoneSettingCallOutVerifyNumberFragment()
                val arguments = Bundle()
                arguments.putString(FORMAT_NUMBER_KEY, formattedPhoneNumber)
                arguments.putString(PHONE_NUMBER_KEY, phoneNumber)
                arguments.putString(COUNTRY_CODE_KEY, countryCode)
                arguments.putBoolean(SUPPORT_CALL_ME_KEY, supportCallMe)
                fragment.setArguments(arguments)
                (parentFragment as ZmContainerDialogFragment).replaceFragment(fragment)
            } else {
                // A null parent passes a null manager on to showInManager.
                showInManager(
                    parentFragment?.getChildFragmentManager(),
                    formattedPhoneNumber,
                    phoneNumber,
                    countryCode,
                    supportCallMe
                )
            }
        }
        
        /**
         * Show the fragment in a standalone activity
         */
        @JvmStatic
        fun showInActivity(
            fragment: Fragment?, 
            formattedPhoneNumber: String, 
            phoneNumber: String, 
            countryCode: String, 
            supportCallMe: Boolean
        ) {
            val arguments = Bundle()
            arguments.putString(FORMAT_NUMBER_KEY, formattedPhoneNumber)
            arguments.putString(PHONE_NUMBER_KEY, phoneNumber)
            arguments.putString(COUNTRY_CODE_KEY, countryCode)
            arguments.putBoolean(SUPPORT_CALL_ME_KEY, supportCallMe)
            
            // The !! requires a non-null fragment; a null one throws before anything is shown.
            SimpleActivity.show(
                fragment!!,
                PhoneSettingCallOutVerifyNumberFragment::class.java.name,
                arguments,
                0,
                2
            )
        }
    }
}
