/*
 * Tracks at most one pending pickup-group call and the feature buttons pushed from native code,
 * and turns call status changes into ringing, the incoming call screen and group pickup UI
 * updates. Notifications, local starts and pushed pickup calls all go through updateCallState,
 * which keeps, replaces or clears currentCall and then posts the resulting call id to the UI on
 * the main thread. Button lists arrive through FeatureButtonListener, which drops code 9 and sorts
 * the rest by priorityMap and then description. Lookups, button updates and pickups read that
 * list. registerListeners must run before updates can arrive, and unregisterListeners empties both
 * the button list and the tracked call.
 */
package us.zoom.zphone.zpsi.server.avaya

import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppHelper
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.IMainService
import us.zoom.zphone.SipCallItem
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.SipCall
import us.zoom.zphone.zpbx.ui.SipIncomeActivity
import us.zoom.zphone.zpsi.CmmPSIServiceHelper

class CmmAvayaServiceHelper {

    companion object {
        private const val TAG = "CmmAvayaServiceHelper"

        /**
         * Built on first access; SYNCHRONIZED mode means concurrent first calls still get a single
         * instance.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmAvayaServiceHelper() }

        // button code -> sort priority, lower values come first
        val priorityMap = mapOf(
            3 to 1,
            4 to 2,
            5 to 3,
            9 to 4,
            2 to 5,
            7 to 6,
            6 to 7,
            8 to 8
        )

        /**
         * Gives the key a new title is sent under in updateButton. Only codes 2, 4 and 5 have one;
         * any other code makes a title update return false.
         */
        private fun mapToRequestCode(buttonCode: Int): Int? {
            return when (buttonCode) {
                2 -> 0
                4 -> 2
                5 -> 3
                else -> null
            }
        }

        /**
         * Gives the key an on/off value is sent under in updateButton. Code 2 maps to a different
         * key here than in mapToRequestCode, so a code-2 button can take both a title and a status
         * in one map.
         */
        private fun mapToMenuCode(buttonCode: Int): Int? {
            return when (buttonCode) {
                2 -> 1
                6 -> 4
                8 -> 18
                9 -> 19
                else -> null
            }
        }

        /**
         * Matches the largest priority value in priorityMap.
         */
        const val MAX_PRIORITY_KEY = 8
    }

    /**
     * Changed only by the listeners and unregisterListeners. buttons hands out this same list as a
     * read-only view, so callers see later clears and re-sorts.
     */
    private val buttonList by lazy { arrayListOf<IFNUButton>() }
    val buttons: List<IFNUButton>
        get() = buttonList

    /**
     * Null means nothing to pick up. Any status other than 2 or 3 resets it through
     * clearCurrentCall.
     */
    private var currentCall: AvayaCall? = null

    private val moduleListener = ModuleListener()
    private val featureButtonListener = FeatureButtonListener()
    private val callServiceListener = CallServiceListener()

    /**
     * Gets the main service through the bridge and asks it to check and start ringing. Nothing
     * happens when the service or the app context is missing.
     */
    private fun startRing() {
        (AppHelper.getBridgeInstance(
            TAG, "startRing", emptyArray<Any>(),
            IMainService::class.java
        ) as IMainService?)?.let { mainService ->
            ZmBaseApplication.getAppContext()?.let {
                mainService.checkStartRing(it)
            }
        }
    }

    private fun stopRing() {
        // Ringing is left alone while the call manager reports a ringing call.
        if (!CmmSIPCallManager.getInstance().isCallRinging()) {
            (AppHelper.getBridgeInstance(
                TAG, "stopRing", emptyArray<Any>(),
                IMainService::class.java
            ) as IMainService?)?.let { mainService ->
                mainService.stopZoomPhoneRing()
            }
        }
    }

    private fun notifyGroupPickupItemUpdated(callId: String?) {
        // Launches on a new Main-dispatcher scope each time, so callers on any thread are fine,
        // but the UI update runs after this returns.
        CoroutineScope(Dispatchers.Main).launch {
            IFNUButtonUniversalListenerUI.instance
                .onGroupPickupItemUpdate(callId)
        }
    }

    /**
     * Statuses 2 and 3 create or keep currentCall, and any other status clears it. Status 2 then
     * tries the incoming screen, while status 3 rings only for changes made elsewhere. Example: a
     * status-3 push arriving while a status-2 call is held keeps the status-2 call and still
     * starts ringing.
     */
    fun updateCallState(
        status: Int,
        isLocalChange: Boolean,
        callingName: String? = null,
        callingNumber: String? = null,
        calledName: String? = null,
        calledNumber: String? = null
    ) {
        when (status) {
            2 -> {
                val call = currentCall
                if (call != null && call.status == 2) {
                    // an existing status-2 call is only replaced when a calling number is given
                    if (callingNumber?.isNotEmpty() == true) {
                        currentCall = AvayaCall(
                            callingName = callingName,
                            callingNumber = callingNumber,
                            calledName = calledName,
                            calledNumber = calledNumber,
                            status = status,
                            isLocalChange = isLocalChange
                        )
                    }
                } else {
                    // With no call, or a call in another status, the call is always replaced, even
                    // when the numbers are empty.
                    currentCall = AvayaCall(
                        callingName = callingName,
                        callingNumber = callingNumber,
                        calledName = calledName,
                        calledNumber = calledNumber,
                        status = status,
                        isLocalChange = isLocalChange
                    )
                }
                showIncomeActivity()
            }

            3 -> {
                val call = currentCall
                // A status-2 call is never replaced by a status-3 update; any other current call
                // is.
                if (call == null || call.status != 2) {
                    currentCall = AvayaCall(
                        callingName = callingName,
                        callingNumber = callingNumber,
                        calledName = calledName,
                        calledNumber = calledNumber,
                        status = status,
                        isLocalChange = isLocalChange
                    )
                }
                if (!isLocalChange) {
                    startRing()
                }
            }

            else -> {
                clearCurrentCall()
            }
        }
        // Runs for every status, so the UI also receives null after a clear.
        notifyGroupPickupItemUpdated(currentCall?.callId)
    }

    /**
     * Returning early means repeated clears send no extra null update and don't try to stop
     * ringing.
     */
    private fun clearCurrentCall() {
        if (currentCall == null)
            return

        currentCall = null
        notifyGroupPickupItemUpdated(null)
        stopRing()
    }

    /**
     * Opens the screen only when the call has status 2, SIP is registering, at least one button
     * exists, and either the call is active or the first code-3 button is in state 2. It is also
     * skipped while isCallInProgress is true. A null called name passes the empty check, because
     * null?.isEmpty() == true is false.
     */
    fun showIncomeActivity() {
        if (currentCall?.status != 2)
            return

        if (currentCall?.calledName?.isEmpty() == true) {
            return
        }

        if (CmmSIPCallManager.getInstance().isSipRegistering() && buttons.isNotEmpty()
            && (currentCall?.isActive == true
                    || (findButtonByCode(3)?.state == 2))
        ) {
            if (!isCallInProgress()) {
                ZmBaseApplication.getAppContext()?.let { context ->
                    SipIncomeActivity.show(context, currentCall?.callId)
                }
            }
        }
    }

    /**
     * True if any of the three call-manager checks is true. Both the incoming screen and pickup
     * availability are blocked while it is.
     */
    fun isCallInProgress() =
        CmmSIPCallManager.getInstance().isPolicyAllowedCall() || CmmSIPCallManager.getInstance()
            .isFeatureAllowed() || CmmSIPCallManager.getInstance().isCallRinging()

    /**
     * Adds the same listener objects each time. unregisterListeners removes them and also drops
     * the buttons and the call.
     */
    fun registerListeners() {
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        IAvayaModuleListenerUI.getInstance().addListener(moduleListener)
        IAvayaFeatureButtonServiceListenerUI.getInstance().addListener(featureButtonListener)
    }

    fun unregisterListeners() {
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
        IAvayaModuleListenerUI.getInstance().removeListener(moduleListener)
        IAvayaFeatureButtonServiceListenerUI.getInstance().removeListener(featureButtonListener)
        buttonList.clear()
        clearCurrentCall()
    }

    fun onNotification(sipCallId: String, info: PhoneProtos.EnhancedNotificationProto) {
        // Only statuses 0 to 3 are forwarded, as changes made elsewhere; statuses 0 and 1 then
        // clear the call. Other values are ignored and leave the call untouched.
        when(info.curStatus) {
            in 0..3 -> {
                updateCallState(info.curStatus, false, info.callingName, info.callingNumber, info.calledName, info.calledNumber)
            }
        }
    }

    // Get the button by its button id.
    fun findButtonById(buttonId: String?): IFNUButton? {
        return buttons.firstOrNull { it.buttonId == buttonId }
    }

    // Get the first button with the given button code.
    fun findButtonByCode(buttonCode: Int): IFNUButton? {
        return buttons.firstOrNull { it.buttonCode == buttonCode }
    }

    fun updateButtonState(buttonId: String, buttonCode: Int, status: Int) {
        // The code is read from the stored button found by id. An unknown id does nothing, and
        // only a code-3 button outside state 2 clears the call.
        val button = buttons.firstOrNull { it.buttonId == buttonId }
        if (button?.buttonCode == 3
            && status != 2
        ) {
            clearCurrentCall()
        }
    }

    // Update the title and/or enable status of the button found by id.
    // Returns false if the button is missing, a value has no matching code or nothing is to be sent.
    fun updateButton(
        buttonId: String,
        newTitle: String? = null,
        newStatus: Boolean? = null
    ): Boolean {
        val button = findButtonById(buttonId) ?: return false

        // Both values go into one map keyed by request or menu code. Example: a code-2 button
        // given title "X" and status true sends {0: "X", 1: "on"}.
        val titleInfoMap = hashMapOf<Int, String>()
        if (newTitle != null) {
            // A title for a code with no request key aborts the whole update, so a status passed
            // with it isn't sent either.
            mapToRequestCode(button.buttonCode)?.let {
                titleInfoMap[it] = newTitle
            } ?: return false
        }

        newStatus?.let {
            mapToMenuCode(button.buttonCode)?.let {
                titleInfoMap[it] = if (newStatus) "on" else "off"
            } ?: return false
        }

        // Reached when neither a title nor a status was given.
        if (titleInfoMap.isEmpty()) {
            return false
        }

        return button.updateFNUButton(titleInfoMap)
    }

    fun startCall(
        callingName: String?,
        callingNumber: String?,
        calledName: String?,
        calledNumber: String?,
        status: Int
    ) {
        // Marked as a local change, so status 3 here never starts ringing.
        updateCallState(status, true, callingName, callingNumber, calledName, calledNumber)
    }

    fun activateCall() {
        // Status 1 takes updateCallState's clearing branch, so the tracked call is dropped and
        // ringing stops unless the call manager still reports one.
        updateCallState(1, true)
    }

    fun findCallById(callId: String): SipCall? {
        return if (currentCall?.callId == callId)
            currentCall
        else
            null
    }

    /**
     * Sends the tracked call's names and numbers, with nulls turned into empty strings, through
     * the first code-3 button. The call is cleared only when that send succeeds. Returns false
     * when there is no call, no code-3 button or a failed send.
     */
    fun pickupCall(): Boolean {
        var res = false
        currentCall?.let { call ->
            val button =
                buttonList.firstOrNull { it.buttonCode == 3 }
            button?.let {
                res = it.fnuPickupCall(
                    PhoneProtos.FNUPickupInfoProto.newBuilder()
                        .setCallingName(call.callingName.orEmpty())
                        .setCallingNumber(call.callingNumber.orEmpty())
                        .setCalledName(call.calledName.orEmpty())
                        .setCalledNumber(call.calledNumber.orEmpty())
                        .build()
                )
            }
            if (res)
                clearCurrentCall()
        }

        return res
    }

    /**
     * A call for the user's pickup group that the PBX announced by push, as a change made
     * elsewhere: status 2 offers it on the incoming call screen, 3 rings for it.
     */
    fun onIncomingPickupGroupCall(
        callingName: String?,
        callingNumber: String?,
        calledName: String?,
        calledNumber: String?,
        status: Int
    ) {
        updateCallState(status, false, callingName, callingNumber, calledName, calledNumber)
    }

    /** The PBX says the pickup group call is gone (or its alert is off). */
    fun clearPickupGroupCall() {
        clearCurrentCall()
    }

    fun isPickupAvailable(): Boolean {
        // The call's status isn't checked, so a status-3 call counts as available too.
        return currentCall != null && buttonList.isNotEmpty() && !isCallInProgress()
    }

    fun hasPickupButton(): Boolean {
        // True when any button with code 2, 6 or 7 is in state 3; buttons with other codes are
        // ignored.
        buttonList.forEach {
            when(it.buttonCode) {
                2,
                6,
                7 -> {
                    if (it.state == 3) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * A nested rather than inner class, since it reads no helper state. On reboot it only logs at
     * error level and asks the PSI helper to reboot.
     */
    class ModuleListener : IAvayaModuleListenerUI.CallServiceListenerAdapter {
        override fun OnReboot() {
            LogHelper.e(TAG, "OnReboot")
            CmmPSIServiceHelper.instance.reboot()
        }
    }

    inner class FeatureButtonListener : IAvayaFeatureButtonServiceListenerUI.CallServiceListenerAdapter() {

        inner class PriorityComparator : Comparator<IFNUButton> {
            override fun compare(p0: IFNUButton, p1: IFNUButton): Int {
                return compareValues(
                    priorityMap[p0.buttonCode] ?: Int.MAX_VALUE,
                    priorityMap[p1.buttonCode] ?: Int.MAX_VALUE
                )
            }
        }

        /**
         * Breaks priority ties by description. Example: two code-4 buttons, or two codes missing
         * from priorityMap, are ordered by their descriptions.
         */
        inner class FallbackComparator(private val comparator: Comparator<IFNUButton>) :
            Comparator<IFNUButton> {
            override fun compare(p0: IFNUButton, p1: IFNUButton): Int {
                val diff = comparator.compare(p0, p1)
                return if (diff != 0)
                    diff
                else
                    compareValues(p0.description, p1.description)
            }
        }

        /**
         * The list is emptied before the call is cleared, so anything reacting to the clear sees
         * no buttons.
         */
        override fun OnClearAll() {
            buttonList.clear()
            clearCurrentCall()
        }

        /**
         * Replaces the whole list, so buttons absent from this update disappear. Each kept button
         * is then asked for its call log items. The UI and the incoming screen are refreshed only
         * for an active call, which may now pass showIncomeActivity's button checks.
         */
        override fun OnButtonsUpdated(buttons: List<IFNUButton>) {
            buttonList.clear()
            buttonList.addAll(buttons.filter {
                it.buttonCode != 9
            }.sortedWith(FallbackComparator(PriorityComparator())))

            buttonList.forEach {
                it.getFNUCallLogItems()
            }

            if (currentCall?.isActive == true) {
                notifyGroupPickupItemUpdated(currentCall?.callId)

                showIncomeActivity()
            }
        }
    }

    inner class CallServiceListener : ICallServiceListenerUI.CallServiceListenerAdapter() {

        /**
         * A registration result may now pass showIncomeActivity's registration check, so an active
         * call is offered again.
         */
        override fun OnRegisterResult(call: SipCallItem) {
            if (currentCall?.isActive == true) {
                notifyGroupPickupItemUpdated(currentCall?.callId)

                showIncomeActivity()
            }
        }
    }

}
