/*
 * Meeting-specific share-invite dialog. It ties the shared ShareInviteDialog to the meeting
 * messenger, navigation context and chat option singletons. Its emoji panel is inflated from a
 * meeting reaction layout, and its context menu is a plain reaction menu builder.
 */
package us.zoom.zmeetingmsg.fragment

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.core.os.bundleOf
import unnamed.BundleFactory
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger
import us.zoom.zmeetingmsg.navigation.MeetingNavContext
import us.zoom.zmsg.fragment.ShareInviteDialog
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

class MeetShareInviteDialog : ShareInviteDialog() {
    companion object {
        /**
         * Puts session_id, link_id and ttl into the arguments. Null ids are stored as null values.
         */
        fun newInstance(sessionId: String?, linkId: String?, ttl: Long): ShareInviteDialog {
            val args = bundleOf(
                "session_id" to sessionId,
                "link_id" to linkId
            )
            args.putLong("ttl", ttl)
            val shareInviteDialog = MeetShareInviteDialog()
            shareInviteDialog.setArguments(args)
            return shareInviteDialog
        }

        /**
         * Runs from the stub's inflate listener and stores the inflated reaction panel as
         * emojiPanelView.
         */
        private fun bindEmojiPanelView(
            meetShareInviteDialog: MeetShareInviteDialog,
            viewStub: ViewStub, view: View
        ) {
            meetShareInviteDialog.emojiPanelView =
                view.findViewById<View?>(R.id.reaction_emoji_panel_view) as CommonIEmojiPanelView?
        }
    }

    override fun getMessengerInst(): MessengerInstance {
        return MeetingMessenger.getInstance()
    }

    override fun getNavContext(): NavContext {
        return MeetingNavContext.getInstance()
    }

    override fun getChatOption(): ChatOption {
        return MeetingChatOption.getInstance()
    }

    override fun initEmojiPanel(view: View) {
        val viewStub = view.findViewById<ViewStub>(R.id.emoji_panel_view_stub)
        // ViewStub.inflate throws if the stub has no parent. A stub that was already inflated has
        // been removed from its parent, so in that case only a warning is logged.
        if (viewStub != null && UiUtils.hasParentView(viewStub)) {
            viewStub.layoutResource = R.layout.zm_meet_reaction_emoji_panel_view
            // The listener is set before inflate so that emojiPanelView is bound as soon as the
            // layout exists.
            viewStub.setOnInflateListener { stub, inflated ->
                bindEmojiPanelView(this, stub, inflated)
            }
            viewStub.inflate()
        } else {
            BundleFactory.logWarning("can not Inflate")
        }
    }

    /**
     * Left empty, so this dialog shows no extra menu refresh.
     */
    override fun refreshMenu() {}

    override fun createContextMenu(context: Context, id: Long?): ReactionContextMenuDialog.Builder? {
        // Returns no builder while the fragment is not attached to an activity.
        return if (!isAdded) null else ReactionContextMenuDialog.Builder(context)
    }
}
