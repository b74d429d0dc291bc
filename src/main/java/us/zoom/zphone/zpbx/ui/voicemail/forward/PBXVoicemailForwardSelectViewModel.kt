/*
 * Backs a contact picker that lists the people a voicemail, call or summary can be shared with,
 * using rules chosen by shareType. setSearchKey first tries an asynchronous local contact search.
 * When that cannot start, refreshSearch runs at once: it merges local matches with any server
 * search data, builds filtered and sorted items, and asks the server to search when nothing
 * matched. Callbacks from the messenger, buddy sync, PBX data service and IM callback hubs re-run
 * refreshSearch after short coroutine delays, and each run is dropped unless its key still equals
 * searchKey. Results reach the UI through three LiveData fields, and the listeners added in init
 * are removed again in onCleared.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.repository.other.LiveDataValue
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import java.text.Collator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.RegionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.model.WebSearchResult
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.single.IMCallbackUISingleton
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.SearchResultHolder
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

/**
 * shareType picks the filtering rules: "arg_share_voicemail", "arg_share_summary" and
 * "arg_share_call" each have their own branches, and any other value takes the supported-types
 * path.
 */
class PBXVoicemailForwardSelectViewModel(private val shareType: String) : ViewModel() {
    companion object {
        private const val TAG = "PBXVoicemailForwardSelectViewModel"

        /**
         * Lets ViewModelProvider pass shareType into the constructor; asking it for any other
         * class throws IllegalArgumentException.
         */
        class Factory(private val shareType: String) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(PBXVoicemailForwardSelectViewModel::class.java)) {
                    return PBXVoicemailForwardSelectViewModel(shareType) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Cache of the server search for a single key. collectFromSearchData reuses it while its key
     * matches, and buildBuddyList checks it for meta info before falling back to AppHelper.
     */
    private var searchResult: WebSearchResult? = null
    /**
     * cancelJobs cancels searchJob, localSearchJob and refreshJob together; contactSearchJob is
     * cancelled only when it is replaced or in onCleared.
     */
    private var searchJob: Job? = null
    private var localSearchJob: Job? = null
    private var contactSearchJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Id returned by searchBuddyByKeyV2; onSearchBuddyByKeyV2 ignores callbacks whose ext differs
     * from it.
     */
    private var searchRequestId: String? = null
    /**
     * Handle of the outstanding local contact search; it is cleared when its response arrives, so
     * a repeated response with the same key is ignored.
     */
    private var localSearchKey: String? = null
    private val buddyListLiveData = MutableLiveData<List<PBXVoicemailForwardItem>>()
    private val resultLiveData = MutableLiveData<LiveDataValue<Boolean>>()
    private val searchDoneLiveData = MutableLiveData<LiveDataValue<Boolean>>()
    /**
     * The current query, with null stored as the empty string; refreshSearch returns early for any
     * other key, which discards stale delayed refreshes.
     */
    private var searchKey: String = ""
    /**
     * Holds the query and jids of the last local contact search; collectMatches uses these results
     * only while its query equals the key being refreshed.
     */
    private val contactSearcher = SearchResultHolder()
    /**
     * buildBuddyList puts unconfirmed contacts in pendingJids for a vCard refresh; once the
     * messenger reports one updated, it moves to selectedJids and is not queued again.
     */
    private val pendingJids = HashSet<String>()
    private val selectedJids = HashSet<String>()

    private val zoomMessengerListener = object : SimpleZoomMessengerUIListener() {
        // A single updated jid triggers a 500 ms debounced refresh. searchKey is read when the
        // delay ends, so the refresh uses whatever query is current then.
        override fun onIndicateInfoUpdatedWithJID(buddyJid: String?) {
            buddyJid?.let {
                if (pendingJids.contains(buddyJid)) {
                    pendingJids.remove(buddyJid)
                    selectedJids.add(buddyJid)
                    contactSearchJob?.cancel()
                    contactSearchJob = viewModelScope.launch {
                        delay(500)
                        refreshSearch(searchKey)
                    }
                }
            }
        }

        // The batch form refreshes through refreshDelayed only if at least one listed jid was
        // pending.
        override fun onIndicateInfoUpdatedWithJIDs(list: MutableList<String>?) {
            list?.takeIf { it.isNotEmpty() }?.let {
                var hasUpdate = false
                for (jid in list) {
                    if (pendingJids.contains(jid)) {
                        pendingJids.remove(jid)
                        selectedJids.add(jid)
                        hasUpdate = true
                    }
                }
                if (hasUpdate) {
                    refreshDelayed()
                }
            }
        }

        // Handles the server search response. reqId is passed to refreshSearch, which continues
        // only when it equals the current searchKey.
        override fun onSearchBuddyByKeyV2(
            reqId: String?,
            keyWord: String?,
            ext: String?,
            count: Int,
            returnEmail: MessengerInstance
        ) {
            if (!StringUtils.isSameString(ext, searchRequestId)) {
                return
            }
            cancelJobs()
            searchJob = viewModelScope.launch {
                delay(300)
                refreshSearch(reqId)
            }
        }
    }

    private val buddyListListener = object : ZMBuddySyncInstance.ZMBuddyListListener {

        // Re-posts the same list so observers rebind when any shown item's jid is in groupId or,
        // failing that, in accountEmails. For example, with a shown jid "a" and groupId ["a"],
        // hasGroupIdChanges is true and that value carries into hasAccountEmailChanges.
        override fun onBuddyInfoUpdate(groupId: MutableList<String>?, accountEmails: MutableList<String>?) {
            val currentList = buddyListLiveData.value ?: return
            val hasGroupIdChanges = groupId?.takeIf { it.isNotEmpty() }?.let { groupIds ->
                currentList.any { item ->
                    !item.getAddrBookItem().jid.isNullOrEmpty() && groupIds.contains(item.getAddrBookItem().jid)
                }
            } ?: false

            val hasAccountEmailChanges = if (!hasGroupIdChanges && accountEmails?.isNotEmpty() == true) {
                currentList.any { item ->
                    !item.getAddrBookItem().jid.isNullOrEmpty() && accountEmails.contains(item.getAddrBookItem().jid)
                }
            } else {
                hasGroupIdChanges
            }

            if (hasAccountEmailChanges) {
                buddyListLiveData.value = currentList
            }
        }

        // Re-posts a non-empty list without rebuilding it; an empty or unset list is left alone.
        override fun onBuddyListUpdate() {
            val currentList = buddyListLiveData.value ?: return
            if (currentList.isNotEmpty()) {
                buddyListLiveData.value = currentList
            }
        }
    }

    private val pbxListener = object : IDataServiceListenerUI.DataServiceListenerAdapter() {

        // For a non-empty list, any of the three conditions raises the search-done flag; the when
        // stops at the first true branch, so the flag is set at most once per call.
        override fun OnPBXFeatureOptionsChanged(list: MutableList<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            list?.takeIf { it.isNotEmpty() }?.let {
                when {
                    PhoneConfig.isFeatureOptionChanged(list, 45) && CmmSIPCallManager.getInstance().isSipReady -> setSearchDoneFlag()
                    AsrEngineNames.isPbxFeatureEnabled() -> setSearchDoneFlag()
                    PhoneConfig.isCloudPbxEnabled() -> setSearchDoneFlag()
                }
            }
        }

        // Only a successful request (z true) is considered; the cloud PBX check used above is not
        // part of this path.
        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            z: Boolean,
            list: MutableList<PhoneProtos.CmmPBXFeatureOptionBit>?
        ) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(z, list)
            if (z) {
                if (PhoneConfig.isFeatureOptionChanged(list, 45) && CmmSIPCallManager.getInstance().isSipReady) {
                    setSearchDoneFlag()
                } else if (AsrEngineNames.isPbxFeatureEnabled()) {
                    setSearchDoneFlag()
                }
            }
        }

        // With SIP ready this only raises the flag; otherwise it schedules a rebuild of the list.
        override fun onWebResponse(vmReadStatus: Boolean, webResp: PhoneProtos.CmmPBXWebResponseProto?) {
            if (CmmSIPCallManager.getInstance().isSipReady) {
                setSearchDoneFlag()
            } else {
                refreshDelayed()
            }
        }

    }

    private val imCallback = object : IMCallbackUI.SimpleIMCallbackUIListener() {
        // Accepts only the response for the outstanding localSearchKey. After a 300 ms wait it
        // checks again that contactSearcher.query is still current, because setSearchKey may
        // change searchKey during the delay.
        override fun Indicate_LocalSearchContactResponse(
            key: String?,
            contacts: MutableList<String>
        ) {
            if (StringUtils.isSameString(key, localSearchKey)) {
                localSearchKey = null
                if (contactSearcher.query == searchKey) {
                    localSearchJob = viewModelScope.launch {
                        delay(300)
                        if (contactSearcher.query == searchKey) {
                            // Results are stored only when there are contacts and a messenger.
                            // refreshSearch still runs with an empty response, so the list falls
                            // back to strict search and server data.
                            if (contacts.isNotEmpty()) {
                                val zoomMessenger =
                                    MessengerModule.getInstance().zoomMessenger
                                zoomMessenger?.let {
                                    if (it.isAnyBuddyGroupLarge) {
                                        it.subBuddyTempPresence(contacts)
                                    }
                                    val results = ArrayList(contacts)
                                    if (results.size > 0) {
                                        contactSearcher.setResults(results)
                                    }
                                }
                            }
                            refreshSearch(contactSearcher.query)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers on all four hubs, then refreshSearch(null) maps to "", which equals the initial
     * searchKey, so the list for an empty query is built at once.
     */
    init {
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(zoomMessengerListener)
        IDataServiceListenerUI.getInstance().addListener(pbxListener)
        IMCallbackUISingleton.getInstance().addListener(imCallback)
        MessengerModule.getInstance().buddySyncInstance.addListener(buddyListListener)

        refreshSearch(null)
    }

    /**
     * Resolves each jid to meta info, drops those that fail the shareType rules, labels the rest
     * through getTypeLabelMap and sorts them with the collator.
     */
    private fun buildBuddyList(
        zoomMessenger: ZoomMessenger,
        jids: List<String>
    ): ArrayList<PBXVoicemailForwardItem> {
        val arrayList = ArrayList<PBXVoicemailForwardItem>()
        if (jids.isEmpty()) {
            return arrayList
        }
        // Without the messenger's own buddy the result is empty, since the voicemail rules compare
        // against its jid.
        val myself = zoomMessenger.myself ?: return arrayList

        for (jid in jids) {
            var metaInfo = searchResult?.findByJid(jid)
            // Jids with no meta info from either the cached search or AppHelper are skipped
            // silently.
            if (metaInfo == null) {
                metaInfo = AppHelper.getBuddyMetaInfo(jid)
            }
            if (metaInfo != null) {
                if (StringUtils.isSameString(shareType, "arg_share_voicemail")) {
                    // Voicemail: skips accounts whose accountStatus is 1 or 2, and the user's own
                    // jid.
                    if (metaInfo.accountStatus == 1 ||
                        metaInfo.accountStatus == 2 ||
                        jid == myself.jid
                    ) {
                        continue
                    }
                    val buddyExtendInfo = metaInfo.buddyExtendInfo
                    // A contact without buddyExtendInfo passes all the voicemail checks below.
                    if (buddyExtendInfo != null) {
                        // A contact that is not really the same account is always skipped for now;
                        // it is queued for a vCard refresh unless already confirmed in
                        // selectedJids.
                        if (!buddyExtendInfo.isReallySameAccountContact) {
                            if (!selectedJids.contains(jid)) {
                                pendingJids.add(jid)
                            }
                            continue
                        }
                        if (buddyExtendInfo.isPhoneCallBlockedByIB) {
                            continue
                        }
                        // With no extension number, the contact needs a non-empty list in
                        // profileAdditionalNumbersObj; any value that is not a List counts as
                        // none.
                        if (buddyExtendInfo.extensionNumber.isNullOrEmpty()) {
                            val profileAdditionalNumbersObj =
                                buddyExtendInfo.profileAdditionalNumbersObj
                            if (profileAdditionalNumbersObj !is List<*> || profileAdditionalNumbersObj.isEmpty()) {
                                continue
                            }
                        }
                    }
                } else {
                    // Other modes skip blocked buddies and those IM-blocked by IB.
                    if (metaInfo.isBlocked) {
                        continue
                    }
                    val buddyExtendInfo = metaInfo.buddyExtendInfo
                    if (buddyExtendInfo != null && buddyExtendInfo.isIMBlockedByIB) {
                        continue
                    }
                    // Summary mode also skips contacts with no account email, queueing the
                    // unconfirmed ones for a vCard refresh as the voicemail branch does.
                    if (StringUtils.isSameString(
                            shareType,
                            "arg_share_summary"
                        ) && StringUtils.isEmptyOrNull(metaInfo.accountEmail)
                    ) {
                        if (buddyExtendInfo != null && !buddyExtendInfo.isReallySameAccountContact && !selectedJids.contains(jid)) {
                            pendingJids.add(jid)
                        }
                        continue
                    }
                }

                // Contact types with no entry in the label map are dropped; summary mode replaces
                // the found label with 4.
                ShareCallUtils.getTypeLabelMap()[metaInfo.contactType]?.let {
                    arrayList.add(
                        PBXVoicemailForwardItem(
                            metaInfo,
                            if (StringUtils.isSameString(shareType, "arg_share_summary")) 4 else it
                        )
                    )
                }
            }
        }

        // Sends the whole pendingJids set, including jids queued by earlier calls that have not
        // been confirmed yet.
        if (pendingJids.size > 0) {
            LogHelper.e(
                TAG,
                "[getSortedResult] refresh notSameAccountContacts VCards, size: " + pendingJids.size
            )
            zoomMessenger.refreshBuddyVCards(
                ArrayList(pendingJids)
            )
        }
        arrayList.sortWith(SortKeyComparator())
        return arrayList
    }

    /**
     * Returns true when search data for this key was used. A cached searchResult with the same key
     * wins at once; otherwise matching messenger search data rebuilds the cache. When neither
     * matches, it returns false and the cache is left unchanged.
     */
    private fun collectFromSearchData(
        searchKey: String,
        zoomMessenger: ZoomMessenger,
        jids: MutableSet<String>
    ): Boolean {
        var dataUpdated = false
        searchResult?.let {
            if (searchKey == it.key) {
                jids.addAll(it.jids)
                return true
            }
        }
        zoomMessenger.buddySearchData?.let {
            if (searchKey == it.searchKey?.key) {
                // The cache is replaced before the loop, so a later lookup by key sees only the
                // buddies that pass the type filter below.
                val searchResult = WebSearchResult()
                this.searchResult = searchResult
                val jidList = ArrayList<String>()
                searchResult.key = searchKey
                val buddyCount = it.buddyCount
                for (index in 0 until buddyCount) {
                    it.getBuddyAt(index)?.let { zoomBuddy ->
                        val jid = zoomBuddy.jid
                        if (jid != null) {
                            val zoomBuddyType = zoomBuddy.buddyType
                            if (isContactTypeAllowed(zoomBuddyType)) {
                                // Buddy types 4, 5, 6, 7, 8 and 11 build meta info straight from
                                // the search buddy; any other type is looked up through AppHelper,
                                // and a null result leaves the jid out.
                                val metaInfo = when (zoomBuddyType) {
                                    4, 5, 6, 7, 8, 11 -> {
                                        ZmBuddyMetaInfo.fromZoomBuddy(
                                            zoomBuddy,
                                            MessengerModule.getInstance()
                                        )
                                    }
                                    else -> {
                                        AppHelper.getBuddyMetaInfo(jid)
                                    }
                                }
                                metaInfo?.let { item ->
                                    jidList.add(jid)
                                    searchResult.putItem(jid, item)
                                }
                            }
                        }
                    }
                }
                jids.addAll(jidList)
                zoomMessenger.subBuddyTempPresence(jidList)
                dataUpdated = true
            }
        }
        return dataUpdated
    }

    /**
     * Merges local matches and server data into one set, so jids found by both appear once, then
     * builds items and posts both LiveData values.
     */
    private fun refreshSearch(key: String?) {
        val searchKey = key ?: ""
        if (searchKey != this.searchKey) {
            return
        }
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger == null) {
            return
        }

        val jids = HashSet<String>()
        collectMatches(searchKey, zoomMessenger, jids)
        val updated = collectFromSearchData(searchKey, zoomMessenger, jids)

        val items = buildBuddyList(zoomMessenger, ArrayList(jids))
        // Without server data, a non-empty list gives true only for keys of three or more
        // characters; an empty list starts a remote search and gives false. For example, "ab" with
        // hits gives false, and "abc" with no hits sends a request whose response later refreshes
        // through collectFromSearchData.
        val result = if (!updated){
            if (items.isNotEmpty()) {
                isKeyLongEnough(searchKey)
            }else{
                searchRemote(key)
                false
            }
        } else {
            false
        }
        // In summary mode, an empty list for a valid email key gets one placeholder entry whose
        // screen name and email are the key.
        if (shareType == "arg_share_summary" && items.isEmpty() && StringUtils.isValidEmail(key)) {
            val zmBuddyMetaInfo = ZmBuddyMetaInfo(MessengerModule.getInstance())
            zmBuddyMetaInfo.screenName = key
            zmBuddyMetaInfo.setAccoutEmail(key)
            items.add(
                PBXVoicemailForwardItem(zmBuddyMetaInfo, 4, false)
            )
        }
        // The result flag is posted before the list.
        resultLiveData.value = LiveDataValue(result)

        buddyListLiveData.value = items
    }

    /**
     * Joins the type list for shareType as comma-separated integers: for example, [1, 2, 3]
     * becomes "1,2,3", and an empty list gives "".
     */
    private fun getContactTypesParam(): String {
        val types: List<Number> = when {
            StringUtils.isSameString(shareType, "arg_share_call") -> ShareCallUtils.getDefaultTypes()
            StringUtils.isSameString(
                shareType,
                "arg_share_summary"
            ) -> ShareCallUtils.getDefaultFilterTypes()

            else -> ShareCallUtils.getSupportedTypes()
        }
        if (types.isEmpty()) {
            return ""
        }
        val builder = StringBuilder()
        for (type in types) {
            builder.append(type.toInt())
            builder.append(",")
        }
        // The empty check above guarantees at least one trailing comma to drop.
        builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    /**
     * Cancelling first means only the latest delayed refresh runs; searchKey is read when the 300
     * ms delay ends.
     */
    private fun refreshDelayed() {
        cancelJobs()
        refreshJob = viewModelScope.launch { 
            delay(300)
            refreshSearch(searchKey)
        }
    }

    private fun setSearchDoneFlag() {
        searchDoneLiveData.value = LiveDataValue(true)
    }

    /**
     * Does nothing for an unchanged key. Otherwise it cancels pending jobs so older refreshes
     * cannot overwrite the new query, and refreshes at once when no asynchronous local search was
     * started.
     */
    fun setSearchKey(newKey: String?) {
        val key = newKey ?: ""
        if (searchKey == key) {
            return
        }
        searchKey = key
        cancelJobs()
        if (!localSearchContacts(newKey)) {
            refreshSearch(key)
        }
    }

    /**
     * Runs only for a current key of at least three characters. If the messenger already holds
     * search data for this key it refreshes from that; otherwise it sends a new request and keeps
     * its id.
     */
    fun searchRemote(key: String?) {
        val searchKey = key ?: ""
        if (!isKeyLongEnough(searchKey) || this.searchKey != searchKey) {
            return
        }
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger == null) {
            return
        }
        val newKey = zoomMessenger.buddySearchData?.searchKey?.key
        if (StringUtils.isSameString(newKey, searchKey)) {
            refreshSearch(searchKey)
            return
        }
        // The contact types param limits the server results with the same shareType rules that
        // isContactTypeAllowed applies locally.
        searchRequestId = zoomMessenger.searchBuddyByKeyV2(
            searchKey,
            getContactTypesParam(),
            "PBXClient_PBXVoicemailForwardSelectViewModel", true
        )
    }

    /**
     * Cancels every job, contactSearchJob included, and removes the four listeners added in init.
     */
    override fun onCleared() {
        super.onCleared()
        cancelJobs()
        contactSearchJob?.cancel()
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(zoomMessengerListener)
        IDataServiceListenerUI.getInstance().removeListener(pbxListener)
        IMCallbackUISingleton.getInstance().removeListener(imCallback)
        MessengerModule.getInstance().buddySyncInstance.removeListener(buddyListListener)
    }

    fun getResultLiveData(): LiveData<LiveDataValue<Boolean>> {
        return resultLiveData
    }

    fun getBuddyListLiveData(): LiveData<List<PBXVoicemailForwardItem>> {
        return buddyListLiveData
    }

    fun getSearchDoneLiveData(): LiveData<LiveDataValue<Boolean>> {
        return searchDoneLiveData
    }

    fun getShareType(): String {
        return shareType
    }

    // Returns true when an asynchronous local contact search was started.
    private fun localSearchContacts(key: String?): Boolean {
        LogHelper.e(TAG, "localSearchContactsAsync")
        // Returns false for a null or empty key, and when there is no messenger or search manager,
        // so setSearchKey falls back to a synchronous refresh.
        if (key == null || key.isEmpty()) {
            return false
        }
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger == null) {
            return false
        }
        val searchMgr = MessengerModule.getInstance().searchMgr
        if (searchMgr == null) {
            return false
        }
        val myself = zoomMessenger.myself
        // A localized "my notes" label holding the user's screen name; it is "" when the user, the
        // meta info or the app context is missing.
        val myNote = myself?.let {
            val context = ZmBaseApplication.getAppContext()
            val metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(it, MessengerModule.getInstance())
            if (metaInfo != null && context != null) {
                context.getString(
                    R.string.zm_mm_msg_my_notes_65147,
                    metaInfo.screenName
                )
            } else ""
        } ?: ""
        // Asks for up to 200 buddy and personal contact matches, without channels or channel
        // members.
        val filter = IMProtos.LocalSearchContactFilter.newBuilder().apply {
            keyWord = key
            maxCount = 200
            needSearchBuddy = true
            needSearchChannel = false
            setMyNoteL10N(myNote)
            needSearchPersonal = true
            needMatchChannelMember = false
        }.build()
        // An empty or null handle means no asynchronous search is running. Otherwise
        // contactSearcher.query is set so the response and collectMatches recognise this key.
        localSearchKey = searchMgr.localSearchContact(filter)
        val localSearchFinished = StringUtils.isEmptyOrNull(localSearchKey)
        if (!localSearchFinished) {
            contactSearcher.query = key
        }
        return !localSearchFinished
    }

    /**
     * Reads the searchKey field rather than a parameter; true only for three or more characters
     * that are all digits, so "555" gives true while "55" and "55a" give false.
     */
    private fun hasDigitsOnly(): Boolean {
        if (searchKey.length < 3) {
            return false
        }
        return searchKey.all { it.isDigit() }
    }

    /**
     * Adds matches from one of three sources to resultJids, filtered by contact type.
     */
    private fun collectMatches(
        key: String,
        zoomMessenger: ZoomMessenger,
        resultJids: MutableSet<String>
    ) {
        val isDigitsOnly = hasDigitsOnly()
        var matchedJids: List<String> = emptyList()
        // For digit keys, buddies fuzzily matched by number go straight into resultJids; if the
        // lookup returns null, nothing is added.
        if (isDigitsOnly) {
            val matchedBuddies = zoomMessenger.fuzzyGetBuddyWithNumber(key, true) ?: return
            val itemCount = matchedBuddies.itemListCount
            for (index in 0 until itemCount) {
                val matchItem = matchedBuddies.getItemList(index) ?: continue
                val matchItemJid = matchItem.jid ?: continue
                val zoomBuddy = zoomMessenger.getBuddyWithJID(matchItemJid) ?: continue
                if (isContactTypeAllowed(zoomBuddy.buddyType)) {
                    resultJids.add(matchItemJid)
                }
            }
        } else if (contactSearcher.query == key) {
            matchedJids = contactSearcher.results
        } else {
            zoomMessenger.localStrictSearchBuddiesAdvance(key, null, 200)?.let {
                matchedJids = it
            }
        }

        // Temporary presence is subscribed only when a large buddy group exists, and before the
        // type filter, so it covers all matched jids.
        if (matchedJids.isNotEmpty() && zoomMessenger.isAnyBuddyGroupLarge) {
            zoomMessenger.subBuddyTempPresence(matchedJids)
        }
        if (matchedJids.isNotEmpty()) {
            val filteredJids = ArrayList<String>()
            for (jid in matchedJids) {
                // Jids with no buddy object are dropped along with those of a disallowed type.
                val zoomBuddy = zoomMessenger.getBuddyWithJID(jid) ?: continue
                if (isContactTypeAllowed(zoomBuddy.buddyType)) {
                    filteredJids.add(jid)
                }
            }
            matchedJids = filteredJids
        }
        resultJids.addAll(matchedJids)
    }

    /**
     * Uses the same shareType-to-types mapping as getContactTypesParam, so local and server
     * results follow the same rules.
     */
    private fun isContactTypeAllowed(zoomBuddyType: Int): Boolean {
        return when {
            StringUtils.isSameString(shareType, "arg_share_call") -> ShareCallUtils.getDefaultTypes()
                .contains(zoomBuddyType)

            StringUtils.isSameString(shareType, "arg_share_summary") -> ShareCallUtils.getDefaultFilterTypes()
                .contains(zoomBuddyType)

            else -> ShareCallUtils.getSupportedTypes().contains(zoomBuddyType)
        }
    }

    /**
     * Three characters is the minimum for a remote search and for a true result flag.
     */
    private fun isKeyLongEnough(key: String): Boolean {
        return key.length >= 3
    }

    /**
     * contactSearchJob is left out, so a vCard-triggered refresh survives a change of query.
     */
    private fun cancelJobs() {
        localSearchJob?.cancel()
        searchJob?.cancel()
        refreshJob?.cancel()
    }

    /**
     * PRIMARY strength compares base letters only, so "Émile" and "emile" sort as equal under the
     * current locale.
     */
    private class SortKeyComparator : Comparator<PBXVoicemailForwardItem> {
        private val collator: Collator =
            Collator.getInstance(RegionUtils.getCurrentLocale()).apply {
                strength = Collator.PRIMARY
            }

        override fun compare(forwardItem1: PBXVoicemailForwardItem, forwardItem2: PBXVoicemailForwardItem): Int {
            if (forwardItem1 === forwardItem2) {
                return 0
            }
            val str1 = sortKeyOf(forwardItem1.getAddrBookItem())
            val str2 = sortKeyOf(forwardItem2.getAddrBookItem())
            return collator.compare(str1, str2)
        }

        /**
         * Falls back from sortKey to accountEmail, then to "", so an item with neither sorts with
         * the empty string.
         */
        private fun sortKeyOf(item: ZmBuddyMetaInfo?): String {
            var str = item?.sortKey
            if (str.isNullOrEmpty()) {
                str = item?.accountEmail
            }
            return str ?: ""
        }
    }
}
