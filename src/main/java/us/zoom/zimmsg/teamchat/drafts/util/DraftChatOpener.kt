/*
 * Opens the chat that a saved draft belongs to and passes the draft text along so the target
 * screen can restore it. A present thread ID leads to a thread view and a missing one to the
 * session's main chat. The single static method checks its inputs and stops with an alert when the
 * messenger reports the session as blocked. It then looks up the session to learn whether it is a
 * group, builds a navigation request through NavManager and navigates it.
 */
package us.zoom.zimmsg.teamchat.drafts.util

import android.app.Activity
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation2.model.SessionChatRequest
import us.zoom.zimmsg.navigation2.model.SessionThreadRequest
import us.zoom.zimmsg.navigation2.request.IMCommentsChatNavRequest
import us.zoom.zimmsg.navigation2.request.SessionChatNavRequest
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.SessionKey
import us.zoom.zmsg.navigation2.base.core.NavManager

/**
 * The [DraftChatOpener] opens a chat from the draft list.
 */
class DraftChatOpener {
    companion object {
        /**
         * Determines whenever draft should be open in mainboard or in thread view.
         *
         * @param activity to use to open chat.
         * @param sessionID of chat to open.
         * @param threadID of chat message, can be null if it's mainboard draft
         * @param messageDraft to restore
         */
        fun openDraftChat(activity: Activity?, sessionID: String?, threadID: String?, messageDraft: String?) {
            // A null session ID or activity ends the call silently, with no alert.
            if (sessionID == null || activity == null) return
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
            // A blocked session only gets an OK alert; no chat is opened and the draft is not
            // passed on.
            if (zoomMessenger.blockUserIsBlocked(sessionID)) {
                CommonAlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.zm_drafts_unable_to_edit_draft_tip_874693))
                    .setPositiveButton(activity.getString(R.string.zm_btn_ok), null)
                    .show()
                return
            }
            // The session lookup supplies the group flag that both navigation requests need; an
            // unknown session ID opens nothing.
            val session = zoomMessenger.getSessionById(sessionID) ?: return
            val isGroup = session.isGroup

            // A null or empty thread ID means the draft was written in the main chat rather than
            // in a thread.
            if (StringUtils.isEmptyOrNull(threadID)) {
                // The host is built from a ZMActivity, so callers with any other Activity get no
                // navigation on either branch.
                if (activity !is ZMActivity) return
                // If NavManager has no request registered for this type, the safe calls end the
                // call without navigating.
                NavManager.getRequest(SessionChatNavRequest::class.java)?.buildRequest(
                    SessionChatRequest(
                        SessionKey.buildKey(sessionID).setHost(Host.buildActivityHost(activity)),
                        isGroup, null, null, false, false, null, false,
                        messageDraft
                    ))?.navigate(null)
            } else {
                if (activity !is ZMActivity) return
                NavManager.getRequest(IMCommentsChatNavRequest::class.java)?.buildRequest(
                    SessionThreadRequest(
                        SessionKey.buildKey(sessionID).setHost(Host.buildActivityHost(activity)),
                        threadID, null, 0L, isGroup,
                        messageDraft
                    ))?.navigate(null)
            }
        }
    }
}
