/*
 * Bridges native plist sink events to the plist feature API and to meeting dialogs. startListening
 * registers this object with the SDK's pListSinks and starts a loop on scope. The loop batches
 * node-list events into onPListUserStatusChanged calls and coach-mark-shown events into
 * onPListBodyDataChanged calls. stopListening undoes both. Several single-node events open meeting
 * dialogs through meetingApi.launchDialog or the appearance dialog, onPlistPageChanged refreshes
 * the header at once, and onPlistCleared turns mute on entry on. The sink callbacks write the
 * batching state, pendingUserKeys and listChanged, and the loop reads and resets it.
 */
package us.zoom.component.businessline.meeting.feature.plist

import com.belrozo.videobox.confapp.ConfAppProtos.UuiPListNodeKeyListProto
import com.belrozo.videobox.confapp.ConfAppProtos.UuiPListNodeKeyProto
import com.belrozo.videobox.conference.ui.dialog.ZmNewChangePlistAppearanceDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.dialog.params.ChangeNameParam
import us.zoom.component.businessline.meeting.business.dialog.params.MakeHostCohostParam
import us.zoom.component.businessline.meeting.business.dialog.params.MuteAllParam
import us.zoom.component.businessline.meeting.business.dialog.params.RemoveParam
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.features.plist.api.PListCallbacks
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiPListSink
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.activity.ZMActivity

/**
 * Events that arrive before startListening or after stopListening still record keys and set the
 * flag, but they reach pListApi only while a loop is running.
 */
class ZmPListCallback(
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val sdkApi: MeetingSdkApi,
    private val pListApi: PListCallbacks,
) : UuiPListSink {

    companion object {
        private const val LOG_TAG = "ZmPListCallbacks"
    }

    /**
     * Handle of the flush loop. stopListening cancels it and startListening overwrites it.
     */
    private var listeningJob: Job? = null
    /**
     * Set by onPlistCoachMarkShown and reset by the loop right after it calls
     * onPListBodyDataChanged.
     */
    private var listChanged = false
    /**
     * This is a set, so a user reported by several events between flushes is forwarded once. Keys
     * are stored as ZmPListUser.buildSearchKey makes them, the keys of the page's item states.
     */
    private val pendingUserKeys: MutableSet<String> = mutableSetOf()

    /**
     * Unobserves before cancelling the loop. Pending keys and listChanged are not cleared here, so
     * a later startListening flushes them in its first cycle.
     */
    fun stopListening() {
        sdkApi.container.pListSinks.unobserve(this)
        listeningJob?.cancel()
    }

    fun startListening() {
        sdkApi.container.pListSinks.observe(this)
        listeningJob = scope.launch {
            // One cycle takes about 1 s. Item changes flush after the first 500 ms and the list
            // flag after the second, so each reaches pListApi at most once per second. For
            // example, five node-update events inside one window give a single onPListUserStatusChanged
            // call.
            while (isActive) {
                // delay suspends cancellably, so cancel() from stopListening ends the loop at
                // either delay without waiting for the isActive check.
                delay(500L)
                // users
                if (pendingUserKeys.isNotEmpty()) {
                    LogHelper.log(
                        LOG_TAG,
                        "dispatchUserStatus, ${pendingUserKeys.size} changed"
                    )
                    // toList hands pListApi a copy, so the clear on the next line does not empty
                    // the list it received.
                    pListApi.onPListUserStatusChanged(pendingUserKeys.toList())
                    // Cleared only after the dispatch returns, so a key added during the following
                    // window starts the next batch.
                    pendingUserKeys.clear()
                }

                // list
                delay(500L)
                // Any number of coach-mark-shown events in one window collapse into a single
                // onPListBodyDataChanged call.
                if (listChanged) {
                    LogHelper.log(LOG_TAG, "dispatchUserList, displayed list changed")
                    pListApi.onPListBodyDataChanged()
                    // Reset after the call, so a show event in a later window sets the flag again
                    // and triggers another refresh.
                    listChanged = false
                }
            }
        }
    }

    /**
     * Converts each node's userKey to the search-key form, so the same user named by different
     * event types gives equal strings in the set. An empty node list yields an empty list and adds
     * nothing.
     */
    private fun mapUserKeys(proto: UuiPListNodeKeyListProto): List<String> {
        return proto.nodeKeysList.map { ZmPListUser.buildSearchKey(it.userKey) }
    }

    /**
     * Only records the flag. The second half of the loop cycle turns it into a body refresh.
     */
    override fun onPlistCoachMarkShown(confInstInfo: ConfInstInfo) {
        listChanged = true
    }

    /**
     * Hiding the coach mark shows the mute-all dialog for this conference instance, launched on
     * scope through meetingApi.
     */
    override fun onPlistCoachMarkHidden(confInstInfo: ConfInstInfo) {
        meetingApi.launchDialog(
            scope,
            ZmMeetingDialogEvent.MuteAllEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                MuteAllParam(confInstInfo)
            )
        )
    }

    /**
     * This call is not batched. The header refresh goes to pListApi at once, on the thread that
     * delivered the event.
     */
    override fun onPlistPageChanged(confInstInfo: ConfInstInfo) {
        pListApi.onPListHeaderDataChanged()
    }

    /**
     * The service lookups and audio calls run in a coroutine on scope. Mute on entry is set for
     * the current instance, and, when ConfTypeUtils reports a sub conference, also for the
     * instance returned by createType1InstInfo.
     */
    override fun onPlistCleared() {
        scope.launch {
            val confInstInfo = sdkApi.serviceContainer.meeting.curConfInstInfo
            val audioControl = sdkApi.serviceContainer.audio.audioSession
            audioControl.setMuteOnEntry(confInstInfo, true)
            if (ConfTypeUtils.isInSubConf()) {
                val primaryInstInfo = sdkApi.serviceContainer.meeting.createType1InstInfo()
                audioControl.setMuteOnEntry(primaryInstInfo, true)
            }
        }
    }

    /**
     * Updated, moved, removed and selected node lists all feed the same pending set, so a user
     * named by any mix of them within one window gets a single status change.
     */
    override fun onPlistNodesUpdated(confInstInfo: ConfInstInfo, list: UuiPListNodeKeyListProto) {
        pendingUserKeys.addAll(mapUserKeys(list))
    }

    override fun onPlistNodesMoved(confInstInfo: ConfInstInfo, list: UuiPListNodeKeyListProto) {
        pendingUserKeys.addAll(mapUserKeys(list))
    }

    override fun onPlistNodesAdded(confInstInfo: ConfInstInfo, list: UuiPListNodeKeyListProto) {

    }

    override fun onPlistNodesRemoved(confInstInfo: ConfInstInfo, list: UuiPListNodeKeyListProto) {
        pendingUserKeys.addAll(mapUserKeys(list))
    }

    override fun onPlistNodesSelected(confInstInfo: ConfInstInfo, list: UuiPListNodeKeyListProto) {
        pendingUserKeys.addAll(mapUserKeys(list))
    }

    /**
     * Overrides that only call super keep the UuiPListSink default behaviour for that event.
     */
    override fun onPlistNodeAdded(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeAdded(rowKey, name)
    }

    /**
     * Opens the make host/cohost dialog with the flag true. onPlistNodeEnabled opens the same
     * dialog with false.
     */
    override fun onPlistNodeChecked(rowKey: UuiPListNodeKeyProto, name: String) {
        meetingApi.launchDialog(
            scope,
            ZmMeetingDialogEvent.MakeHostCohostEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                MakeHostCohostParam(name, rowKey, true)
            )
        )
    }

    override fun onPlistUnloaded(confInstInfo: ConfInstInfo) {

    }

    override fun onPlistLoaded(confInstInfo: ConfInstInfo) {

    }

    /**
     * The engine asks to change this user's appearance: the change-appearance dialog asks on the
     * screen in front. The event names no template, so the dialog offers the meeting's default.
     */
    override fun onPlistNodeCollapsed(rowKey: UuiPListNodeKeyProto, name: String) {
        // If getFrontActivity returns null, no dialog is shown and the event is dropped. The
        // dialog receives the raw userID of the row key.
        ZMActivity.getFrontActivity()?.let {
            ZmNewChangePlistAppearanceDialog.showDialog(it.supportFragmentManager, rowKey.userKey.userID, null)
        }
    }

    override fun onPlistNodeDisabled(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeDisabled(rowKey, name)
    }

    override fun onPlistNodeEnabled(rowKey: UuiPListNodeKeyProto, name: String) {
        meetingApi.launchDialog(
            scope,
            ZmMeetingDialogEvent.MakeHostCohostEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                MakeHostCohostParam(name, rowKey, false)
            )
        )
    }

    /**
     * Opens the remove dialog, carrying the node's name and row key.
     */
    override fun onPlistNodeExpanded(rowKey: UuiPListNodeKeyProto, name: String) {
        meetingApi.launchDialog(
            scope,
            ZmMeetingDialogEvent.RemoveEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                RemoveParam(name, rowKey)
            )
        )
    }

    override fun onPlistNodeFocused(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeFocused(rowKey, name)
    }

    override fun onPlistNodeHidden(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeHidden(rowKey, name)
    }

    override fun onPlistNodeHighlighted(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeHighlighted(rowKey, name)
    }

    /**
     * Opens the change-name dialog through the generic DialogParamsEvent with a ChangeNameParam
     * built from the node's name and row key.
     */
    override fun onPlistNodeLocked(rowKey: UuiPListNodeKeyProto, name: String) {
        meetingApi.launchDialog(
            scope,
            ZmMeetingDialogEvent.DialogParamsEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                ChangeNameParam(name, rowKey)
            )
        )
    }

    override fun onPlistNodeMoved(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeMoved(rowKey, name)
    }

    override fun onPlistNodeRemoved(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeRemoved(rowKey, name)
    }

    override fun onPlistNodeRenamed(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeRenamed(rowKey, name)
    }

    override fun onPlistNodeSelected(listName: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeSelected(listName, name)
    }

    override fun onPlistNodeUnchecked(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeUnchecked(rowKey, name)
    }

    override fun OnPlistCoachMarkVisibilityUpdated(visibility: Int) {
        super.OnPlistCoachMarkVisibilityUpdated(visibility)
    }

    override fun onPlistNodeUnlocked(rowKey: UuiPListNodeKeyProto, name: String) {
        super.onPlistNodeUnlocked(rowKey, name)
    }

    override fun onPlistRefreshed() {
        super.onPlistRefreshed()
    }

    override fun onPlistReset() {
        super.onPlistReset()
    }
}
