/*
 * Tracks the PBX module's call-forwarding state through one shared instance and reflects that
 * state in the UI. Queries, updates, disabling and stopping go through the module's
 * callForwardingApi. Results come back through callForwardingListener once
 * registerCallbackListener has attached it to the event sink. Most results feed into
 * updateForwardingState, which either tells the sink that forwarding is active and starts a
 * one-shot timer for the remaining time, or cancels the timer and reports that the countdown
 * finished. The countDownTimer field is the state shared between the manager and its timer. The
 * contact helpers derive labels and numeric type codes from a number and a buddy's extended info.
 */
package us.zoom.zphone.zpbx

import android.os.CountDownTimer
import android.view.Gravity
import android.widget.Toast
import java.util.Locale
import java.util.regex.Pattern
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.SecurityUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.model.pbx.MatchedPbxNumber
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI

/**
 * The constructor is private, so the lazily created companion instance is the only way to reach
 * the manager.
 */
class CmmSIPCallForwardingManager private constructor() {

    /**
     * Holds at most one pending timer; it is cleared both by cancelCountDown and by the timer's
     * own onFinish.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Receives nothing until registerCallbackListener adds it, and only this same object can be
     * removed again by unregisterCallbackListener.
     */
    private val callForwardingListener =
        object : CmmPBXCallForwardingEventSinkUI.CallForwardingEventAdapter() {
            override fun onCallForwardingConfigChanged(configData: CallForwardingConfig?) {
                LogHelper.d(
                    TAG,
                    "OnCallForwardingConfigChanged configData = $configData",
                )
                // A null config gives a null reason, which matches no branch below and falls
                // through to cancelCountDown.
                val unavailableReason = configData?.unavailableReason
                if (unavailableReason == 5) {
                    DialogUtils.showMessageDialog(
                        ZMActivity.getFrontActivity(),
                        getString(R.string.zm_pbx_call_forward_unavailable_without_did_907332),
                    )
                    cancelCountDown()
                    return
                }

                if (unavailableReason == 6) {
                    DialogUtils.showMessageDialog(
                        ZMActivity.getFrontActivity(),
                        getString(R.string.zm_pbx_call_forward_unavailable_inbound_acr_disabled_907332),
                    )
                    cancelCountDown()
                    return
                }

                if (unavailableReason == 2) {
                    DialogUtils.showMessageDialog(
                        ZMActivity.getFrontActivity(),
                        getString(R.string.zm_pbx_call_forward_unavailable_by_policy_638543),
                    )
                    cancelCountDown()
                    return
                }

                if (unavailableReason == 4) {
                    DialogUtils.showMessageDialog(
                        ZMActivity.getFrontActivity(),
                        getString(R.string.zm_pbx_call_forward_unavailable_number_changed_638543),
                    )
                    cancelCountDown()
                    return
                }

                if (unavailableReason == 3) {
                    DialogUtils.showMessageDialog(
                        ZMActivity.getFrontActivity(),
                        getString(R.string.zm_pbx_call_forward_been_disabled_595156),
                    )
                    cancelCountDown()
                    return
                }

                // Reason 1 is the only case that keeps forwarding state alive; the new config is
                // passed on to be checked for an active countdown.
                if (unavailableReason == 1) {
                    updateForwardingState(configData)
                    return
                }

                cancelCountDown()
            }

            override fun onQueryForwardingConfigDone(
                errorCode: Int,
                configData: CallForwardingConfig?,
            ) {
                LogHelper.d(
                    TAG,
                    "OnQueryForwardingConfigDone errorCode = $errorCode ,configData = $configData",
                )
                updateForwardingState(configData)
            }

            override fun onTurnOffCallForwardingDone(errorCode: Int) {
                LogHelper.d(TAG, "OnTurnOffCallForwardingDone errorCode = $errorCode")
                if (errorCode == 0) {
                    cancelCountDown()
                    // The toast wording is chosen from the live allowed and locked flags on the
                    // forwarding API, not from the callback's arguments.
                    showToastMessage(
                        getString(
                            if (isForwardingEnabled || isForwardingLocked) {
                                R.string.zm_pbx_call_forward_turn_off_toast_in_membership_866419
                            } else {
                                R.string.zm_pbx_call_forward_turn_off_toast_866419
                            },
                        ),
                    )
                    return
                }

                showToastMessage(
                    getString(R.string.zm_pbx_call_forward_error_toast_disabled_failed_356266),
                )
            }

            override fun onUpdateForwardingConfigDone(
                errorCode: Int,
                configData: CallForwardingConfig?,
            ) {
                LogHelper.d(
                    TAG,
                    "OnUpdateForwardingConfigDone errorCode = $errorCode ,configData = $configData",
                )
                // A failed update leaves the timer as it is.
                if (errorCode == 0) {
                    updateForwardingState(configData)
                }
            }
        }

    private fun updateForwardingState(configData: CallForwardingConfig?) {
        // A null argument falls back to the live config, so queryForwardingConfig can pass null
        // after a failed query to re-evaluate the current state.
        val callForwardingConfig = configData ?: forwardingConfig
        if (callForwardingConfig == null) {
            cancelCountDown()
            return
        }

        if (callForwardingConfig.forwardingInActive) {
            // Stops any running timer before a new one may start, so only one countdown is ever
            // pending.
            countDownTimer?.cancel()
            CmmPBXCallForwardingEventSinkUI.getInstance()
                .OnCurrentForwardingInActive(callForwardingConfig)
            if (callForwardingConfig.duration > 0) {
                // Remaining milliseconds are the activation time plus the duration, minus now. For
                // example, 1,000,000 + 600,000 − 1,300,000 = 300,000 ms. If that moment has
                // passed, the value is zero or negative, and Android's CountDownTimer calls
                // onFinish at once on start.
                val duration =
                    callForwardingConfig.activationTime +
                        callForwardingConfig.duration -
                        System.currentTimeMillis()
                // The interval equals the full length, so the timer effectively fires only
                // onFinish.
                countDownTimer = CallForwardingCountDownTimer(duration, this).start()
                LogHelper.d(TAG, "CallForwardingTimer startCountDown = $duration")
            }
            return
        }
        cancelCountDown()
    }

    /**
     * Uses the live config when none is given and returns an empty string if neither exists.
     * Target type 0 yields the lowercased videomail or voicemail label; any other type yields a
     * looked-up name or the number itself.
     */
    fun getForwardingDisplayName(configData: CallForwardingConfig?): String {
        val config =
            configData
                ?: run {
                    val defaultConfigData = forwardingConfig
                    if (defaultConfigData == null) {
                        return ""
                    }
                    defaultConfigData
                }

        val displayName =
            if (config.targetType == 0) {
                getString(
                    if (PhoneConfig.isVideomailSupported() &&
                        VideomailManager.getInstance().hasCloudPBX()
                    ) {
                        R.string.zm_sip_lbl_videomail_290287
                    } else {
                        R.string.zm_sip_voicemail_74435
                    },
                ).lowercase(Locale.ROOT)
            } else {
                var number =
                    ZMPhoneSearchHelper.getInstance().getDisplayName(config.phoneNumber, false)
                // When the lookup finds no name, that number's cached search is cleared so a later
                // call can search again. The raw number is shown when local search is enabled;
                // otherwise a formatted number is shown.
                if (StringUtils.isEmptyOrNull(number)) {
                    ZMPhoneSearchHelper.getInstance().clearSearchCache(config.phoneNumber)
                    number =
                        if (PhoneConfig.isLocalSearchEnabled()) {
                            config.phoneNumber
                        } else {
                            AsrEngineNames.formatPhoneNumber(
                                config.phoneNumber,
                                "",
                                "",
                                true,
                            )
                        }
                }
                number
            }

        return displayName ?: ""
    }

    /**
     * Contacts without extended info, or a null contact, fall back to the number alone, or an
     * empty string. Otherwise, screen name S and number 1234 give "S <ext label> 1234" when the
     * matched type is 0, and "S  1234" with a double space for any other type.
     */
    fun buildCallerLabel(
        numberText: String?,
        contact: ZmBuddyMetaInfo?,
    ): String {
        val extendInfo = contact?.buddyExtendInfo
        return if (contact != null && extendInfo != null) {
            "${contact.screenName} ${if (getMatchedPbxNumberType(numberText, contact) == 0) getString(R.string.zm_pbx_ext_131613) else ""} $numberText"
        } else {
            numberText ?: ""
        }
    }

    /**
     * Read fresh from the module on every access; it is null when the module or its forwarding API
     * is absent.
     */
    val forwardingConfig: CallForwardingConfig?
        get() = CmmSIPModuleManager.instance.pbxModule?.callForwardingApi?.getConfig()

    val cloudPbxId: String?
        get() = PhoneServerUtil.getCloudPBX()?.pbxId

    fun registerCallbackListener() {
        addEventListener(callForwardingListener)
    }

    /**
     * Requires the support flag plus at least one of the three conditions below.
     */
    val isCallForwardingAvailable: Boolean
        get() =
            PhoneConfig.isCallForwardingSupported() &&
                (this.isPbxAvailable || isForwardingSupportedForCalls || isLocalForwardingAllowed)

    /**
     * True only with both ZPhone and dual mode enabled, a config that grants external-forward
     * permission, and a non-empty call list. A missing config or a null call list gives false.
     */
    val isForwardingSupportedForCalls: Boolean
        get() =
            if (!PhoneConfig.isZPhoneEnabled() || !PhoneConfig.isDualModeEnabled()) {
                false
            } else {
                forwardingConfig?.let { forwardingConfig ->
                    forwardingConfig.forwardToExternalPermission &&
                        CmmSIPCallManager.getInstance().getCallList()?.isNotEmpty() == true
                } == true
            }

    val isPbxAvailable: Boolean get() = PhoneConfig.isZPhoneEnabled()

    val isLocalForwardingAllowed: Boolean
        get() = !PhoneConfig.isCloudPbxDisabled() && !PhoneConfig.isLocalOnlyMode()

    val isForwardingEnabled: Boolean
        get() = CmmSIPModuleManager.instance.pbxModule?.callForwardingApi?.isForwardingAllowed == true

    val isForwardingLocked: Boolean
        get() = CmmSIPModuleManager.instance.pbxModule?.callForwardingApi?.isForwardingLocked == true

    /**
     * When forwarding is unavailable, any running countdown is cancelled and the finish event is
     * still sent.
     */
    fun refreshCallForwardingState() {
        LogHelper.d(TAG, "refreshCallForwardingState")
        if (isCallForwardingAvailable) {
            LogHelper.d(TAG, "refreshCallForwardingState configData = $forwardingConfig")
            updateForwardingState(forwardingConfig)
        } else {
            cancelCountDown()
        }
    }

    fun resetForwardingSession() {
        CmmSIPModuleManager.instance.pbxModule?.callForwardingApi?.reset()
    }

    /**
     * Returns 14 when the module or API is missing. Any non-zero code immediately shows the
     * disable-failed toast.
     */
    fun disableForwarding(): Int {
        val errorCode =
            CmmSIPModuleManager.instance.pbxModule?.callForwardingApi?.disable()
                ?: 14
        if (errorCode != 0) {
            showToastMessage(getString(R.string.zm_pbx_call_forward_error_toast_disabled_failed_356266))
        }
        return errorCode
    }

    fun unregisterCallbackListener() {
        removeEventListener(callForwardingListener)
    }

    /**
     * Same shape as disableForwarding, except the toast on failure is the generic error message.
     */
    fun updateForwardingConfig(config: CallForwardingConfig): Int {
        val errorCode =
            CmmSIPModuleManager.instance.pbxModule?.callForwardingApi?.updateConfig(config)
                ?: 14
        if (errorCode != 0) {
            showToastMessage(getString(R.string.zm_pbx_call_forward_error_toast_default_356266))
        }
        return errorCode
    }

    /**
     * Always notifies the sink that the countdown finished, even when no timer was running.
     * Cancelling a CountDownTimer does not invoke its onFinish, so this call is the only notice
     * listeners get.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        CmmPBXCallForwardingEventSinkUI.getInstance().OnCurrentForwardingCountDownFinish()
    }

    /**
     * Returns an empty string without an application context; showToastMessage then shows nothing
     * for it.
     */
    private fun getString(resId: Int): String {
        return ZmBaseApplication.getAppContext()?.getString(resId) ?: ""
    }

    private fun showToastMessage(message: String?) {
        // No toast is shown unless an activity is in front, even for a non-blank message.
        ZMActivity.getFrontActivity() ?: return
        if (!message.isNullOrBlank()) {
            ToastUtils.showToast(message, Toast.LENGTH_LONG, Gravity.CENTER)
        }
    }

    fun addEventListener(listener: CmmPBXCallForwardingEventSinkUI.CallForwardingListener?) {
        CmmPBXCallForwardingEventSinkUI.getInstance().addListener(listener)
    }

    fun queryForwardingConfig(
        delay: Boolean,
        action: Int,
    ) {
        // With delay set, the query gets a random delay value from SecurityUtils.randomInt(30000);
        // without delay, 0 is passed.
        val errorCode =
            CmmSIPModuleManager.instance.pbxModule?.callForwardingApi
                ?.query(delay, if (delay) SecurityUtils.randomInt(30000) else 0, action)
        // A missing API (null) or a non-zero result re-evaluates the state from the live config
        // through updateForwardingState(null).
        if (errorCode == null || errorCode != 0) {
            updateForwardingState(null)
        }
        LogHelper.d(TAG, "queryForwardingConfig result = $errorCode")
    }

    /**
     * Returns -1 for a null or empty number and 11 when only the contact is missing.
     * Shared-global-directory contacts get 26, which outranks the same-account check. Same-account
     * contacts whose number matched as PBX type 0 or 1 get 50, and everything else gets 11.
     */
    fun getContactType(
        numberText: String?,
        contact: ZmBuddyMetaInfo?,
    ): Int {
        return if (numberText == null || numberText.isEmpty() || contact == null) {
            if (numberText == null || numberText.isEmpty()) {
                -1
            } else {
                11
            }
        } else {
            val matchedPbxType = getMatchedPbxNumberType(numberText, contact)
            // This is 1 only when the matched type is 0 or 1; no match (null) or any other type
            // gives 0.
            val isZoomCallNumber =
                if ((
                        matchedPbxType == null ||
                            matchedPbxType != 0
                    ) &&
                    (
                        matchedPbxType == null ||
                            matchedPbxType != 1
                    )
                ) {
                    0
                } else {
                    1
                }
            when {
                contact.isSharedGlobalDirectory -> 26
                contact.buddyExtendInfo?.isReallySameAccountContact == true &&
                    isZoomCallNumber != 0 ->
                    50
                else -> 11
            }
        }
    }

    fun removeEventListener(listener: CmmPBXCallForwardingEventSinkUI.CallForwardingListener?) {
        CmmPBXCallForwardingEventSinkUI.getInstance().removeListener(listener)
    }

    fun stopForwarding() {
        CmmSIPModuleManager.instance.pbxModule?.callForwardingApi?.stop()
    }

    /**
     * After normalizing, every non-digit is removed before the match, so "(555) 010" becomes
     * "555010". The result is null for an empty number, missing extended info, no match, or a
     * match that is not a MatchedPbxNumber.
     */
    private fun getMatchedPbxNumberType(
        numberText: String?,
        contact: ZmBuddyMetaInfo?,
    ): Int? {
        val extendInfo = contact?.buddyExtendInfo
        return if (numberText == null || numberText.isEmpty()) {
            null
        } else {
            val normalizeNumber = AsrEngineNames.normalizeNumber(numberText)
            val matchedNumber =
                extendInfo?.getMatchedPBXNumberObj(
                    Pattern.compile("\\D").matcher(normalizeNumber).replaceAll(""),
                    true,
                ) as? MatchedPbxNumber
            matchedNumber?.numberType
        }
    }

    fun getContactTypeCode(
        contact: ZmBuddyMetaInfo?,
        contactType: Int,
    ): Int {
        // Only same-account contacts (type 50 from getContactType) are mapped further
        return if (contact != null && contactType == 50) {
            // Maps the contact's own contactType to another code; any type not listed maps to 1.
            when (contact.contactType) {
                2 -> 5

                11 -> 0

                32 -> 13

                4 -> 3

                5 -> 4

                6 -> 2

                7 -> 7

                else -> 1
            }
        } else {
            0
        }
    }

    /**
     * Keeps a reference to the manager so that, on finishing, it can clear the manager's timer
     * field.
     */
    private class CallForwardingCountDownTimer(
        millisInFuture: Long,
        private val manager: CmmSIPCallForwardingManager
    ) :
        CountDownTimer(millisInFuture, millisInFuture) {

        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * Runs only when the full time has elapsed, because cancelled timers never reach onFinish.
         * It clears the field so a later cancelCountDown has nothing to cancel.
         */
        override fun onFinish() {
            LogHelper.d(TAG, "CallForwardingTimer onFinish")
            CmmPBXCallForwardingEventSinkUI.getInstance().OnCurrentForwardingCountDownFinish()
            manager.countDownTimer = null
        }
    }

    companion object {
        private const val TAG = "CmmSIPCallForwardingManager"
        const val ERROR_NONE = 0
        const val ERROR_UNKNOWN = -1
        const val CODE_6603 = 6603
        const val CODE_6601 = 6601
        const val CODE_6602 = 6602
        const val CODE_6611 = 6611
        const val CODE_6610 = 6610

        // 使用 Kotlin 的 by lazy（默认线程安全）
        @JvmStatic
        val instance: CmmSIPCallForwardingManager by lazy {
            CmmSIPCallForwardingManager()
        }
    }
}
