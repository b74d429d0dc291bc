/*
 * Reads call queue, SLA and SLG configs from PhoneServerUtil, turns them into detail beans and
 * per-category summary beans, and publishes both to the settings screens through LiveData. The
 * screens register it as a lifecycle observer. The main settings fragment adds and removes the
 * data-service listener in onCreate and onDestroy and rebuilds the summaries in onResume; the
 * detail fragment attaches the network listener. Data-service callbacks call buildSummaryItems,
 * which also refreshes the cached item lists and republishes the list for currentType. Item
 * toggles are collected per category and sent after a 300 ms pause, while the per-category receive
 * switch goes through updateFeatureOption and reports failures on errorLiveData.
 */
package us.zoom.zphone.zpbx.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXFeatureOptionBit
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLAConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLGConfig
import com.belrozo.videobox.repository.other.LiveDataValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppHelper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.receiver.NetworkStatusReceiver
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment
import us.zoom.zphone.zpbx.fragment.PhoneSettingReceiveSharedCallsDetailFragment
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.adapter.ReceiveSharedCallsDetailBean
import us.zoom.zphone.zpbx.ui.adapter.ReceiveSharedCallsTypeBean

/**
 * ViewModel for the phone setting that controls receiving shared calls.
 *
 * This ViewModel manages three categories of shared calls:
 * 1. Call Queues
 * 2. Shared Line Appearances (SLA)
 * 3. Shared Line Groups (SLG)
 *
 * - The main settings screen (IntergreatedPhoneFragment) displays category summaries via [buildSummaryItems]
 * - [activeCallQueueCount], [activeSharedLineAppearanceCount], [activeSharedLineGroupCount] track the number
 *   of selected items of each category. SLA items that are always opted in are tracked separately.
 * - The detail screen (PhoneSettingReceiveSharedCallsDetailFragment) uses this ViewModel to display and update
 *   the items of the current category, its receive setting and the call queue opt-out reason.
 */
class PhoneSettingReceiveSharedCallsViewModel : ViewModel(), DefaultLifecycleObserver {
    private val TAG = "PhoneSettingReceiveSharedCallsViewModel"

    /**
     * Enum representing the three types of shared calls.
     * - [TYPE_CALL_QUEUES]: Call queues
     * - [TYPE_SHARED_LINE_APPEARANCES]: Shared line appearances
     * - [TYPE_SHARED_LINE_GROUPS]: Shared line groups
     */
    enum class ReceiveSharedCallsType {
        TYPE_CALL_QUEUES, TYPE_SHARED_LINE_APPEARANCES, TYPE_SHARED_LINE_GROUPS
    }

    /**
     * Category the detail screen shows. The when blocks in refreshFeatureOptionState and
     * updateVisibleItems treat any value other than SLA or SLG as call queues. Both re-read this
     * field, so it has to be changed through changeCurrentType for the screen to follow.
     */
    private var currentType = ReceiveSharedCallsType.TYPE_CALL_QUEUES
    /**
     * Reason text sent when call queue calls are turned off, seeded from the stored reason with
     * null becoming empty. Empty means no reason: the call queue summary then shows the active
     * count instead (see buildCallQueueSummary and applyOptOutReason).
     */
    private var optOutAllReason: String = PhoneServerUtil.getCallQueueOptOutReason() ?: ""
    /**
     * The same list instance that updateSummaryItems posted to summaryLiveData. When
     * applyOptOutReason edits an entry's info here, it also changes the object that observers
     * already hold.
     */
    private var summaryItems: List<ReceiveSharedCallsTypeBean>? = null

    // Call Queues state
    private var activeCallQueueCount = 0
    /**
     * Call queue beans from the last buildCallQueueSummary. toggleItemSelection accepts only beans
     * this list contains, so after a rebuild replaces the list, beans taken from the old list are
     * ignored.
     */
    private var callQueueItems: List<ReceiveSharedCallsDetailBean>? = null

    // Shared Line Appearances state
    private var activeSharedLineAppearanceCount = 0
    /**
     * Selected count in optInItems. The SLA summary adds it to the toggleable count without the
     * receive-setting gate that getVisibleSharedLineAppearanceCount applies.
     */
    private var activeOptInCount = 0
    /**
     * SLA beans whose config has getEnableOptInOut true, whatever their opt-in state; these are
     * the only SLA beans toggleItemSelection will flip.
     */
    private var sharedLineAppearanceItems: List<ReceiveSharedCallsDetailBean>? = null
    /**
     * SLA beans whose config is not toggleable but is opted in. Fixed configs that are opted out
     * land in neither list.
     */
    private var optInItems: List<ReceiveSharedCallsDetailBean>? = null

    // Shared Line Groups state
    private var activeSharedLineGroupCount = 0
    private var sharedLineGroupItems: List<ReceiveSharedCallsDetailBean>? = null

    // Debounced job handles
    private var callQueueJob: Job? = null
    /**
     * Like callQueueJob, each job is cancelled and replaced on every toggle of its category, so a
     * burst of toggles less than 300 ms apart ends in a single submit.
     */
    private var slaJob: Job? = null
    private var slgJob: Job? = null

    // Pending changes for debounced operations
    private val pendingCallQueueChanges =
        LinkedHashMap<String, ReceiveSharedCallsDetailBean>()
    /**
     * Each map is keyed by the config id: shared user id here, user call queue id and SLG ext id
     * in the other two. Toggling one item twice keeps one entry holding the bean with its latest
     * isSelected, and LinkedHashMap keeps the order of first toggles in the submitted list.
     */
    private val pendingSlaChanges =
        LinkedHashMap<String, ReceiveSharedCallsDetailBean>()
    private val pendingSlgChanges =
        LinkedHashMap<String, ReceiveSharedCallsDetailBean>()

    // Update accessors - items
    private fun updateCallQueueItems(list: List<ReceiveSharedCallsDetailBean>?) {
        // A null list leaves activeCallQueueCount at its old value but still clears
        // callQueueItems. An empty list gives 0, and three beans with two selected give 2;
        // buildCallQueueSummary always passes a new non-null list.
        list?.let {
            activeCallQueueCount = if (it.isEmpty()) {
                0
            } else {
                it.count { bean -> bean.isSelected }
            }
        }
        callQueueItems = list
        // Republishes the list for currentType, so the detail screen follows every rebuild,
        // including rebuilds of categories it is not showing.
        updateVisibleItems()
    }

    private fun updateSummaryItems(list: List<ReceiveSharedCallsTypeBean>?) {
        // A null list is not posted to observers, but it still clears summaryItems, so
        // applyOptOutReason then finds no call queue entry to edit.
        list?.let {
            summaryLiveData.value = list
        }
        summaryItems = list
    }

    /**
     * Counts the same way as updateCallQueueItems, over the toggleable SLA beans only.
     */
    private fun updateSharedLineAppearanceItems(list: List<ReceiveSharedCallsDetailBean>?) {
        list?.let {
            activeSharedLineAppearanceCount = if (it.isEmpty()) {
                0
            } else {
                it.count { bean -> bean.isSelected }
            }
        }
        sharedLineAppearanceItems = list
        updateVisibleItems()
    }

    /**
     * Each bean here was created with isSelected from getIsOptIn and added only when that was
     * true, and toggleItemSelection never touches this list. So the count equals the list size.
     */
    private fun updateOptInItems(list: List<ReceiveSharedCallsDetailBean>?) {
        list?.let {
            activeOptInCount = if (it.isEmpty()) {
                0
            } else {
                it.count { bean -> bean.isSelected }
            }
        }
        optInItems = list
        updateVisibleItems()
    }

    /**
     * Counts the same way as updateCallQueueItems, for SLG beans.
     */
    private fun updateSharedLineGroupItems(list: List<ReceiveSharedCallsDetailBean>?) {
        list?.let {
            activeSharedLineGroupCount = if (it.isEmpty()) {
                0
            } else {
                it.count { bean -> bean.isSelected }
            }
        }
        sharedLineGroupItems = list
        updateVisibleItems()
    }

    // getters
    private fun getVisibleCallQueueCount(): Int =
        if (PhoneConfig.isReceiveCallQueueCallsEnabled()) activeCallQueueCount else 0
    /**
     * Each getter reports a category's selected count only while PhoneConfig has that category's
     * receive setting on, and 0 otherwise. For example, 4 selected queues with receiving off make
     * the summary read 0 active.
     */
    private fun getVisibleSharedLineAppearanceCount(): Int =
        if (PhoneConfig.isReceiveSharedLineAppearanceCallsEnabled()) activeSharedLineAppearanceCount else 0

    private fun getVisibleSharedLineGroupCount(): Int =
        if (PhoneConfig.isReceiveSharedLineGroupCallsEnabled()) activeSharedLineGroupCount else 0

    // LiveData
    private val summaryLiveData = MutableLiveData<List<ReceiveSharedCallsTypeBean>?>()
    /**
     * Carries the call queue summary bean after applyOptOutReason changes its info, wrapped in
     * LiveDataValue like the other one-shot events here.
     */
    private val optOutReasonLiveData = MutableLiveData<LiveDataValue<ReceiveSharedCallsTypeBean>>()
    private val itemsLiveData = MutableLiveData<List<ReceiveSharedCallsDetailBean>?>()
    private val optOutItemsLiveData = MutableLiveData<List<ReceiveSharedCallsDetailBean>?>()
    /**
     * Posts the bean that toggleItemSelection just flipped, so a single row can be redrawn without
     * reposting the list.
     */
    private val itemChangedLiveData = MutableLiveData<LiveDataValue<ReceiveSharedCallsDetailBean>>()
    /**
     * Switch state for currentType. The second value is the receive setting shown; the third is
     * the call queue reason, empty or null while the opt-out codes query runs. The first comes
     * from network availability in refreshFeatureOptionState. It is set false when a toggle is
     * sent and set true again when a request or the opt-out query fails.
     */
    private val featureOptionLiveData = MutableLiveData<Triple<Boolean, Boolean, String?>>()
    /**
     * Set only by onFeatureOptionsChanged, and only while it has active observers;
     * hasFeatureObservers also uses those observers to decide whether to refresh the switch.
     */
    private val featureConflictLiveData = MutableLiveData<LiveDataValue<Boolean>>()
    /**
     * Names the category whose request failed. Submit failures, failed receive-setting updates and
     * failed callbacks all post here.
     */
    private val errorLiveData = MutableLiveData<LiveDataValue<ReceiveSharedCallsType>>()
    /**
     * Non-empty list of opt-out codes returned by the query that toggleFeatureOption starts when
     * call queues are turned off.
     */
    private val callQueueLiveData = MutableLiveData<LiveDataValue<ArrayList<String>>>()
    /**
     * These getters expose the mutable holders as read-only LiveData. Every write in this class
     * uses setValue, which Android allows only on the main thread, so the writing methods must run
     * there.
     */
    fun getSummaryLiveData(): LiveData<List<ReceiveSharedCallsTypeBean>?> = summaryLiveData
    fun getOptOutReasonLiveData(): LiveData<LiveDataValue<ReceiveSharedCallsTypeBean>> = optOutReasonLiveData
    fun getItemsLiveData(): LiveData<List<ReceiveSharedCallsDetailBean>?> = itemsLiveData
    fun getOptOutItemsLiveData(): LiveData<List<ReceiveSharedCallsDetailBean>?> = optOutItemsLiveData
    fun getItemChangedLiveData(): LiveData<LiveDataValue<ReceiveSharedCallsDetailBean>> = itemChangedLiveData

    /**
     * Get the currently selected sharing type tab.
     *
     * @return The current [ReceiveSharedCallsType]
     */
    fun getCurrentType(): ReceiveSharedCallsType = currentType
    fun getFeatureOptionLiveData(): LiveData<Triple<Boolean, Boolean, String?>> = featureOptionLiveData
    fun getFeatureConflictLiveData(): LiveData<LiveDataValue<Boolean>> = featureConflictLiveData
    fun getErrorLiveData(): LiveData<LiveDataValue<ReceiveSharedCallsType>> = errorLiveData
    fun getCallQueueLiveData(): LiveData<LiveDataValue<ArrayList<String>>> = callQueueLiveData

    /**
     * Registered only between the main settings fragment's onCreate and onDestroy. Most callbacks
     * rebuild the summaries from PhoneServerUtil rather than use the lists passed in.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.DataServiceListenerAdapter() {
        // Answer to PhoneServerUtil.queryOptOutAllCodes, which toggleFeatureOption calls when
        // turning call queues off.
        override fun OnQueryOptOutAllCodesResult(result: Boolean, list: List<String>?) {
            super.OnQueryOptOutAllCodesResult(result, list)
            LogHelper.log(
                TAG, "OnQueryOptOutAllCodesResult success = $result"
            )
            // On success with an empty list no reason is needed: the reason is cleared and call
            // queues are turned off at once, and the return skips posting to callQueueLiveData. A
            // non-empty list is copied through StringUtils.safeString and posted. A successful
            // result with a null list posts nothing.
            if (result) {
                list?.apply {
                    val reason = if (isEmpty()) {
                        applyOptOutReason("")
                        updateFeatureOption(ReceiveSharedCallsType.TYPE_CALL_QUEUES, false)
                        return
                    } else {
                        val apiResult = ArrayList(map {
                            StringUtils.safeString(it)
                        })
                        LiveDataValue(apiResult)
                    }
                    callQueueLiveData.value = reason
                }
            } else {
                // On failure the switch on the call queue tab goes back to enabled and on, since
                // the turn-off did not proceed.
                errorLiveData.value =
                    LiveDataValue(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
                if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
                    featureOptionLiveData.value = Triple(true, true, "")
                }
            }
        }

        // Rebuilds whether or not the update succeeded, so the counts follow PhoneConfig's current
        // receive setting; a failure also posts an SLG error.
        override fun OnUpdateRecvSLGSettingResult(result: Boolean, list: List<CmmPBXSLGConfig>?) {
            LogHelper.log(TAG, "OnUpdateRecvSLGSettingResult success = $result")
            buildSummaryItems()
            if (!result) {
                errorLiveData.value =
                    LiveDataValue(ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS)
            }
        }

        // Same handling as the SLG result, with an SLA error on failure.
        override fun OnUpdateRecvSLASettingResult(result: Boolean, list: List<CmmPBXSLAConfig>?) {
            LogHelper.log(TAG, "OnUpdateRecvSLASettingResult success = $result")
            buildSummaryItems()
            if (!result) {
                errorLiveData.value =
                    LiveDataValue(ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES)
            }
        }

        // The summaries are rebuilt from PhoneServerUtil; prevList and currList are not read.
        override fun OnSLASettingUpdated(
            prevList: List<CmmPBXSLAConfig>?,
            currList: List<CmmPBXSLAConfig>?
        ) {
            LogHelper.log(TAG, "OnSLASettingUpdated")
            buildSummaryItems()
        }

        // Pushed option changes and the answer to an options update take the same path. The result
        // flag of the second is not checked.
        override fun OnPBXFeatureOptionsChanged(list: List<CmmPBXFeatureOptionBit>?) {
            onFeatureOptionsChanged(list)
        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            result: Boolean,
            list: List<CmmPBXFeatureOptionBit>?
        ) {
            onFeatureOptionsChanged(list)
        }

        override fun OnUpdateRecvCallQueueSettingResult(
            result: Boolean,
            list: List<CmmPBXCallQueueConfig>?
        ) {
            // Same handling as the SLA and SLG results, with a call queue error on failure.
            super.OnUpdateRecvCallQueueSettingResult(result, list)
            LogHelper.log(TAG, "OnUpdateRecvCallQueueSettingResult success = $result")
            buildSummaryItems()
            if (!result) {
                errorLiveData.value =
                    LiveDataValue(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
            }
        }

        override fun OnOptOutAllCodeUpdate(opt_out_code: String?) {
            super.OnOptOutAllCodeUpdate(opt_out_code)
            LogHelper.log(
                TAG, "OnOptOutAllCodeUpdate opt_out_code = $opt_out_code"
            )
            // The new code becomes the stored reason, and the summary entry is updated. The switch
            // is then re-derived so its third value shows the reason while call queue receiving is
            // off.
            val reason = StringUtils.safeString(opt_out_code)
            applyOptOutReason(reason)
            refreshFeatureOptionState()
        }

        override fun OnCallQueueSettingUpdated(
            prevList: List<CmmPBXCallQueueConfig>?,
            currList: List<CmmPBXCallQueueConfig>?,
            queue_count: Int
        ) {
            // The shown count is recomputed from the configs, not taken from queue_count.
            super.OnCallQueueSettingUpdated(prevList, currList, queue_count)
            LogHelper.log(TAG, "OnCallQueueSettingUpdated")
            buildSummaryItems()
        }

        override fun OnSLGSettingUpdated(prevList: List<CmmPBXSLGConfig>?, currList: List<CmmPBXSLGConfig>?) {
            LogHelper.log(TAG, "OnSLGSettingUpdated")
            buildSummaryItems()
        }
    }

    /**
     * Attached only while the detail fragment exists; see onCreate.
     */
    private val networkStatusListener = object : NetworkStatusReceiver.SimpleNetworkStatusListener() {

        override fun onNetworkStateChanged(
            isPrevMobileNetwork: Boolean,
            preWifiSignalLevel: Int,
            prevNetSSID: String,
            isCurrentMobileNetwork: Boolean,
            newWifiSignalLevel: Int,
            newNetSSID: String
        ) {
            // Only a switch between mobile and non-mobile networks refreshes the switch; a Wi-Fi
            // signal level or SSID change alone does not.
            if (isPrevMobileNetwork != isCurrentMobileNetwork) refreshFeatureOptionState()
        }
    }

    /**
     * Rebuilds the switch triple for currentType from current values and overwrites any state a
     * pending toggle set. For example, call queues off with reason "X" on a connected network give
     * Triple(true, false, "X"). SLA and SLG always get an empty third value.
     */
    private fun refreshFeatureOptionState() {
        val isPhoneAvailable = AudioTypeUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())
        featureOptionLiveData.value = when (currentType) {
            ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> Triple(
                isPhoneAvailable, PhoneConfig.isReceiveSharedLineAppearanceCallsEnabled(), ""
            )

            ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS ->
                Triple(isPhoneAvailable, PhoneConfig.isReceiveSharedLineGroupCallsEnabled(), "")

            else -> Triple(
                isPhoneAvailable,
                PhoneConfig.isReceiveCallQueueCallsEnabled(),
                if (!PhoneConfig.isReceiveCallQueueCallsEnabled()) optOutAllReason else ""
            )

        }
        val state = featureOptionLiveData.value as? Triple<*, *, *>
        LogHelper.log(TAG, "initFeatureOptionLiveData $currentType:${state?.second}")
    }

    /**
     * Tests the list with PhoneConfig.isFeatureOptionChanged at a fixed set of bit indices,
     * grouped per category. For each group that changed, it rebuilds the summaries and refreshes
     * the switch if that category is shown. A null or empty list identifies no change, so only the
     * switch is refreshed, and only while a conflict observer is active.
     */
    private fun onFeatureOptionsChanged(list: List<CmmPBXFeatureOptionBit>?) {
        LogHelper.log(TAG, "onPBXFeatureOptionsChanged")
        var isCQSettingsAvaChanged = false
        var isSLASettingsAvaChanged = false
        var isSLGSettingsAvaChanged = false
        var isSCAAvaChanged = false

        if (!list.isNullOrEmpty()) {
            isCQSettingsAvaChanged =
                PhoneConfig.isFeatureOptionChanged(list, 0)
            val isCQAvaChanged =
                PhoneConfig.isFeatureOptionChanged(list, 1)
            isSLASettingsAvaChanged =
                PhoneConfig.isFeatureOptionChanged(list, 2)
            val isSLAAvaChanged =
                PhoneConfig.isFeatureOptionChanged(list, 104)
            isSLGSettingsAvaChanged =
                PhoneConfig.isFeatureOptionChanged(list, 6)
            val isSLGAvaChanged =
                PhoneConfig.isFeatureOptionChanged(list, 8)
            val isDNDAvaChanged = PhoneConfig.isFeatureOptionChanged(list, 103)
            isSCAAvaChanged = PhoneConfig.isFeatureOptionChanged(list, 7)
            // Posts a conflict when the index 45 option changed while CmmSIPCallManager reports
            // PBX features restricted. It also posts one when the shown category's availability
            // option changed and its setting is now unavailable. Without active observers the
            // event is not posted at all.
            if (((PhoneConfig.isFeatureOptionChanged(list, 45)
                        && CmmSIPCallManager.getInstance().isPbxFeatureRestricted()
                        ) || (isCQAvaChanged &&
                        !PhoneConfig.isCallQueueSettingAvailable() &&
                        currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) || (isSLAAvaChanged &&
                        !PhoneConfig.isSharedLineAppearanceSettingAvailable() &&
                        currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES) || (isSLGAvaChanged &&
                        !PhoneConfig.isSharedLineGroupSettingAvailable() &&
                        currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS
                        )) && hasFeatureObservers()) {
                featureConflictLiveData.value = LiveDataValue(true)
            }

            // Several groups can match in one callback, and each calls buildSummaryItems, so one
            // callback may rebuild the summaries up to three times. The non-short-circuit or
            // evaluates both sides, which here has no side effects.
            if (isCQSettingsAvaChanged or isCQAvaChanged) {
                buildSummaryItems()
                if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) refreshFeatureOptionState()
            }
            if (isSLASettingsAvaChanged or isSLAAvaChanged or isDNDAvaChanged) {
                buildSummaryItems()
                if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES) refreshFeatureOptionState()
            }
            if (isSLGSettingsAvaChanged or isSLGAvaChanged or isSCAAvaChanged) {
                buildSummaryItems()
                if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS) refreshFeatureOptionState()
            }
        } else {
            if (hasFeatureObservers()) refreshFeatureOptionState()
        }
    }

    /**
     * Active observers are those whose lifecycle is at least started, so this is false while the
     * observing screen is stopped.
     */
    private fun hasFeatureObservers(): Boolean {
        return featureConflictLiveData.hasActiveObservers()
    }

    //region Data loading
    /**
     * Build call queues summary and initialize the items list.
     * Only executes if call queues are not hidden by policy and their setting is available.
     */
    private fun buildCallQueueSummary(): ReceiveSharedCallsTypeBean? {
        // Returns null when policy hides call queues, the setting is unavailable, the configs are
        // null, or the list is empty. Only in the empty case are callQueueItems replaced first.
        // The summary text is the opt-out reason if one is set, otherwise the localized count. For
        // example, 5 queues with 2 enabled, receiving on and no reason give the count string for
        // 2.
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if (mainService != null && mainService.policyHideZoomPhoneCallQueue()) {
            return null
        }
        if (PhoneConfig.isCallQueueSettingAvailable()) {
            PhoneServerUtil.getCallQueueConfigs()?.apply {
                val list = this.map {
                    ReceiveSharedCallsDetailBean(
                        ReceiveSharedCallsType.TYPE_CALL_QUEUES, it.getEnable(), it
                    )
                }
                updateCallQueueItems(ArrayList<ReceiveSharedCallsDetailBean>().apply {
                    addAll(list)
                })
                LogHelper.log(
                    TAG,
                    "loadCQ ${getVisibleCallQueueCount()} active"
                )
                if (!callQueueItems.isNullOrEmpty()) {
                    val summaryString = optOutAllReason.ifEmpty {
                        getLocalizedString(
                            R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                            getVisibleCallQueueCount()
                        )
                    }
                    return ReceiveSharedCallsTypeBean(
                        ReceiveSharedCallsType.TYPE_CALL_QUEUES,
                        summaryString
                    )
                }
            }
        }
        return null
    }

    /**
     * Build shared line appearances summary and initialize the items list.
     * Only executes if the shared line appearances feature is available.
     * Splits items into those that can be opted in/out and those that are always opted in.
     */
    private fun buildSharedLineAppearanceSummary(): ReceiveSharedCallsTypeBean? {
        // Requires both the feature and its setting to be available. Otherwise
        // sharedLineAppearanceItems and optInItems keep their previous lists.
        if (PhoneConfig.isSharedLineAppearanceAvailable() && PhoneConfig.isSharedLineAppearanceSettingAvailable()) {
            PhoneServerUtil.getSLAConfigs()?.apply {
                val slaItems = ArrayList<ReceiveSharedCallsDetailBean>()
                // This local shadows the optInItems field, so the emptiness check below tests the
                // freshly built list, which is never null.
                val optInItems = ArrayList<ReceiveSharedCallsDetailBean>()
                forEach {
                    val bean = ReceiveSharedCallsDetailBean(
                        ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES,
                        it.getIsOptIn(),
                        it
                    )
                    // Toggleable configs go to slaItems whatever their opt-in state; fixed configs
                    // are kept only when opted in.
                    if (it.getEnableOptInOut()) {
                        slaItems.add(bean)
                    } else if (it.getIsOptIn()) optInItems.add(bean)
                }
                updateSharedLineAppearanceItems(slaItems)
                updateOptInItems(optInItems)
                LogHelper.log(
                    TAG,
                    "loadSLA ${getVisibleSharedLineAppearanceCount() + activeOptInCount} active"
                )
                if (!sharedLineAppearanceItems.isNullOrEmpty() || !optInItems.isNullOrEmpty()) {
                    // Count is the visible toggleable selected count plus the fixed opted-in
                    // count. For example, 3 toggleable beans with 1 selected and 2 fixed give 3
                    // with receiving on and 2 with it off, because the fixed part is not gated.
                    val summaryString = getLocalizedString(
                        R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                        getVisibleSharedLineAppearanceCount() + activeOptInCount
                    )
                    return ReceiveSharedCallsTypeBean(
                        ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES,
                        summaryString
                    )
                }
            }
        }
        return null
    }

    /**
     * Build shared line groups summary and initialize the items list.
     * Only executes if the shared line groups feature is available.
     */
    private fun buildSharedLineGroupSummary(): ReceiveSharedCallsTypeBean? {
        // Only the setting availability is checked here. As with call queues, the item list is
        // replaced even when it ends up empty and the summary is null.
        if (PhoneConfig.isSharedLineGroupSettingAvailable()) {
            PhoneServerUtil.getSLGConfigs()?.apply {
                val list = this.map {
                    ReceiveSharedCallsDetailBean(
                        ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS, it.getIsOptIn(), it
                    )
                }
                updateSharedLineGroupItems(ArrayList<ReceiveSharedCallsDetailBean>().apply {
                    addAll(list)
                })
                LogHelper.log(TAG, "loadSLG ${getVisibleSharedLineGroupCount()} active")
                if (!sharedLineGroupItems.isNullOrEmpty()) {
                    val summaryString = getLocalizedString(
                        R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                        getVisibleSharedLineGroupCount()
                    )
                    return ReceiveSharedCallsTypeBean(
                        ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS,
                        summaryString
                    )
                }
            }
        }
        return null
    }

    /**
     * Build and update summary items for all three shared call categories.
     * This method:
     * 1. Calls build methods for each category (call queues, SLA, SLG)
     * 2. Filters out null results
     * 3. Updates the main summary list via [updateSummaryItems]
     * 4. Triggers LiveData notification
     */
    private fun buildSummaryItems() {
        // Summaries are ordered call queues, SLA, SLG, and absent categories are skipped, so
        // positions shift. Each build also republishes the visible items, so one rebuild posts to
        // itemsLiveData several times.
        val items = ArrayList<ReceiveSharedCallsTypeBean>().apply {
            buildCallQueueSummary()?.let { add(it) }
            buildSharedLineAppearanceSummary()?.let { add(it) }
            buildSharedLineGroupSummary()?.let { add(it) }
        }
        updateSummaryItems(items)
    }
    //endregion

    //region Action
    private fun submitCallQueueChanges() {
        // Builds fresh configs from the pending beans. The id comes from the map key, enable from
        // isSelected, and name and out-code are copied from the bean's original config. Beans with
        // other data are skipped, and if nothing is left the method returns before clearing the
        // map.
        val list = ArrayList<CmmPBXCallQueueConfig>().apply {
            LogHelper.log(TAG, "updateCQConfigItems size = ${pendingCallQueueChanges.size}")
            pendingCallQueueChanges.forEach { (id, bean) ->
                if (bean.data is CmmPBXCallQueueConfig) {
                    CmmPBXCallQueueConfig.newBuilder().setUserCallQueueId(StringUtils.safeString(id))
                        .setEnable(bean.isSelected).setCallQueueName(
                            StringUtils.safeString(
                                (bean.data as? CmmPBXCallQueueConfig)?.getCallQueueName()
                            )
                        )
                        .setOutCallQueueCode(
                            StringUtils.safeString(
                                (bean.data as? CmmPBXCallQueueConfig)?.getOutCallQueueCode()
                            )
                        )
                        .build()
                        .let {
                            add(
                                it
                            )
                        }
                }
            }
        }
        if (list.isEmpty()) return
        // The messenger's stream conflict is read after sending. A conflict or a false result
        // rebuilds the items from PhoneServerUtil's configs and posts an error. On success nothing
        // is rebuilt here, and the flipped beans keep showing the new state.
        val resultCode = PhoneServerUtil.setCallQueueOptStatus(list)
        val streamConflict =
            MessengerModule.getInstance().getZoomMessenger()?.isStreamConflict ?: false
        if (streamConflict or !resultCode) {
            buildSummaryItems()
            errorLiveData.value =
                LiveDataValue(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
        }
        // Cleared after failures too, so a failed batch is not resent by later toggles.
        pendingCallQueueChanges.clear()
    }

    /**
     * optOutItemsLiveData carries the fixed opted-in list only on the SLA tab; other tabs post
     * null, which clears any list shown earlier.
     */
    private fun updateVisibleItems() {
        val targetItems = when (currentType) {
            ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> sharedLineAppearanceItems
            ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS -> sharedLineGroupItems
            else -> callQueueItems
        }
        itemsLiveData.value = targetItems
        optOutItemsLiveData.value =
            if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES) optInItems else null
    }

    /**
     * Same flow as submitCallQueueChanges for SLG configs: ext id from the key, opt-in from
     * isSelected, name copied from the original config.
     */
    private fun submitSlgChanges() {
        val list = ArrayList<CmmPBXSLGConfig>().apply {
            LogHelper.log(TAG, "updateSLGConfigItems size = ${pendingSlgChanges.size}")
            pendingSlgChanges.forEach { (id, bean) ->
                if (bean.data is CmmPBXSLGConfig) {
                    CmmPBXSLGConfig.newBuilder().setSlgExtId(StringUtils.safeString(id))
                        .setIsOptIn(bean.isSelected).setSlgName(
                            StringUtils.safeString(
                                (bean.data as? CmmPBXSLGConfig)?.getSlgName()
                            )
                        ).build().let { add(it) }
                }
            }
        }
        if (list.isEmpty()) return
        val resultCode = PhoneServerUtil.updateSLGConfigs(list)
        val streamConflict =
            MessengerModule.getInstance().getZoomMessenger()?.isStreamConflict ?: false
        if (streamConflict or !resultCode) {
            buildSummaryItems()
            errorLiveData.value =
                LiveDataValue(ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS)
        }
        pendingSlgChanges.clear()
    }

    /**
     * Same flow for SLA configs. It also copies getEnableOptInOut from the original config, or
     * false when the bean holds no SLA config.
     */
    private fun submitSlaChanges() {
        val list = ArrayList<CmmPBXSLAConfig>().apply {
            LogHelper.log(TAG, "updateSLAConfigItems size = ${pendingSlaChanges.size}")
            pendingSlaChanges.forEach { (id, bean) ->
                if (bean.data is CmmPBXSLAConfig) {
                    CmmPBXSLAConfig.newBuilder().setSharedUserId(StringUtils.safeString(id))
                        .setIsOptIn(bean.isSelected).setSharedUserName(
                            StringUtils.safeString(
                                (bean.data as? CmmPBXSLAConfig)?.getSharedUserName()
                            )
                        )
                        .setEnableOptInOut(
                            (bean.data as? CmmPBXSLAConfig)?.getEnableOptInOut() ?: false
                        )
                        .build()
                        .let {
                            add(it)
                        }
                }
            }
        }
        if (list.isEmpty()) return
        val resultCode = PhoneServerUtil.updateSLAConfigs(list)
        val streamConflict =
            MessengerModule.getInstance().getZoomMessenger()?.isStreamConflict ?: false
        if (streamConflict or !resultCode) {
            buildSummaryItems()
            errorLiveData.value =
                LiveDataValue(ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES)
        }
        pendingSlaChanges.clear()
    }

    /**
     * Toggle the selection status of a shared call item.
     * The update is debounced and batched with other changes of the same type.
     * After 300ms delay, all pending changes are submitted to the backend.
     *
     * @param bean The [ReceiveSharedCallsDetailBean] to toggle
     */
    fun toggleItemSelection(bean: ReceiveSharedCallsDetailBean) {
        LogHelper.log(TAG, "changeItemStatus $bean")
        // Each of the three blocks requires the shown tab, the bean's type and its data class to
        // agree, and the current list to contain the bean; any other call is ignored. The bean is
        // flipped in place, and the active counts are not updated here, only on the next rebuild.
        if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES && bean.type == ReceiveSharedCallsType.TYPE_CALL_QUEUES && bean.data is CmmPBXCallQueueConfig) {
            if (callQueueItems?.contains(bean) == true) {
                bean.isSelected = !bean.isSelected
                itemChangedLiveData.value = LiveDataValue(bean)
                (bean.data as? CmmPBXCallQueueConfig)?.let {
                    // Repeated toggles of one queue overwrite its entry, so the batch sends only
                    // its final state.
                    pendingCallQueueChanges[it.getUserCallQueueId()] = bean
                }
                callQueueJob?.cancel()
                // viewModelScope is cancelled when the ViewModel is cleared, so changes still
                // inside their 300 ms window are not submitted after that.
                callQueueJob = viewModelScope.launch {
                    delay(300)
                    submitCallQueueChanges()
                }
            }
        }
        if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES && bean.type == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES && bean.data is CmmPBXSLAConfig) {
            if (sharedLineAppearanceItems?.contains(bean) == true) {
                bean.isSelected = !bean.isSelected
                itemChangedLiveData.value = LiveDataValue(bean)
                (bean.data as? CmmPBXSLAConfig)?.let {
                    pendingSlaChanges[it.getSharedUserId()] = bean
                }
                slaJob?.cancel()
                slaJob = viewModelScope.launch {
                    delay(300)
                    submitSlaChanges()
                }
            }
        }
        if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS && bean.type == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS && bean.data is CmmPBXSLGConfig) {
            if (sharedLineGroupItems?.contains(bean) == true) {
                bean.isSelected = !bean.isSelected
                itemChangedLiveData.value = LiveDataValue(bean)
                (bean.data as? CmmPBXSLGConfig)?.let {
                    pendingSlgChanges[it.getSlgExtId()] = bean
                }
                slgJob?.cancel()
                slgJob = viewModelScope.launch {
                    delay(300)
                    submitSlgChanges()
                }
            }
        }
    }

    /**
     * Toggle the receive setting of the current type.
     * Turning call queues off first queries the opt-out codes; every other change
     * is sent to the server directly.
     */
    fun toggleFeatureOption() {
        LogHelper.log(TAG, "changeFeatureOptionStatus")
        // With no value posted yet the switch counts as off, so the first toggle turns the
        // category on.
        val isEnabled =
            (featureOptionLiveData.value as? Triple<*, *, *>)?.second as? Boolean ?: false
        val enable = !isEnabled
        if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
            // Turning call queues off first queries the opt-out codes; the switch shows off, with
            // its first Triple value false, until OnQueryOptOutAllCodesResult answers.
            if (isEnabled) {
                featureOptionLiveData.value = Triple(false, false, null)
                PhoneServerUtil.queryOptOutAllCodes()
            } else {
                // Turning call queues on clears the reason first, so updateFeatureOption sends an
                // empty reason and the summary shows the count.
                applyOptOutReason("")
                featureOptionLiveData.value = Triple(false, true, "")
                updateFeatureOption(currentType, true)
            }
        } else {
            // SLA and SLG need no reason step, so the switch is disabled showing the new state and
            // the request is sent.
            featureOptionLiveData.value = Triple(false, enable, "")
            updateFeatureOption(currentType, enable)
        }
    }

    /**
     * Change the currently selected sharing type tab and refresh the display.
     * Updates feature option state and item list display.
     *
     * @param type The new [ReceiveSharedCallsType] to display
     */
    fun changeCurrentType(type: ReceiveSharedCallsType) {
        // The type is stored first because refreshFeatureOptionState and updateVisibleItems both
        // read currentType.
        currentType = type
        LogHelper.log(TAG, "change currentType = $type")
        refreshFeatureOptionState()
        updateVisibleItems()
    }

    /**
     * Apply the opt-out reason for call queues and update the call queue summary.
     * This reason is displayed when receiving call queue calls is disabled.
     *
     * @param reason The opt-out reason text
     */
    private fun applyOptOutReason(reason: String) {
        // Changes info on the existing call queue bean inside summaryItems instead of rebuilding,
        // then posts that bean. An empty reason shows the count, for example the count string for
        // 2. When no call queue entry exists, only the reason is stored.
        optOutAllReason = reason
        summaryItems?.firstOrNull { it.type == ReceiveSharedCallsType.TYPE_CALL_QUEUES }
            ?.let {
                val value = if (reason.isEmpty()) getLocalizedString(
                    R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                    getVisibleCallQueueCount()
                ) else reason
                it.info = value
                optOutReasonLiveData.value = LiveDataValue(it)
            }
        LogHelper.log(TAG, "set cqOptOutAllReason = $optOutAllReason")
    }

    private fun updateFeatureOption(
        changeType: ReceiveSharedCallsType,
        action: Boolean
    ) {
        val msg = "updateFeatureOption changeType = $changeType, action = $action"
        // A missing messenger counts as no stream conflict.
        val zoomMessenger: ZoomMessenger? = AppHelper.logAndGetZoomMessenger(TAG, msg, arrayOf())
        val isStreamConflict = zoomMessenger?.isStreamConflict ?: false
        when (changeType) {
            ReceiveSharedCallsType.TYPE_CALL_QUEUES -> {
                // Nothing is sent when PhoneConfig already matches the action. A non-zero return
                // counts as failure: an error is posted, and on the same tab the switch is
                // re-enabled showing the previous state, !action. The reason is included only when
                // that previous state was off. On success the switch keeps what the caller set
                // until refreshFeatureOptionState runs.
                if (PhoneConfig.isReceiveCallQueueCallsEnabled() != action) {
                    // The request is not sent while the stream is in conflict
                    if (isStreamConflict ||
                        PhoneServerUtil.updateReceiveCallQueueSetting(action, optOutAllReason) != 0
                    ) {
                        errorLiveData.value =
                            LiveDataValue(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
                        if (currentType == changeType) {
                            featureOptionLiveData.value =
                                Triple(
                                    true, !action, if (action) optOutAllReason else ""
                                )

                        }
                    }
                }
            }

            ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> {
                // Same check-then-send rule as call queues, without a reason; a failure re-enables
                // the switch showing the old state.
                if (PhoneConfig.isReceiveSharedLineAppearanceCallsEnabled() != action) {
                    if (isStreamConflict || PhoneServerUtil.updateReceiveSLASetting(action) != 0) {
                        errorLiveData.value =
                            LiveDataValue(ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES)
                        if (currentType == changeType) {
                            featureOptionLiveData.value = Triple(true, !action, "")
                        }
                    }
                }
            }

            ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS -> {
                if (PhoneConfig.isReceiveSharedLineGroupCallsEnabled() != action) {
                    if (isStreamConflict || PhoneServerUtil.updateReceiveSLGSetting(action) != 0) {
                        errorLiveData.value =
                            LiveDataValue(ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS)
                        if (currentType == changeType) {
                            featureOptionLiveData.value = Triple(true, !action, "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the reason in both cases and updates the summary. When keep is false, call queues are
     * turned off with that reason, and the call queue tab shows the switch disabled and off with
     * the reason. When keep is true nothing is sent, and the call queue tab gets the switch back
     * enabled and on.
     */
    fun updateOptOutAllReason(reason: String, keep: Boolean) {
        applyOptOutReason(reason)
        if (!keep) {
            if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
                featureOptionLiveData.value =
                    Triple(
                        false, false, optOutAllReason
                    )
            }
            updateFeatureOption(
                ReceiveSharedCallsType.TYPE_CALL_QUEUES, false
            )
        } else if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
            featureOptionLiveData.value = Triple(true, true, "")
        }
    }
    //endregion

    //region Lifecycle
    /**
     * Handle the owner's creation lifecycle event.
     * Registers appropriate listeners based on the owner fragment:
     * - IntergreatedPhoneFragment: Registers data service listener for UI updates
     * - PhoneSettingReceiveSharedCallsDetailFragment: Registers network status listener
     */
    override fun onCreate(owner: LifecycleOwner) {
        // The owner's type decides which listener is attached, so any other owner attaches
        // nothing; onDestroy removes the same listener for the same owner type.
        if (owner is IntergreatedPhoneFragment) {
            val instance = IDataServiceListenerUI.getInstance()
            instance.addListener(dataServiceListener)
        }

        if (owner is PhoneSettingReceiveSharedCallsDetailFragment) {
            CmmSIPCallManager.getInstance().addStateListener(networkStatusListener)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Rebuilds on every resume of the main fragment, not only the first, so the summaries are
     * re-read each time it returns to the foreground.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (owner is IntergreatedPhoneFragment) {
            LogHelper.log(TAG, "initData from $owner")
            buildSummaryItems()
        }
    }

    /**
     * Handle the owner's destruction lifecycle event.
     * Unregisters listeners that were registered in [onCreate].
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (owner is IntergreatedPhoneFragment) {
            val instance = IDataServiceListenerUI.getInstance()
            instance.removeListener(dataServiceListener)
        }

        if (owner is PhoneSettingReceiveSharedCallsDetailFragment) {
            CmmSIPCallManager.getInstance().removeStateListener(networkStatusListener)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }
    //endregion Lifecycle

    // region Helpers
    private fun getLocalizedString(id: Int, vararg args: Any?): String {
        // Returns an empty string when there is no app context, so a summary can then carry empty
        // text. The args are spread into the format, for example the active count.
        val appContext = ZmBaseApplication.getAppContext() ?: return ""
        return appContext.getString(id, *args) ?: ""
    }
    // endregion
}
