/*
 * Shows and edits the phone's call forwarding setting. The user picks a forward type with radio
 * buttons, chooses a contact, number or time limit in child screens, toggles the greeting and
 * press-1 options, and then saves. All state lives in PhoneSettingCallForwardViewModel: clicks
 * only call view-model setters, and the LiveData observers registered in observeViewModel redraw
 * the views, so a click reaches the screen through a setter and then an observer. Picker screens
 * return through onActivityResult, keyed by the REQUEST_CODE constants, and saving shows a waiting
 * dialog that the errorEvent observer dismisses before it either closes the screen or shows an
 * error.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchFragment
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingCallForwardViewModel

/**
 * Acts as the click listener for every tappable row and as the host of the view-model observers.
 * It can run as a dialog or as the body of an activity, and closeSelf tells these two cases apart.
 */
open class PhoneSettingCallForwardFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * View references are filled in onViewCreated and stay null before it, so every use goes
     * through a safe call.
     */
    private var rightButton: Button? = null
    private var forwardTypeGroup: RadioGroup? = null
    private var turnOffRadio: RadioButton? = null
    private var contactsRadio: RadioButton? = null
    private var numberRadio: RadioButton? = null
    private var mailRadio: RadioButton? = null
    private var targetCategory: ZMSettingsCategory? = null
    private var targetNoSetTipOption: LinearLayout? = null
    private var targetNoSetTipText: TextView? = null
    private var targetOption: LinearLayout? = null
    private var targetValueText: TextView? = null
    private var targetClearButton: ImageView? = null
    private var mailCategory: ZMSettingsCategory? = null
    private var mailTipsText: TextView? = null
    private var mailGreetingNameText: TextView? = null
    private var playGreetingCategory: ZMSettingsCategory? = null
    private var playGreetingTipsText: TextView? = null
    private var playGreetingOption: LinearLayout? = null
    private var playGreetingCheck: ZMCheckedTextView? = null
    private var press1Category: ZMSettingsCategory? = null
    private var press1TipsText: TextView? = null
    private var press1Option: LinearLayout? = null
    private var press1Check: ZMCheckedTextView? = null
    private var timeLimitCategory: ZMSettingsCategory? = null
    private var timeLimitOption: LinearLayout? = null
    private var timeLimitValueText: TextView? = null
    private var waitingDialog: WaitingDialog? = null
    /**
     * The view model is fragment-scoped and created lazily on first access through getViewModel.
     * It outlives view recreation, while its observers are bound to viewLifecycleOwner.
     */
    private val viewModelDelegate = viewModels<PhoneSettingCallForwardViewModel>()
    /**
     * Stays true until the first CONTACT or NUMBER bind in updateForwardTypeUi. It makes that
     * first bind keep the saved target and every later bind clear it. Only those two branches set
     * it to false.
     */
    private var isInitialBind = true

    /**
     * TURN_OFF is selectable like the other types. A null type, set when the selected option is
     * hidden, means no radio is checked.
     */
    enum class ForwardType {
        CONTACT,
        NUMBER,
        MAIL,
        TURN_OFF
    }

    companion object {
        /**
         * Request codes pick the branch in onActivityResult. On tablets the codes are also passed
         * to child fragments together with fragmentResultTargetId.
         */
        const val REQUEST_CODE_CONTACT = 110
        const val REQUEST_CODE_NUMBER = 201
        const val REQUEST_CODE_TIME_LIMIT = 301

        const val KEY_REQUEST_CODE = "request_code"
        /**
         * These extras are read from the contact picker's result.
         */
        const val KEY_RESULT_TARGET_TYPE = "result_target_type"
        const val KEY_RESULT_JID = "result_jid"
        const val KEY_RESULT_TARGET_ID = "result_target_id"
        const val KEY_RESULT_EXTENSION_LEVEL = "result_extension_level"

        const val TAG_WAITING_DIALOG = "DIALOG_TAG_WAITING"

        @JvmStatic
        fun launchSettings(fragment: Fragment) {
            // Opens this fragment by class name inside SimpleActivity with empty arguments. When
            // the fragment is not shown as a dialog, closeSelf later finishes that activity.
            SimpleActivity.show(fragment, PhoneSettingCallForwardFragment::class.java.name, Bundle(), 0, 3, false, 0)
        }
    }

    private fun getViewModel(): PhoneSettingCallForwardViewModel = viewModelDelegate.value

    private fun updateForwardTypeUi(type: ForwardType?) {
        // Recomputes the panels for the chosen type. It is called from the forwardType observer,
        // so it also runs on the first bind with the saved type. Both target branches append this
        // required hint to their not-set tip.
        val zmPbxCallForwardRequiredHint875153 = getString(R.string.zm_pbx_call_forward_required_hint_875153)
        when (type) {
            ForwardType.CONTACT -> {
                targetCategory?.visibility = View.VISIBLE
                mailCategory?.visibility = View.GONE
                mailTipsText?.visibility = View.GONE
                timeLimitCategory?.visibility = View.VISIBLE
                // The first bind shows the saved target, so it is not cleared.
                if (isInitialBind) {
                    isInitialBind = false
                } else {
                    getViewModel().reset()
                }
                // The hint follows one space and is colored with the error color, and the span
                // covers only the hint's characters at the end. For a 30-character tip whose hint
                // is 10 characters, the span runs from 20 to 30.
                val tip = getString(R.string.zm_pbx_call_forward_to_contacts_no_set_tip_356266) + " " + zmPbxCallForwardRequiredHint875153
                targetNoSetTipText?.apply {
                    text = SpannableStringBuilder(tip).apply { setSpan(ForegroundColorSpan(resources.getColor(R.color.text_text_alternative_error)), tip.length - zmPbxCallForwardRequiredHint875153.length, tip.length, 33) }
                }
                targetNoSetTipText?.apply {
                    // The accessibility text wraps the colored tip in the button format string. It
                    // is read after the text is set, so the two match.
                    contentDescription = getString(R.string.zm_accessibility_button_99142, text ?: "")
                }
            }

            ForwardType.MAIL -> {
                targetCategory?.visibility = View.GONE
                mailCategory?.visibility = View.VISIBLE
                mailTipsText?.visibility = View.VISIBLE
                timeLimitCategory?.visibility = View.VISIBLE
                // Mail needs no picked target, so only the mail panels show and the view model
                // switches to its default forward.
                getViewModel().setDefaultForward()
            }

            ForwardType.NUMBER -> {
                targetCategory?.visibility = View.VISIBLE
                mailCategory?.visibility = View.GONE
                mailTipsText?.visibility = View.GONE
                timeLimitCategory?.visibility = View.VISIBLE
                // Follows the same first-bind rule as the contact branch: only later switches into
                // NUMBER reset the target.
                if (isInitialBind) {
                    isInitialBind = false
                } else {
                    getViewModel().reset()
                }
                val tip = getString(R.string.zm_pbx_call_forward_to_number_no_set_tip_356266) + " " + zmPbxCallForwardRequiredHint875153
                targetNoSetTipText?.apply {
                    text = SpannableStringBuilder(tip).apply { setSpan(ForegroundColorSpan(resources.getColor(R.color.text_text_alternative_error)), tip.length - zmPbxCallForwardRequiredHint875153.length, tip.length, 33) }
                }
                targetNoSetTipText?.apply {
                    contentDescription = getString(R.string.zm_accessibility_button_99142, text ?: "")
                }
            }

            ForwardType.TURN_OFF -> {
                targetCategory?.visibility = View.GONE
                mailCategory?.visibility = View.GONE
                mailTipsText?.visibility = View.GONE
                timeLimitCategory?.visibility = View.GONE
                // Turning off hides every setting panel, including the time limit, and the view
                // model records the off state.
                getViewModel().setForwardOff()
            }

            // null comes from updateForwardTypeVisibility after the selected type was hidden. The
            // panels it already hid stay as they are.
            null -> {}
        }
    }

    // Shows or hides one forward type option; hiding the selected one clears the selection.
    private fun updateForwardTypeVisibility(type: ForwardType, visible: Boolean) {
        // Only the radio's visibility changes here. The panel cleanup below runs only if the
        // hidden type is the current one.
        when (type) {
            ForwardType.CONTACT -> contactsRadio?.visibility = if (visible) View.VISIBLE else View.GONE
            ForwardType.MAIL -> mailRadio?.visibility = if (visible) View.VISIBLE else View.GONE
            ForwardType.NUMBER -> numberRadio?.visibility = if (visible) View.VISIBLE else View.GONE
            ForwardType.TURN_OFF -> turnOffRadio?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // forwardType holds a wrapper whose value is the type, so a missing wrapper and a null
        // type both compare unequal to every type.
        val currentType = getViewModel().forwardType.value?.value
        // Showing an option, or hiding one that is not selected, leaves the selection alone.
        // Example: if forwardOptions gives (true, false, true) while NUMBER is selected, the
        // number radio hides, the target panel hides, the target resets and the type becomes null,
        // so the observer unchecks all radios.
        if (currentType == type && !visible) {
            if (currentType == ForwardType.MAIL) {
                mailCategory?.visibility = View.GONE
                mailTipsText?.visibility = View.GONE
            } else {
                targetCategory?.visibility = View.GONE
            }
            getViewModel().reset()
            getViewModel().setForwardType(null)
        }
    }

    private fun closeSelf() {
        // In dialog mode only the dialog is dismissed. Otherwise the whole host activity is
        // finished, as when the screen was launched through launchSettings.
        if (showsDialog) {
            dismiss()
            return
        }
        activity?.finish()
    }

    private fun onEnableClicked() {
        // save reads both check states from the views, not from the view model, and passes them to
        // saveForwardingConfig. A result of 0 means the request started, so a waiting dialog is
        // shown until the errorEvent observer dismisses it. Any other result shows nothing here.
        fun save() {
            val enableGreeting = playGreetingCheck?.isChecked == true
            val enablePress1 = press1Check?.isChecked == true
            val result = getViewModel().saveForwardingConfig(enableGreeting, enablePress1)
            if (result == 0) {
                // The waiting dialog is created once and reused. The isShowing check keeps a
                // second tap from showing it twice.
                if (waitingDialog == null) {
                    waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
                }
                waitingDialog?.let {
                    if (!it.isShowing) {
                        it.show(childFragmentManager, TAG_WAITING_DIALOG)
                    }
                }
            }
        }
        // A custom target type needs agreement first, and save runs only from the dialog's agree
        // button. If the host is not a ZMActivity, no dialog appears and nothing is saved.
        if (getViewModel().isCustomTargetType()) {
            val activity = activity
            if (activity is ZMActivity) {
                val dialog = PrismDialogBuilder(activity).setMessage(getString(R.string.zm_pbx_call_forward_to_external_dialog_356266)).setPositiveButton(R.string.zm_btn_agree_159086, { _, _ ->
                    save()
                }).setNegativeButton(R.string.zm_btn_cancel, null).create()
                dialog.show()
            }
        } else {
            save()
        }
    }

    /**
     * Takes picker results and forwards them to the view model. A null intent passes all nulls, so
     * the view model decides how to treat an empty pick. Results that are not OK, and unknown
     * request codes, are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_CODE_CONTACT && resultCode == Activity.RESULT_OK) {
            val displayName: String?
            val phoneNumber: String?
            val jid: String?
            val targetId: String?
            val targetType: Int?
            val extensionLevel: Int?
            if (intent != null) {
                // Phone number and display name are read with literal keys, and the other four
                // with the KEY_ constants.
                phoneNumber = intent.getStringExtra("RESULT_PHONE_NUMBER")
                displayName = intent.getStringExtra("RESULT_DISPLAY_NAME")
                jid = intent.getStringExtra(KEY_RESULT_JID)
                targetId = intent.getStringExtra(KEY_RESULT_TARGET_ID)
                // getIntExtra never returns null, so when an intent is present a missing
                // targetType reads as -1 and a missing extensionLevel as 0. Only the null-intent
                // path gives null.
                targetType = intent.getIntExtra(KEY_RESULT_TARGET_TYPE, -1)
                extensionLevel = intent.getIntExtra(KEY_RESULT_EXTENSION_LEVEL, 0)
            } else {
                jid = null
                displayName = null
                phoneNumber = null
                targetId = null
                targetType = null
                extensionLevel = null
            }
            getViewModel().pickForwardContact(displayName, phoneNumber, jid, targetId, targetType, extensionLevel)
        } else if (requestCode == REQUEST_CODE_NUMBER && resultCode == Activity.RESULT_OK) {
            val formatedNumber: String?
            val countryCode: String?
            val phoneNumber: String?
            if (intent != null) {
                // The formatted number, country code and raw number from the number picker are
                // passed through unchanged.
                formatedNumber = intent.getStringExtra("result_formated_number")
                countryCode = intent.getStringExtra("result_country_code")
                phoneNumber = intent.getStringExtra("result_phone_number")
            } else {
                formatedNumber = null
                countryCode = null
                phoneNumber = null
            }
            getViewModel().pickForwardNumber(formatedNumber, countryCode, phoneNumber)
        } else if (requestCode == REQUEST_CODE_TIME_LIMIT && resultCode == -1) {
            val duration: Long?
            val displayTime: String?
            if (intent != null) {
                // duration falls back to 0 when the extra is missing. The text shown beside the
                // time limit comes from result_display_time.
                duration = intent.getLongExtra("result_duration", 0L)
                displayTime = intent.getStringExtra("result_display_time")
            } else {
                duration = null
                displayTime = null
            }
            getViewModel().setTimeLimitWithText(duration, displayTime)
        }
    }

    override fun onClick(view: View?) {
        // Clicks only update the view model, except for the save button and the rows that open
        // pickers. The views change through the observers.
        when (view?.id) {
            R.id.rightButton -> onEnableClicked()
            R.id.radioCallForwardToContacts -> getViewModel().setForwardType(ForwardType.CONTACT)
            R.id.radioCallForwardToNumber -> getViewModel().setForwardType(ForwardType.NUMBER)
            R.id.radioCallForwardToMail -> getViewModel().setForwardType(ForwardType.MAIL)
            R.id.radioCallForwardTurnOff -> getViewModel().setForwardType(ForwardType.TURN_OFF)
            // Clearing the target calls reset without changing the forward type.
            R.id.btnCallForwardTargetClear -> getViewModel().reset()
            R.id.optionCallForwardTargetNoSetTip, R.id.optionCallForwardTarget -> {
                // The target rows open a picker that matches the selected type. MAIL, TURN_OFF and
                // a null type open nothing.
                when (getViewModel().forwardType.value?.value) {
                    ForwardType.CONTACT -> {
                        // On tablets the picker opens from the parent fragment, with the
                        // fragmentResultTargetId registered in onCreate as the result target. On
                        // phones this fragment starts the picker directly.
                        if (ZmDeviceUtils.isTabletNew(context)) {
                            PBXDirectorySearchFragment.open(parentFragment, fragmentResultTargetId, REQUEST_CODE_CONTACT)
                        } else {
                            PBXDirectorySearchFragment.open(this, REQUEST_CODE_CONTACT)
                        }
                    }

                    ForwardType.NUMBER -> {
                        if (ZmDeviceUtils.isTabletNew(context)) {
                            PhoneSettingCallForwardToNumberFragment.open(parentFragment, fragmentResultTargetId, REQUEST_CODE_NUMBER)
                        } else {
                            PhoneSettingCallForwardToNumberFragment.open(this, REQUEST_CODE_NUMBER)
                        }
                    }

                    else -> {}
                }
            }

            R.id.optionTogglePress1 -> {
                // Toggles by sending the opposite of the current check. press1Check itself is set
                // by the limitEnabled observer, not here. The greeting row below works the same
                // way with forwardEnabled.
                press1Check?.let { getViewModel().setLimitEnabled(!it.isChecked) }
            }

            R.id.optionTogglePlayGreeting -> {
                playGreetingCheck?.let { getViewModel().setForwardEnabled(!it.isChecked) }
            }

            R.id.optionTimeLimit -> {
                if (ZmDeviceUtils.isTabletNew(context)) {
                    // The current timeLimit is passed so the picker opens on it. Its result
                    // returns under REQUEST_CODE_TIME_LIMIT.
                    PhoneSettingCallFowardTimeLimitFragment.launchFragment(parentFragment, fragmentResultTargetId, REQUEST_CODE_TIME_LIMIT, getViewModel().timeLimit)
                } else {
                    PhoneSettingCallFowardTimeLimitFragment.launchActivity(this, REQUEST_CODE_TIME_LIMIT, getViewModel().timeLimit)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers fragmentResultTargetId in onCreate, before any tablet picker can be opened
        // with that id.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Inflates without attaching; onViewCreated then looks up every view by id.
        return layoutInflater.inflate(R.layout.zm_fragment_pbx_setting_forward, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        rightButton = view.findViewById(R.id.rightButton)
        forwardTypeGroup = view.findViewById(R.id.radioGroupCallForwrdType)
        turnOffRadio = view.findViewById(R.id.radioCallForwardTurnOff)
        contactsRadio = view.findViewById(R.id.radioCallForwardToContacts)
        numberRadio = view.findViewById(R.id.radioCallForwardToNumber)
        mailRadio = view.findViewById(R.id.radioCallForwardToMail)
        targetCategory = view.findViewById(R.id.catCallForwardTarget)
        targetNoSetTipOption = view.findViewById(R.id.optionCallForwardTargetNoSetTip)
        targetNoSetTipText = view.findViewById(R.id.txtCallForwardTargetNoSetTip)
        targetOption = view.findViewById(R.id.optionCallForwardTarget)
        targetValueText = view.findViewById(R.id.txtCallForwardTargetValue)
        targetClearButton = view.findViewById(R.id.btnCallForwardTargetClear)
        mailCategory = view.findViewById(R.id.catCallForwardToMail)
        mailTipsText = view.findViewById(R.id.txtCallForwardToMailTips)
        mailGreetingNameText = view.findViewById(R.id.txtForwardToMailGreetingName)
        playGreetingCategory = view.findViewById(R.id.catTogglePlayGreeting)
        playGreetingTipsText = view.findViewById(R.id.txtTogglePlayGreetingTips)
        playGreetingOption = view.findViewById(R.id.optionTogglePlayGreeting)
        playGreetingCheck = view.findViewById(R.id.checkTogglePlayGreeting)
        press1Category = view.findViewById(R.id.catTogglePress1)
        press1TipsText = view.findViewById(R.id.txtTogglePress1Tips)
        press1Option = view.findViewById(R.id.optionTogglePress1)
        press1Check = view.findViewById(R.id.checkTogglePress1)
        timeLimitCategory = view.findViewById(R.id.catTimeLimit)
        timeLimitOption = view.findViewById(R.id.optionTimeLimit)
        timeLimitValueText = view.findViewById(R.id.txtTimeLimitValue)
        // Back and cancel both close the screen without saving.
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeSelf()
                }

                override fun onCancel() {
                    closeSelf()
                }
            }
        }
        val zmSignService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // The mail radio's label changes only when the signed-in app has mail greeting access. If
        // the sign service or its loginApp is null, the label stays as it is.
        zmSignService?.loginApp?.let {
            if (it.hasMailGreetingAccess()) {
                mailRadio?.text = getString(R.string.zm_pbx_call_forward_to_mail_556066)
            }
        }
        // A config flag can hide the mail option at start.
        if (PhoneConfig.isMailForwardHidden()) {
            mailRadio?.visibility = View.GONE
        }
        activity?.let {
            if (it is ZMActivity) {
                // For a ZMActivity host, the mail tips text gets a settings link built from the
                // greeting URL. A null URL is turned into a safe string first.
                ServiceBridge.getInstance().getService(IMainService::class.java)?.configUrl(it, mailTipsText, R.string.zm_pbx_call_forward_to_mail_greeting_tip_866419, getString(R.string.zm_pbx_call_forward_to_mail_greeting_settings_link_866419), StringUtils.safeString(PhoneServerUtil.getMailGreetingUrl()), R.color.zm_v2_txt_link)
            }
        }
        // Listeners and observers are attached only after all views are found, since both use the
        // view fields. The view model is added as a lifecycle observer last.
        bindClickListeners()
        observeViewModel()
        lifecycle.addObserver(getViewModel())
    }

    private fun bindClickListeners() {
        turnOffRadio?.setOnClickListener(this)
        contactsRadio?.setOnClickListener(this)
        numberRadio?.setOnClickListener(this)
        mailRadio?.setOnClickListener(this)
        targetClearButton?.setOnClickListener(this)
        targetOption?.setOnClickListener(this)
        targetNoSetTipOption?.setOnClickListener(this)
        press1Option?.setOnClickListener(this)
        playGreetingOption?.setOnClickListener(this)
        timeLimitOption?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Checks the matching radio, or clears the group with View.NO_ID for null, and then
        // redraws the panels for that type.
        getViewModel().forwardType.observe(viewLifecycleOwner) {
            val value = it.value
            forwardTypeGroup?.check(when (value) {
                ForwardType.CONTACT -> R.id.radioCallForwardToContacts
                ForwardType.NUMBER -> R.id.radioCallForwardToNumber
                ForwardType.MAIL -> R.id.radioCallForwardToMail
                ForwardType.TURN_OFF -> R.id.radioCallForwardTurnOff
                null -> View.NO_ID
            })
            updateForwardTypeUi(value)
        }
        getViewModel().targetContact.observe(viewLifecycleOwner) {
            val value = it.value
            // An empty target shows the not-set tip row and hides the value row. Any text shows
            // the value row instead.
            targetNoSetTipOption?.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
            targetOption?.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            targetValueText?.text = value
        }
        getViewModel().mailEnabled.observe(viewLifecycleOwner) {
            val value = it.value
            // mailEnabled shows or hides the greeting section and also sets its check.
            // forwardEnabled below sets the same check alone, so whichever of the two emits last
            // wins.
            playGreetingCategory?.visibility = if (value) View.VISIBLE else View.GONE
            playGreetingTipsText?.visibility = if (value) View.VISIBLE else View.GONE
            playGreetingCheck?.isChecked = value
        }
        getViewModel().forwardEnabled.observe(viewLifecycleOwner) {
            playGreetingCheck?.isChecked = it.value
        }
        getViewModel().numberEnabled.observe(viewLifecycleOwner) {
            val value = it.value
            // numberEnabled drives the press-1 section the same way, and limitEnabled below sets
            // only its check.
            press1Category?.visibility = if (value) View.VISIBLE else View.GONE
            press1TipsText?.visibility = if (value) View.VISIBLE else View.GONE
            press1Check?.isChecked = value
        }
        getViewModel().limitEnabled.observe(viewLifecycleOwner) {
            press1Check?.isChecked = it.value
        }
        getViewModel().mailGreeting.observe(viewLifecycleOwner) {
            mailGreetingNameText?.text = it.value
        }
        getViewModel().timeLimitText.observe(viewLifecycleOwner) {
            timeLimitValueText?.text = it.value
            timeLimitOption?.apply {
                // The accessibility text joins the duration label and the shown value with a
                // comma.
                contentDescription = getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_pbx_call_forward_duration_424846) + ", " + (timeLimitValueText?.text ?: ""))
            }
        }
        getViewModel().saveEnabled.observe(viewLifecycleOwner) {
            // Save is enabled only as far as the view model allows. onEnableClicked does not check
            // it again.
            rightButton?.isEnabled = it.value
        }
        getViewModel().forwardOptions.observe(viewLifecycleOwner) {
            // forwardOptions holds the visibility for contact, number and mail, in that order.
            // configState decides the turn-off option.
            updateForwardTypeVisibility(ForwardType.CONTACT, it.first)
            updateForwardTypeVisibility(ForwardType.NUMBER, it.second)
            updateForwardTypeVisibility(ForwardType.MAIL, it.third)
        }
        getViewModel().configState.observe(viewLifecycleOwner) {
            updateForwardTypeVisibility(ForwardType.TURN_OFF, it)
        }
        // errorEvent reports a save result as a pair: true first means success, and false means
        // failure with an optional message. A null event or a missing context does nothing.
        getViewModel().errorEvent.observe(viewLifecycleOwner) { value ->
            context?.let { ctx ->
                if (value == null) {
                    return@observe
                }
                // The waiting dialog from save is dismissed for any result.
                waitingDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                // On success the event is cleared before closing, so it does not fire again.
                if (value.first) {
                    getViewModel().clearError()
                    closeSelf()
                    return@observe
                }
                // A message shows an OK dialog, and the event is cleared when that dialog is
                // dismissed by any means. Without a message, the event is cleared at once.
                value.second?.let { message ->
                    PrismDialogBuilder(ctx).setMessage(message).setPositiveButton(R.string.zm_btn_ok, { dialog, which ->
                        dismissDialog(dialog, which)
                    }).create().apply { setOnDismissListener { dialog ->
                        retryFromDialog(dialog as ZMPrismDialog)
                    } }.show()
                } ?: getViewModel().clearError()
            }
        }
    }

    private fun retryFromDialog(dialog: ZMPrismDialog) {
        // Clears the error event once the message dialog closes.
        getViewModel().clearError()
    }

    private fun dismissDialog(dialog: ZMPrismDialog, which: Int) {
        // Only dismisses; the clearing happens in the dismiss listener.
        dialog.dismiss()
    }
}
