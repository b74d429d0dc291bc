/*
 * Turns the contact picker's result into a chat: it opens an existing group or one-to-one chat, or
 * asks the messenger to make a new group and waits for the outcome. onActivityResult picks the
 * path, and createGroup builds the members and email invites and calls makeGroup. When creation
 * finishes later, the request id is kept in pendingReqId and a waiting dialog stays up until the
 * UI listener passes a matching group action to onGroupAction. All UI effects go out as
 * DataflowAction events, and group actions arrive only between subscribe and unsubscribe.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import java.util.Objects
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.videomeetings.R
import us.zoom.zimmsg.event.PageCounter
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.dataflow.MMViewBinder
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.MMChatUtils
import us.zoom.zmsg.util.findSingleMatching
import us.zoom.zmsg.util.getFormattedStringOrEmpty
import us.zoom.zmsg.util.getStringOrEmpty

class IMCreateGroupViewModel : ViewModel(), IZMViewModel, MMViewBinder {

    /**
     * Forwards only non-null group actions; the message and instance arguments are ignored.
     */
    private val uiListener = object: SimpleZoomMessengerUIListener() {
            override fun onGroupAction(result: Int, action: GroupAction?, message: String?, instance: MessengerInstance) {
                action?.let { this@IMCreateGroupViewModel.onGroupAction(result, action) }
            }
        }

    /**
     * Holds the request id of a makeGroup call still in progress; onGroupAction compares incoming
     * actions against it.
     */
    private var pendingReqId: String? = null

    val eventFlow: MutableSharedFlow<DataflowAction> = MutableSharedFlow()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 99 that carries an Intent is handled; anything else
        // is ignored.
        if (requestCode != 99 || resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        val selectedGroups = data.getStringArrayListExtra("selectedGroups")
        val selectedContacts = data.getStringArrayListExtra("selectedContacts")
        val selectedEmails = data.getStringArrayListExtra("selectedEmails")
        val selectedBuddies =
            data.getSerializableExtra("selectedItems") as ArrayList<ZmBuddyMetaInfo>?
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        // This check runs only once a messenger instance was found above. A group id from
        // selectedGroups takes precedence over every other selection and opens that group
        // directly.
        val onlyGroup = selectedGroups.findSingleMatching { true }
        if (onlyGroup != null) {
            postEvent(
                DataflowAction.Jump(
                    CommJumpAction.GroupChat,
                    onlyGroup
                )
            )
            return
        }
        // a single selected contact opens a one-to-one chat
        val contact = selectedBuddies.findSingleMatching { !it.ismIsExtendEmailContact() }?.jid
            ?: selectedContacts.findSingleMatching {
                // The predicate ignores the contact itself: it accepts a selected contact only
                // when no groups and no emails were picked.
                selectedGroups.isNullOrEmpty() && selectedEmails.isNullOrEmpty()
            }
        if (!contact.isNullOrEmpty()) {
            postEvent(DataflowAction.Jump(CommJumpAction.OneToOneChat, contact))
            return
        }
        val chatTopic = data.getStringExtra("chatTopic")
        // With no topic, the selection is first matched against existing groups; with a topic, a
        // new group is always requested.
        if (StringUtils.isEmptyOrNull(chatTopic) && selectedContacts != null) {
            val mySelfJid = zoomMessenger.myself?.jid
            // Our own jid is added so the search covers the full membership the new group would
            // have.
            val buddies = ArrayList(selectedContacts)
            if (!StringUtils.isEmptyOrNull(mySelfJid)) {
                buddies.add(mySelfJid)
            }
            // reuse an existing group with the same members if there is one
            MMChatUtils.searchGroupByBuddies(MessengerModule.getInstance(), buddies) { groupId ->
                if (StringUtils.isEmptyOrNull(groupId)) {
                    createGroup(
                        zoomMessenger,
                        selectedBuddies,
                        chatTopic,
                        selectedContacts,
                        selectedGroups,
                        selectedEmails
                    )
                } else {
                    postEvent(
                        DataflowAction.Jump(
                            CommJumpAction.GroupChat,
                            groupId
                        )
                    )
                }
            }
            // The search answers through its callback, so returning here keeps createGroup from
            // also running right away.
            return
        }
        createGroup(
            zoomMessenger,
            selectedBuddies,
            chatTopic,
            selectedContacts,
            selectedGroups,
            selectedEmails
        )
    }

    override fun subscribe(instance: MessengerInstance) {
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(uiListener)
    }

    override fun unsubscribe(instance: MessengerInstance) {
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(uiListener)
    }

    override val reactionFlow: SharedFlow<DataflowAction>
        get() = eventFlow

    /**
     * Splits the selection into member jids and email invites, then calls makeGroup. A failed call
     * shows an error, and a valid result jumps to the reusable group. Otherwise the request id is
     * stored and a waiting dialog is shown until onGroupAction receives the outcome.
     */
    private fun createGroup(
        zoomMessenger: ZoomMessenger?,
        selectedBuddies: ArrayList<ZmBuddyMetaInfo>?,
        chatTopic: String?,
        selectedContacts: ArrayList<String>?,
        selectedGroups: ArrayList<String>?,
        selectedEmails: ArrayList<String>?
    ) {
        if (zoomMessenger == null) return
        val mySelfJid = zoomMessenger.myself?.jid
        if (mySelfJid.isNullOrEmpty()) return
        val buddies = mutableListOf<String>()
        val invites = arrayListOf<String>()

        if (!CollectionUtils.isListEmpty(selectedEmails)) {
            invites.addAll(selectedEmails!!)
        }


        if (selectedBuddies != null) {
            for (meta in selectedBuddies) {
                val jid = meta.jid
                // The jid check comes first, so an email contact with no jid is logged and
                // dropped, not invited.
                if (meta.jid.isNullOrEmpty()) {
                    LogHelper.error(TAG, "selected item has no jid. name=" + meta.screenName)
                } else if (meta.ismIsExtendEmailContact()) {
                    invites.add(meta.accountEmail)
                } else {
                    buddies.add(jid)
                }
            }
        }

        if (selectedContacts != null) {
            for (id in selectedContacts) {
                if (id.isNotEmpty()) {
                    buddies.add(id)
                }
            }
        }
        // If only emails were picked, for example a single external email contact, buddies stays
        // empty and nothing is created or shown.
        if (buddies.isEmpty()) return
        // Our own jid is added only when it is missing from the list.
        if (!buddies.contains(mySelfJid)) {
            buddies.add(mySelfJid)
        }
        // The connection is checked only after the lists are built, so a selection with no members
        // still returns quietly while offline.
        if (!zoomMessenger.isConnectionGood) {
            postEvent(
                DataflowAction.ShowToast(
                    getStringOrEmpty(
                        R.string.zm_msg_disconnected_try_again
                    ), 1
                )
            )
            return
        }
        val result = zoomMessenger.makeGroup(
            buddies,
            chatTopic,
            80L,
            null,
            selectedGroups,
            invites
        )
        // A null or false result is reported with code 1, which showMakeGroupError turns into the
        // generic failure message.
        if (result == null || !result.result) {
            LogHelper.error(TAG, "selected item has no jid, groupName=$chatTopic")
            showMakeGroupError(1, null)
            return
        }
        if (result.valid) {
            postEvent(
                DataflowAction.Jump(
                    CommJumpAction.GroupChat,
                    result.reusableGroupId
                )
            )
        } else {
            // The request id is kept so onGroupAction can tell this request's completion apart
            // from other group actions.
            pendingReqId = result.reqID
            postEvent(
                DataflowAction.ShowDialog(
                    Objects.requireNonNull(
                        WaitingDialog.newInstance(
                            R.string.zm_msg_waiting
                        )
                    ), WAITING_DIALOG_TAG
                )
            )
        }
    }

    private fun showMakeGroupError(code: Int, action: GroupAction?) {
        // Code 8 has its own message, and code 40 uses the action's limit only when it is
        // positive. Any other code, or 40 without a usable action, gets the generic text with the
        // code filled in.
        val msg = if (code == 8) {
            getStringOrEmpty(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262)
        } else if (code == 40 && action != null && action.maxAllowed > 0) {
            getFormattedStringOrEmpty(
                R.string.zm_mm_msg_add_max_allowed_buddies_302262,
                action.maxAllowed
            )
        } else {
            getFormattedStringOrEmpty(
                R.string.zm_mm_msg_make_group_failed_59554,
                code
            )
        }

        postEvent(DataflowAction.ShowToast(msg, 1))
    }

    /**
     * Every UI event passes through postReaction from MMViewBinder, with its flag set to true.
     */
    private fun postEvent(event: DataflowAction) {
        postReaction(event, true)
    }

    private fun onGroupAction(i: Int, groupAction: GroupAction) {
        // Only actionType 0 is handled; other action types leave the dialog and the pending id
        // untouched.
        if (groupAction.actionType != 0) return

        // The waiting dialog is dismissed before the request id is compared, so any type-0 action
        // closes it, even one for another request.
        postEvent(DataflowAction.DismissDialog(WAITING_DIALOG_TAG))

        if (!StringUtils.isSameString(pendingReqId, groupAction.reqId)) return

        // The pending id is consumed before the result is examined, so success and failure both
        // end this request.
        pendingReqId = ""

        when (i) {
            0 -> {
                val groupId = groupAction.groupId
                if (StringUtils.isEmptyOrNull(groupId)) return

                // On tablets, a PageCounter with its default value is posted on the EventBus
                // before the jump.
                if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                    EventBus.getInstance().post(PageCounter(PageCounter.getDefaultValue()))
                }
                postEvent(
                    DataflowAction.Jump(
                        CommJumpAction.GroupChat,
                        groupId
                    )
                )
            }
            // Result 62 gets its own text, sent as ShowMessage rather than as a toast. Other
            // non-zero results go to showMakeGroupError together with the action, so code 40 can
            // read maxAllowed.
            62 -> {
                postEvent(
                    DataflowAction.ShowMessage(
                        getStringOrEmpty(
                            R.string.zm_mm_msg_create_muc_failed_tip_957868
                        ), 1
                    )
                )
            }
            else -> showMakeGroupError(i, groupAction)
        }
    }

    companion object {
        const val WAITING_DIALOG_TAG: String = "WaitingMakeGroupDialog"

        private const val TAG: String = "IMCreateGroupViewModel"
    }
}
