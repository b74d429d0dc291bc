package us.zoom.zmsg.dataflow

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.util.ChatSessionHelper
import android.os.Bundle
import us.zoom.bridge.ServiceBridge
import us.zoom.business.model.SelectContactsParamter
import us.zoom.module.api.chat.IIMChatService
import us.zoom.module.api.chat.IIMJumpService
import us.zoom.module.api.contacts.IContactsService
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zimmsg.chats.session.RecentSessionPickerBuilder
import us.zoom.zmsg.chat.ChatUtils

/**
 * Carries out on a page what its view model asks (the DataflowActions of its reaction flow): toasts,
 * dialogs, and opening a chat. Collected while the page's view is started.
 */
object ViewModelFlowBinder {

    private const val TAG = "ViewModelFlowBinder"

    @JvmStatic
    fun bind(fragment: Fragment, flow: SharedFlow<DataflowAction?>?) {
        if (flow == null) {
            return
        }
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action ->
                    if (action != null) {
                        perform(fragment, action)
                    }
                }
            }
        }
    }

    private fun perform(fragment: Fragment, action: DataflowAction) {
        when (action) {
            is DataflowAction.ShowToast -> ToastUtils.show(action.text, action.duration)
            is DataflowAction.ShowDialog -> {
                if (fragment.isAdded) {
                    action.dialog.show(fragment.parentFragmentManager, action.tag)
                }
            }
            is DataflowAction.ShowWaitingDialog -> {
                if (fragment.isAdded) {
                    WaitingDialog.newInstance(R.string.zm_msg_waiting).show(fragment.parentFragmentManager, action.tag)
                }
            }
            is DataflowAction.DismissDialog -> {
                if (fragment.isAdded) {
                    (fragment.parentFragmentManager.findFragmentByTag(action.tag) as? DialogFragment)
                        ?.dismissAllowingStateLoss()
                }
            }
            is DataflowAction.Jump -> jump(fragment, action)
            else -> LogHelper.info(TAG, "no handling for %s", action.javaClass.simpleName)
        }
    }

    /**
     * Opens the chat a jump names (a group's or a contact's session, by id; from a page outside a
     * chat session, through the team chat), or the contact picker (its result comes back to the
     * page under the jump's request code), or a new channel, folder, contact or channel to join
     * through the team chat's jump service; other places are the page's to open.
     */
    private fun jump(fragment: Fragment, jump: DataflowAction.Jump) {
        val sessionId = jump.data as? String
        val host = fragment as? FakeSessionHost
        when (jump.action) {
            CommJumpAction.GroupChat, CommJumpAction.OneToOneChat, CommJumpAction.Session -> {
                val activity = fragment.activity
                if (host != null && !sessionId.isNullOrEmpty()) {
                    ChatSessionHelper.openChatSession(activity, sessionId, host.messengerInst, host.navContext)
                } else if (!sessionId.isNullOrEmpty() && activity != null) {
                    // A page outside a chat session (the team chat page) opens it through the team chat.
                    ServiceBridge.getInstance().getService(IIMChatService::class.java)
                        ?.startChat(activity, sessionId, jump.action == CommJumpAction.GroupChat, null)
                } else {
                    LogHelper.info(TAG, "jump %s: no session to open", jump.action)
                }
            }
            CommJumpAction.SelectContacts -> {
                val params = jump.data as? DataflowParams.SelectContacts
                val parameter = params?.parameter as? SelectContactsParamter
                if (params != null && parameter != null && fragment.isAdded) {
                    ChatUtils.showSelectContacts(fragment, parameter, params.extras as? Bundle,
                        FragmentResultHelper.getResultTargetId(fragment), params.requestCode)
                }
            }
            CommJumpAction.SelectRecentSessions -> {
                val builder = jump.data as? RecentSessionPickerBuilder
                val contactsService = ServiceBridge.getInstance().getService(IContactsService::class.java)
                if (builder != null && fragment.isAdded) {
                    contactsService?.showSelectRecentSessionAndBuddy(fragment,
                        FragmentResultHelper.getResultTargetId(fragment), builder, 1, false)
                }
            }
            CommJumpAction.CreateChannel, CommJumpAction.CreateFolder, CommJumpAction.JoinChannel,
            CommJumpAction.InviteNewContact -> {
                // The team chat's new pages open through its jump service.
                val jumpService = ServiceBridge.getInstance().getService(IIMJumpService::class.java)
                if (jumpService == null || !fragment.isAdded) {
                    LogHelper.info(TAG, "jump %s: no page to open", jump.action)
                    return
                }
                when (jump.action) {
                    CommJumpAction.CreateChannel -> jumpService.jumpToCreateChannel(fragment)
                    CommJumpAction.CreateFolder -> jumpService.jumpToCreateFolder(fragment)
                    CommJumpAction.JoinChannel -> jumpService.jumpToJoinChannel(fragment)
                    else -> jumpService.jumpToInviteNewContact(fragment, jump.data as? Bundle ?: Bundle())
                }
            }
            else -> LogHelper.info(TAG, "jump %s is not handled here", jump.action)
        }
    }
}
