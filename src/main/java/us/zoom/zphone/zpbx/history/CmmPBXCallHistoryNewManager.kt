/*
 * Serves as one process-wide entry point that passes call-history, recording, block-list and spam
 * requests from the UI to services of the PBX module. Each method fetches the service it needs
 * from CmmSIPModuleManager on every call. When the module or service is absent, the call does
 * nothing and returns a default such as null, false, 0 or 2. The only state kept is the id of a
 * block session, which getBlockSession reuses or replaces. Inputs are checked before they are
 * passed on, block and unblock requests are wrapped in one-entry protobuf lists, and call-log
 * filters are converted with toProto before they reach the service.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import unnamed.CallLogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.ui.AutoLineItem
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.CallHistoryFilterItem
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.server.CmmBlockService
import us.zoom.zphone.zpbx.server.CmmBlockSessionService
import us.zoom.zphone.zpbx.ui.CallDetailParams

class CmmPBXCallHistoryNewManager private constructor() {

    /**
     * Id of the cached block session; empty means none is cached. It goes back to empty when
     * creating a session fails, so the next request tries again.
     */
    private var sessionKey: String = ""

    companion object {
        const val TAG = "CmmPbxCallHistoryNewManager"

        /**
         * A SYNCHRONIZED lazy creates the instance only once, even when several threads call
         * getInstance first. The constructor is private, so this is the only instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmPBXCallHistoryNewManager() }

        @JvmStatic
        fun getInstance(): CmmPBXCallHistoryNewManager {
            return instanceLazy.value
        }
    }

    // region Recording
    fun requestPlayRecordingUrl(callID: String?): Boolean {
        // A null or empty id, a missing recording service and a refusal by the service all give
        // false.
        if (callID == null || callID.isEmpty()) {
            return false
        }
        val recordingService = getRecordingService()
        if (recordingService != null
            && recordingService.requestPlayRecordingUrl(callID)
        ) {
            return true
        }
        return false
    }

    fun requestDownloadMediaFile(callID: String?) {
        if (callID == null || callID.isEmpty()) {
            return
        }
        val recordingService = getRecordingService()
        recordingService?.requestDownloadMediaFile(callID)
    }

    fun requestRecording(callID: String?, name: String?) {
        // Only null is rejected here; empty strings are passed on to the service.
        if (callID == null || name == null) {
            return
        }
        val recordingService = getRecordingService()
        recordingService?.requestRecording(callID, name)
    }

    fun requestRecordingTranscript(callID: String?) {
        if (callID == null) {
            return
        }
        val recordingService = getRecordingService()
        recordingService?.requestRecordingTranscript(callID)
    }

    /**
     * param may be null and is passed on as is; false when there is no recording service.
     */
    fun setTranscriptLang(param: PhoneProtos.CmmSIPCallTranscriptLangParam?): Boolean {
        val recordingService = getRecordingService()
        return recordingService?.updateDefaultTranscript(param) ?: false
    }

    fun getRecording(recordingId: String?): CmmCallRecording? {
        if (recordingId == null) return null
        val recordingService = getRecordingService()
        return recordingService?.getRecording(recordingId)
    }

    fun getMediaFileItem(callID: String?): PhoneProtos.CmmSIPMediaFileItemProto? {
        if (callID == null) return null
        val recordingService = getRecordingService()
        return recordingService?.getMediaFileItem(callID)
    }

    fun removeRecordingListener(listener: CmmRecordingServiceSinkUI.RecordingListener) {
        CmmRecordingServiceSinkUI.getInstance().removeListener(listener)
    }

    /**
     * Listeners are held by the CmmRecordingServiceSinkUI singleton and not by a service, so they
     * can be added even while the PBX module is absent.
     */
    fun addRecordingListener(listener: CmmRecordingServiceSinkUI.RecordingListener) {
        CmmRecordingServiceSinkUI.getInstance().addListener(listener)
    }
    // endregion

    fun unblockPhoneNumber(callDetailParams: CallDetailParams?): Boolean {
        val callerNumber = callDetailParams?.getPhoneNumber()
        // A null params object, a null number or an empty number returns false before anything is
        // logged or sent.
        if (callDetailParams == null || callerNumber == null || callerNumber.isEmpty()) return false

        LogHelper.info(TAG, "unblockPhoneNumber, number:$callerNumber")
        // Without a network connection nothing is sent and false is returned.
        if (!AudioTypeUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())) {
            return false
        }
        // Builds one entry with setT(2), the number as given and the owner name passed through
        // StringUtils.safeString. The entry is wrapped in a one-element list because the service
        // takes a list.
        val activity = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
            .setT(2)
            .setPhoneNumber(callerNumber)
            .setOwnerName(StringUtils.safeString(callDetailParams.getOwnerName()))
            .build()
        val data: MutableList<PhoneProtos.CmmSIPCallUnblockNumberParam> = ArrayList<PhoneProtos.CmmSIPCallUnblockNumberParam>()
        data.add(activity)
        val builder: PhoneProtos.CmmSIPCallUnblockNumberParamList =
            PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder().addAllParams(data).build()
        val callLogService = getCallLogService()
        return callLogService?.unblockPhoneNumbers(builder) ?: false
    }

    // region Block Mgr
    fun markPhoneNumberNotSpam(callDetailParams: CallDetailParams?): Boolean {
        val callerNumber = callDetailParams?.getPhoneNumber()
        if (callDetailParams == null || callerNumber == null || callerNumber.isEmpty()) return false

        LogHelper.info(TAG, "markPhoneNumbersNotSpam, number:$callerNumber")
        if (!AudioTypeUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())) {
            return false
        }
        // Builds the same unblock-parameter list as unblockPhoneNumber; only the service call
        // differs, as this one goes to markPhoneNumbersNotSpam.
        val activity = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
            .setT(2)
            .setPhoneNumber(callerNumber)
            .setOwnerName(StringUtils.safeString(callDetailParams.getOwnerName()))
            .build()
        val data: MutableList<PhoneProtos.CmmSIPCallUnblockNumberParam> = ArrayList<PhoneProtos.CmmSIPCallUnblockNumberParam>()
        data.add(activity)
        val builder: PhoneProtos.CmmSIPCallUnblockNumberParamList =
            PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder().addAllParams(data).build()
        val callLogService = getCallLogService()
        return callLogService?.markPhoneNumbersNotSpam(builder) ?: false
    }

    fun getBlockType(phoneNumber: String?): Int {
        // An empty or null number and a missing block service both give 0.
        if (phoneNumber == null || phoneNumber.isEmpty()) return 0
        val blockService = getBlockService()
        return blockService?.getBlockType(phoneNumber) ?: 0
    }

    fun blockPhoneNumber(callDetailParams: CallDetailParams?, modID: String?, title: String?): Boolean {
        val callerNumber = callDetailParams?.getPhoneNumber()
        if (callDetailParams == null || callerNumber == null || callerNumber.isEmpty()) {
            return false
        }
        // The number is normalized with AsrEngineNames.normalizeNumber before it is sent, modID
        // becomes the reason and title becomes the comment, each passed through
        // StringUtils.safeString.
        val activity = PhoneProtos.CmmSIPCallBlockNumberParam.newBuilder()
            .setT(2)
            .setOwnerName(StringUtils.safeString(callDetailParams.getOwnerName()))
            .setPhoneNumber(AsrEngineNames.normalizeNumber(callerNumber))
            .setReason(StringUtils.safeString(modID))
            .setComment(StringUtils.safeString(title))
            .build()
        LogHelper.info(TAG, "blockPhoneNumber, param: $activity")
        val data: MutableList<PhoneProtos.CmmSIPCallBlockNumberParam> = ArrayList<PhoneProtos.CmmSIPCallBlockNumberParam>()
        data.add(activity)
        val builder: PhoneProtos.CmmSIPCallBlockNumberParamList =
            PhoneProtos.CmmSIPCallBlockNumberParamList.newBuilder().addAllParams(data).build()
        val callLogService = getCallLogService()

        return callLogService?.blockPhoneNumbers(builder) ?: false
    }

    /**
     * Same as blockPhoneNumber, with an empty string as the comment.
     */
    fun blockPhoneNumberWithReason(callDetailParams: CallDetailParams?, modID: String?): Boolean {
        return blockPhoneNumber(callDetailParams, modID, "")
    }

    fun getBlockState(phoneNumber: String?): Int {
        // Empty input or a missing service gives 2 here and in getBlockReason, whereas
        // getBlockType and getBlockCount give 0.
        if (phoneNumber == null || phoneNumber.isEmpty()) return 2
        val blockService = getBlockService()
        return blockService?.getBlockState(phoneNumber) ?: 2
    }

    fun getBlockReason(phoneNumber: String?): Int {
        if (phoneNumber == null || phoneNumber.isEmpty()) return 2
        val blockService = getBlockService()
        return blockService?.getBlockReason(phoneNumber) ?: 2
    }

    fun getBlockCount(phoneNumber: String?): Int {
        if (phoneNumber == null || phoneNumber.isEmpty()) return 0
        val blockService = getBlockService()
        return blockService?.getBlockCount(phoneNumber) ?: 0
    }

    fun unblockNumbers(numbers: List<String>): Unit? {
        // Returns null when no block session can be obtained and Unit once the numbers have been
        // handed to the session, so callers can tell whether the request went out.
        val blockSession = getBlockSession() ?: return null
        blockSession.unblockNumbers(numbers)
        return Unit
    }

    fun blockNumbers(numbers: List<String>): Unit? {
        val blockSession = getBlockSession() ?: return null
        blockSession.blockNumbers(numbers)
        return Unit
    }

    fun clearBlockList(): Unit? {
        val blockSession = getBlockSession() ?: return null
        blockSession.clearBlockList()
        return Unit
    }

    fun isBlockListEnabled(): Boolean {
        val blockService = getBlockService()
        return blockService?.isBlockListEnabled() ?: false
    }

    // Reuses the cached block session; a new one is created when the key is empty or no longer valid.
    private fun getBlockSession(): CmmBlockSessionService? {
        var service: CmmBlockSessionService?
        if (StringUtils.isEmptyOrNull(sessionKey)) {
            service = getBlockService()?.createBlockSession()
            // When no service or session is available, the key falls back to empty, so the next
            // call takes this branch again.
            this.sessionKey = service?.getSessionId() ?: ""
            return service
        } else {
            service = getBlockService()?.getBlockSession(sessionKey)
            if (service == null) {
                service = getBlockService()?.createBlockSession()
                sessionKey = service?.getSessionId() ?: ""
            }
            return service
        }
    }

    /**
     * The service is looked up on each call, so a module that loads later is picked up without
     * recreating this singleton.
     */
    private fun getBlockService(): CmmBlockService? {
        return CmmSIPModuleManager.instance.pbxModule?.getBlockService()
    }
    // endregion

    private fun getRecordingService(): CmmRecordingService? {
        return CmmSIPModuleManager.instance.pbxModule?.getRecordingService()
    }

    private fun getCallLogService(): CmmCallLogService? {
        return CmmSIPModuleManager.instance.pbxModule?.getCallLogService()
    }

    fun getCallerIdList(): ArrayList<AutoLineItem>? {
        // Null when caller-id selection is off, when there is no cloud PBX, or when the line
        // manager returns no caller ids.
        if (!PhoneConfig.isCallerIdSelectionEnabled()) return null

        val pbx = PhoneServerUtil.getCloudPBX()
        if (pbx != null) {
            val cmmSIPCallerIDProtoList = CmmSIPLineMgr.getInstance().getCallerIdList()
            if (cmmSIPCallerIDProtoList != null && !cmmSIPCallerIDProtoList.isEmpty()) {
                val newList = ArrayList<AutoLineItem>()
                val mainNumber = pbx.getExtensionNumber()
                val blockLineModeEnabled = CmmSIPLineMgr.getInstance().isBlockLineModeEnabled()
                for (itr in cmmSIPCallerIDProtoList) {
                    // Entries without a number are skipped. So are mode-locked entries, and
                    // block-type entries while block line mode is on.
                    if (itr == null || itr.getNumber() == null) continue

                    val isTypeBlock = itr.getIsTypeBlock()
                    if (itr.getIsModeLocked() || (blockLineModeEnabled && isTypeBlock)) continue

                    val newItem = AutoLineItem()
                    val number = itr.getDisplayNumber()
                    // An entry whose display number equals the extension number is left out here,
                    // because the extension is added once at the end with its own title.
                    if (number != mainNumber) {
                        newItem.setName(itr.getName())
                        newItem.setNumber(number)
                        newItem.setFormattedNumber(AsrEngineNames.formatPhoneNumber(number))
                        newItem.setExtensionId(itr.getSourceExtensionId())
                        newList.add(newItem)
                    }
                }
                // Example: caller ids A, B (mode locked) and one whose display number is the
                // extension 100 give [A, 100]. The last item takes the extension title string as
                // its name, keeps its number unformatted and gets the PBX extension id.
                if (mainNumber != null && mainNumber.isNotEmpty()) {
                    val mainNumberItem = AutoLineItem()
                    mainNumberItem.setNumber(mainNumber)
                    val context = ZmBaseApplication.getAppContext()
                    mainNumberItem.setName(context?.getString(R.string.zm_title_extension_35373))
                    mainNumberItem.setFormattedNumber(mainNumber)
                    mainNumberItem.setExtensionId(pbx.getExtensionId())
                    newList.add(mainNumberItem)
                }
                // The list can be empty when every entry was skipped and the extension number is
                // empty.
                return newList
            }
        }

        return null
    }

    // region CallLogService
    fun clearAll() {
        val callLogService = getCallLogService()
        callLogService?.registerSink()
        val recordingService = getRecordingService()
        recordingService?.registerSink()
        val blockSession = getBlockSession()
        blockSession?.registerSink()
    }

    fun clearAllData() {
        val callLogService = getCallLogService()
        callLogService?.unregisterSink()
        val recordingService2 = getRecordingService()
        recordingService2?.unregisterSink()
        val blockSession = getBlockSession()
        blockSession?.unregisterSink()
    }

    fun findCallLogView(filter: CallLogFilter?): CmmCallLogView? {
        // A null filter returns null without reaching the service.
        if (filter == null) return null
        val callLogService = getCallLogService()
        return callLogService?.findCallLogView(filter.toProto())
    }

    fun getCallLogCount(): Int {
        val callLogService = getCallLogService()
        return callLogService?.getCallLogCount() ?: 0
    }

    fun getCallLogSettings(): CallLogFilter {
        val callLogService = getCallLogService()
        // Without a call-log service a fresh CallLogFilter is used, so this method always returns
        // a filter.
        val value = callLogService?.getCallLogFilter() ?: CallLogFilter()
        // Hiding room system call logs is turned on only when the feature and both config options
        // are on. This value replaces whatever the service returned.
        value.setHideZra(
            PhoneServerUtil.isZraFeatureEnabled() && PhoneConfig.isHideZraCallLogEnabled() && PhoneConfig.isZraCallLogOptionEnabled()
        )
        // An entry equal to 0 is removed from the list getFilters returns. Only when such an entry
        // was present is the adjusted filter passed to getCallLogFlag, which hands it to
        // saveCallLogFilter.
        if (value.getFilters()
            .remove(0)
        ) {
            getCallLogFlag(value)
        }
        return value
    }

    fun isCallLogLoaded(): Boolean {
        val callLogService = getCallLogService()
        return callLogService?.isCallLogLoaded() ?: false
    }

    fun isBlockedFilterEnabled(): Boolean {
        // True only when the blocked-calls filter is supported and the service lists type 3 among
        // the call-log types.
        if (PhoneConfig.isBlockedCallsFilterSupported()) {
            val callLogTypes = getCallLogTypes()
            if (callLogTypes != null) {
                for (type in callLogTypes) {
                    if (type == 3) {
                        return true
                    }
                }
                return false
            }
            return false
        }
        return false
    }

    fun getFilterTypes(): ArrayList<CallHistoryFilterItem>? {
        val callLogTypes = getCallLogTypes()
        if (callLogTypes == null) return null

        val callLogFilter = getCallLogSettings()
        val system = ArrayList<CallHistoryFilterItem>()
        for (intValue in callLogTypes) {
            // Type 3, the one isBlockedFilterEnabled looks for, never becomes an item here. Type 4
            // becomes one only when caller-id selection is on.
            if (intValue != 3
                && (intValue != 4 || PhoneConfig.isCallerIdSelectionEnabled())
            ) {
                val pBXCallHistoryFilterItem = CallHistoryFilterItem()
                pBXCallHistoryFilterItem.setFilterType(intValue)
                // Type 4 counts as selected when the saved filter has any line numbers; any other
                // type counts as selected when the saved filter lists it. Example: types [1, 3, 4]
                // with caller-id selection off give one item, of type 1.
                if (intValue == 4) {
                    pBXCallHistoryFilterItem.setSelected(!callLogFilter.getLineNumbers().isEmpty())
                } else {
                    pBXCallHistoryFilterItem.setSelected(callLogFilter.getFilters().contains(intValue))
                }
                system.add(pBXCallHistoryFilterItem)
            }
        }
        return system
    }

    fun addCallLog(callRegisterID: String?, callerNumber: String?, calledNumber: String?, isOutbound: Boolean) {
        // All three strings must be non-empty, or nothing happens.
        if (StringUtils.isEmptyOrNull(callRegisterID) || StringUtils.isEmptyOrNull(callerNumber) || StringUtils.isEmptyOrNull(calledNumber)) return

        val callLogService = getCallLogService()
        // CallLogHelper is told only when a service exists, and it is told before the service adds
        // the log.
        if (callLogService != null) {
            CallLogHelper.onAddCallLog(callRegisterID, callerNumber, calledNumber)
            callLogService.addCallLog(callRegisterID, callerNumber, calledNumber, isOutbound)
        }
    }

    fun updateCallLog(callLog: CmmCallLog, filter: CallLogFilter): Boolean {
        val callLogService = getCallLogService()
        return callLogService?.updateCallLog(callLog, filter.toProto()) ?: false
    }

    fun addCallLogListener(listener: CmmCallLogServiceSinkUI.CallLogListener) {
        CmmCallLogServiceSinkUI.getInstance().addListener(listener)
    }

    fun clearAllCallLogs() {
        val callLogService = getCallLogService()
        callLogService?.clearAllCallLogs()
        // Besides clearing the logs, this removes missed-call notifications through IMainService
        // when that service is registered.
        val pBXService = ServiceBridge.getInstance().getService(IMainService::class.java)
        pBXService?.removeAllMissCallNotifications()
    }

    fun deleteCallLogs(callLogs: List<String>): Boolean {
        val callLogService = getCallLogService()
        return callLogService?.deleteCallLogs(callLogs) ?: false
    }

    fun deleteCallLog(filter: CallLogFilter?): Boolean {
        if (filter == null) return false
        val callLogService = getCallLogService()
        return callLogService?.deleteCallLog(filter.toProto()) ?: false
    }

    fun setFilterEnabled(enable: Boolean): Boolean {
        val callLogService = getCallLogService()
        return callLogService?.setFilterEnabled(enable) ?: false
    }

    fun getCallLogView(filter: CallLogFilter): CmmCallLogView? {
        val callLogService = getCallLogService()
        return callLogService?.getCallLogView(filter.toProto())
    }

    fun removeCallLogListener(listener: CmmCallLogServiceSinkUI.CallLogListener) {
        CmmCallLogServiceSinkUI.getInstance().removeListener(listener)
    }

    fun markCallLogs(callLogs: List<String>, isHide: Boolean): Boolean {
        val callLogService = getCallLogService()
        return callLogService?.markCallLogs(callLogs, isHide) ?: false
    }

    fun setAutoDelete(isAutoDelete: Boolean): Boolean {
        val callLogService = getCallLogService()
        return callLogService?.setAutoDelete(isAutoDelete) ?: false
    }

    fun setCallLogFlag(isHide: Boolean): Boolean {
        val callLogService = getCallLogService()
        return callLogService?.setCallLogFlag(isHide) ?: false
    }

    fun getCallLogTypes(): IntArray? {
        val callLogService = getCallLogService()
        return callLogService?.getCallLogTypes()
    }

    /**
     * Saves the given filter through saveCallLogFilter and returns that result; null when there is
     * no call-log service.
     */
    fun getCallLogFlag(filter: CallLogFilter): Boolean? {
        val callLogService = getCallLogService()
        return callLogService?.saveCallLogFilter(filter.toProto())
    }

    /** Whether the server holds older logs than the local ones (in the trash when inTrash); missedOnly counts missed calls alone. */
    fun hasOldCallHistory(inTrash: Boolean): Boolean {
        return getCallLogService()?.hasOldCallHistory(inTrash, false) ?: false
    }

    /**
     * Same query as hasOldCallHistory, but with the missed-only flag set to true.
     */
    fun hasOldMissedCallHistory(inTrash: Boolean): Boolean {
        return getCallLogService()?.hasOldCallHistory(inTrash, true) ?: false
    }

    /** Brings the trashed logs back into the history. */
    fun recoverCallLogs(callLogs: List<String>): Boolean {
        return getCallLogService()?.recoverCallLogs(callLogs) ?: false
    }

    fun recoverAllCallLogs(): Boolean {
        return getCallLogService()?.recoverAllCallLogs() ?: false
    }

    /** Moves the logs to the trash, or, for logs in the trash (inTrash), deletes them for good. */
    fun deleteCallLogs(callLogs: List<String>, inTrash: Boolean): Boolean {
        // Outside the trash this delegates to the single-argument deleteCallLogs.
        if (!inTrash) return deleteCallLogs(callLogs)
        return getCallLogService()?.deleteTrashedCallLogs(callLogs) ?: false
    }

    /** Clears the history, or, in the trash (inTrash), empties the trash. */
    fun clearAllCallLogs(inTrash: Boolean) {
        if (!inTrash) {
            clearAllCallLogs()
            return
        }
        getCallLogService()?.clearTrash()
    }

    /** Marks every log as seen: the unread (missed) count goes back to 0. */
    fun clearUnreadCount() {
        getCallLogService()?.clearUnreadCount()
    }

    /** The number's spam rating: 0 none, 1 not spam, 2 spam, 3 potential spam. */
    fun getSpamType(phoneNumber: String?): Int {
        if (phoneNumber == null || phoneNumber.isEmpty()) return 0
        return getBlockService()?.getSpamType(phoneNumber) ?: 0
    }

    /** 1 when the number is rated potential spam (spam type 3), else 0. */
    fun getPossibleSpamType(phoneNumber: String?): Int {
        return if (getSpamType(phoneNumber) == 3) 1 else 0
    }

    /** Asks the block service to report block changes of these numbers (the rows in sight). */
    fun subscribeBlockNumbers(numbers: List<String>) {
        getBlockService()?.subscribeNumbers(numbers)
    }

    fun clearBlockSubscriptions() {
        getBlockService()?.clearSubscriptions()
    }

    /**
     * A filter without types and lines is the user's default: the saved filter is used in its place
     * (it keeps the hidden room system calls option).
     */
    fun shouldUseSavedFilter(filter: CallLogFilter): Boolean {
        // Example: a filter with no types and no lines gives true; a single type or line makes it
        // false.
        return filter.getFilters().isEmpty() && filter.getLineNumbers().isEmpty()
    }

    /** A paged view of the logs the filter shows; null when the service makes none. */
    fun createCallLogView(filter: CallLogFilter): CmmCallLogView? {
        return getCallLogService()?.createCallLogView(filter.toProto())
    }

    /**
     * Does nothing when there is no call-log service.
     */
    fun destroyCallLogView(viewHandle: Long) {
        getCallLogService()?.destroyCallLogView(viewHandle)
    }

    /**
     * Looks the log up by id through getCallLogById; null when there is no call-log service.
     */
    fun getCallLog(callPath: String): CmmCallLog? {
        val callLogService = getCallLogService()
        return callLogService?.getCallLogById(callPath)
    }
    // endregion
}
