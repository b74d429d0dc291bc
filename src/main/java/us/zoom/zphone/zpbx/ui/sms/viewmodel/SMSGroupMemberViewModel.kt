/*
 * Loads the members of one SMS group session and publishes them to membersLiveData, filtered by a
 * search keyword. Keywords passed to fetchMembers go through a shared flow that is collected in
 * viewModelScope. A non-empty keyword waits 300 ms first, and collectLatest drops that wait if a
 * newer keyword arrives. loadMembers filters the in-memory list once it is filled; otherwise it
 * seeds the list from the manager's cache and asks the server for members. The server's answer
 * arrives through eventSink, which is registered only between onCreate and onDestroy of the
 * observed owner. sessionId must be set before the first keyword arrives, or nothing is loaded.
 */
package us.zoom.zphone.zpbx.ui.sms.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belrozo.videobox.ptapp.PhoneProtos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

class SMSGroupMemberViewModel : ViewModel(), DefaultLifecycleObserver {

    var sessionId: String? = null
    /**
     * Stays filled after the first load, so later keywords only re-filter it. Each matching server
     * result clears and rebuilds it.
     */
    private val members: ArrayList<PBXMessageContact> = ArrayList()
    val membersLiveData: MutableLiveData<List<PBXMessageContact>> by lazy { MutableLiveData() }
    var keyword: String? = null
    /**
     * Has no replay, so a keyword emitted while nothing is collecting is lost.
     */
    private val keywordFlow = MutableSharedFlow<String>()

    init {
        viewModelScope.launch {
            // For example, "a" followed by "ab" within 300 ms cancels the first pass, so only "ab"
            // is filtered. An empty keyword is applied at once, which restores the full list.
            keywordFlow.collectLatest {
                // Debounce non-empty keywords before filtering
                if (it.isNotEmpty()){
                    delay(300)
                }
                keyword = it
                loadMembers()
            }
        }
    }

    private fun applyKeywordFilter() {
        // postValue lets this run off the main thread. A null or empty keyword lets every member
        // through.
        membersLiveData.postValue(members.filter {
            var keywordEmpty = keyword ?: ""
            if (keywordEmpty.isEmpty()) {
                true
            } else {
                matchesKeyword(it, keywordEmpty)
            }
        })
    }

    private fun matchesKeyword(contact: PBXMessageContact, pattern : String): Boolean {
        // The screen name matches without regard to case. The email, the extension number and the
        // formatted external cloud numbers need a case-sensitive substring match. A missing field,
        // or a number the formatter returns null for, counts as no match.
        return (contact.getScreenName().contains(pattern, true) ||
                contact.item?.accountEmail?.let { it.contains(pattern, false) } ?: false ||
                contact.item?.buddyExtendInfo?.extensionNumber?.let {
                    it.contains(
                        pattern,
                        false
                    )
                } ?: false ||
                (contact.item?.buddyExtendInfo?.externalCloudNumbers?.any {
                    AsrEngineNames.formatPhoneNumber(it)?.let { maxCallingNumber ->
                        maxCallingNumber.contains(
                            pattern,
                            false
                        )
                    }?:false
                } ?: false))
    }

    private val eventSink = object : IPBXMessageEventSinkUI.SimpleListener() {
        override fun onRequestSessionMembersResult(reqId: Int, sessionId: String?, data: PhoneProtos.PBXMessageContactList?) {
            // Results for any other session are ignored.
            if (StringUtils.isSameString(sessionId, this@SMSGroupMemberViewModel.sessionId)) {
                handleContactList(data)
            }
        }

        override fun onSessionTransferChanged(
            sessionId: String?,
            type: Int,
            oldTransfer: PhoneProtos.SessionTransfer?,
            newTransfer: PhoneProtos.SessionTransfer?,
            isActive: Boolean
        ) {
            // These overrides only delegate to the base listener.
            super.onSessionTransferChanged(sessionId, type, oldTransfer, newTransfer, isActive)
        }

        override fun onSessionEvent(code: Int, sessionId: String?) {
            super.onSessionEvent(code, sessionId)
        }

        override fun onSessionEventWithExtra(code: Int, sessionId: String?, extra: String?) {
            super.onSessionEventWithExtra(code, sessionId, extra)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        IPBXMessageEventSinkUI.getInstance().addListener(eventSink)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        IPBXMessageEventSinkUI.getInstance().removeListener(eventSink)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    private fun loadMembers() {
        // An empty list, even after a fetch that returned no members, leads to another cache
        // lookup and server request.
        val memberCached = members.isNotEmpty()
        if (memberCached) {
            applyKeywordFilter()
        } else {
            val sessionId = this.sessionId
            if (sessionId != null) {
                // Cached members are shown at once. The server request below still goes out, and
                // its result replaces them through handleContactList.
                CmmSIPMessageManager.getInstance().getCachedMembers(sessionId)?.let { cached ->
                    members.addAll(cached)
                    applyKeywordFilter()
                }
                CmmSIPMessageManager.getInstance().getMessageAPI()?.requestSessionMembers(sessionId)
            }
        }
    }

    private fun handleContactList(data: PhoneProtos.PBXMessageContactList?) {
        data?.let { contactList ->
            val tmpList = contactList.contactsList
            // Contacts without a jid, and the current user, are skipped. For example, five
            // contacts that include yourself and one contact with no jid leave three members.
            members.clear()
            val me =
                MessengerModule.getInstance().zoomMessenger?.myself?.jid
            tmpList.forEach wip@{ contact ->
                val targetJid = contact.jid
                if (StringUtils.isEmptyOrNull(targetJid)) return@wip
                if (StringUtils.isSameString(me, targetJid)) return@wip
                val item = PBXMessageContact.fromProto(contact)
                members.add(item)
            }
            // Stores the rebuilt list so that a later load with an empty list can show it before
            // the server answers.
            CmmSIPMessageManager.getInstance().cacheMembers(sessionId, members)
        }
        // Runs even when data is null, which republishes the current list.
        applyKeywordFilter()
    }

    /**
     * Returns null when the contact has no jid or the message API is unavailable; otherwise the
     * API builds the key from the input and the jid.
     */
    fun resolveContactKey(contact: PBXMessageContact, input: String): String? {
        val jid = contact.jid
        if (StringUtils.isEmptyOrNull(jid)) return null
        val api = CmmSIPMessageManager.getInstance().getMessageAPI() ?: return null
        return api.getContactKey(input, jid)
    }

    fun fetchMembers(keyword: String) {
        // The emit runs in a separate scope on Dispatchers.Default, outside viewModelScope, so the
        // caller does not wait for the collector.
        CoroutineScope(Dispatchers.Default).launch {
            keywordFlow.emit(keyword)
        }
    }
}
