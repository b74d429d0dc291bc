package us.zoom.zimmsg.teamchat.viewmodel.menu

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.business.model.SelectContactsParamter
import us.zoom.business.model.SelectRecentSessionParameter
import us.zoom.core.helper.AppContextProvider
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.session.RecentSessionPickerBuilder
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.dataflow.DataflowParams
import us.zoom.zmsg.ptapp.ZoomLogEventTracking
import us.zoom.zmsg.util.telemetry.ChatInteractReporter
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetryAdvanced
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetryBasic

/**
 * Maps [MenuItem2] selections to dataflow actions for the chat list menu.
 *
 * Each menu item has a positional constant ([ITEM_NEW_CHAT], [ITEM_NEW_CHANNEL], etc.)
 * that determines which action is dispatched when the user selects it.
 * Items are grouped into two sections.
 */
class TeamChatActionMapper {

        /**
         * resolveAction matches these against MenuItem2.position, so each must be unique and equal
         * to the position set in buildMenuItems.
         */
        companion object {
                private const val ITEM_NEW_CHAT: Int = 1
                private const val ITEM_NEW_CHANNEL: Int = 2
                private const val ITEM_NEW_FOLDER: Int = 3
                private const val ITEM_INVITE_CONTACT: Int = 4
                private const val ITEM_JOIN_CHANNEL: Int = 5
        }

        /**
         * Resolves the dataflow action corresponding to the given menu item selection.
         *
         * Items are matched by their positional constant. Returns null for unrecognized positions.
         */
        fun resolveAction(menuItem: MenuItem2): DataflowAction? {
                // Any other position yields null, so callers must handle the case with no action.
                return when (menuItem.position) {
                        ITEM_NEW_CHAT -> selectContactsAction()
                        ITEM_NEW_CHANNEL -> createChannelAction()
                        ITEM_NEW_FOLDER -> createFolderAction()
                        ITEM_INVITE_CONTACT -> inviteContactAction()
                        ITEM_JOIN_CHANNEL -> joinChannelAction()
                        else -> null
                }
        }

        /** Logs telemetry and triggers the create-channel navigation. */
        private fun createChannelAction(): DataflowAction {
                // Telemetry is sent when the action is resolved, before any navigation happens.
                ChatInteractTelemetry.sendEvent153(MessengerModule.getInstance(), 122)
                return DataflowAction.Jump(CommJumpAction.CreateChannel)
        }

        /** Logs telemetry and triggers the create-folder navigation. */
        private fun createFolderAction(): DataflowAction {
                ChatInteractTelemetryAdvanced.sendEvent153Advanced(MessengerModule.getInstance(), 107)
                return DataflowAction.Jump(CommJumpAction.CreateFolder)
        }

        /** Logs analytics and triggers the join-channel navigation. */
        fun joinChannelAction(): DataflowAction {
                ZoomLogEventTracking.eventTrackJoinGroup()
                return DataflowAction.Jump(CommJumpAction.JoinChannel)
        }

        /**
         * Builds the two-group menu structure:
         *
         * - First group: new chat, new channel, new folder.
         * - Second group: invite contact, join channel.
         *
         * @return A list of item groups.
         *   Returns an empty list if the messenger is not available.
         */
        fun buildMenuItems(): List<List<MenuItem2>> {
                val groups = mutableListOf<List<MenuItem2>>()
                // Without a messenger no items are built at all, not even the ones that depend on
                // no setting.
                val messenger = MessengerModule.getInstance().zoomMessenger ?: return groups

                val isPrivateDisabled = messenger.isDisableCreatePrivateChannel()
                val isPublicDisabled = messenger.isDisableCreatePublicChannel()
                val isContactsDisabled = messenger.isAddContactDisable()

                val groupA = mutableListOf<MenuItem2>()
                val groupB = mutableListOf<MenuItem2>()

                // Group A

                groupA += createItem(
                        position = ITEM_NEW_CHAT,
                        title = R.string.zm_msg_chat_notification,
                        icon = R.drawable.zm_ic_new_chat_new
                )

                // The item is hidden only when both private and public channel creation are
                // disabled.
                if (!isPrivateDisabled || !isPublicDisabled) {
                        groupA += createItem(
                                position = ITEM_NEW_CHANNEL,
                                title = R.string.zm_btn_new_group_59554,
                                icon = R.drawable.zm_ic_new_chat_channel
                        )
                }

                // This item depends on a module-level flag, not on a messenger setting.
                if (MessengerModule.getInstance().isChatFolderEnabled()) {
                        groupA += createItem(
                                position = ITEM_NEW_FOLDER,
                                title = R.string.zm_btn_new_folder_923197,
                                icon = R.drawable.zm_ic_new_folder
                        )
                }

                // Group B

                if (!isContactsDisabled) {
                        // Invite-contact is offered only when adding contacts is not disabled.
                        groupB += createItem(
                                position = ITEM_INVITE_CONTACT,
                                title = R.string.zm_invite_new_contact_545398,
                                icon = R.drawable.zm_ic_new_chat_contact
                        )
                }

                // Join-channel has no condition, so the second group always holds at least this
                // item.
                groupB += createItem(
                        position = ITEM_JOIN_CHANNEL,
                        title = R.string.zm_mm_lbl_channel_preview_join_channel_311630,
                        icon = R.drawable.zm_ic_new_chat_join
                )

                // The creation group always comes first; neither group is ever empty because each
                // holds one unconditional item.
                groups += groupA
                groups += groupB
                return groups
        }

        /**
         * Starts the "new chat" selection flow and maps it to a [DataflowAction].
         * When channel-invite-to-new is enabled, routes to [CommJumpAction.SelectRecentSessions]
         * with a builder that configures the recent session selection.
         * Otherwise, routes to [CommJumpAction.SelectContacts] with a contact-selection parameter.
         * Returns null if the messenger is not available.
         */
        fun selectContactsAction(): DataflowAction? {
                // The report is sent before the messenger check, so it is logged even when null is
                // returned.
                ChatInteractReporter.reportEvent177(MessengerModule.getInstance())
                val messenger = MessengerModule.getInstance().zoomMessenger ?: return null

                val editHint = getStringOrEmpty(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147)
                val title = getStringOrEmpty(R.string.zm_msg_chat_notification)
                val buttonOk = getStringOrEmpty(R.string.ok)

                val subTitle = getStringOrEmpty(R.string.zm_msg_select_buddies_to_chat_instructions)
                // This flag picks the recent-session picker over the contact picker; both routes
                // use request code 99.
                if (messenger.isEnableInviteChannelToNewChannel()) {
                        val selectRecentSessionParameter = SelectRecentSessionParameter()
                        selectRecentSessionParameter.isNewChat = true
                        // The recent-session route allows between 1 and 5000 selections.
                        val recentSessionBuilder = RecentSessionPickerBuilder(null)
                                .setOnlySameOrganization(false)
                                .setAnimBottomTop(true)
                                .setNotReturnSelectedData(true)
                                .setRequestCode(99)
                                .setMaxSelectCount(5000)
                                .setMinSelectCount(1)
                                .setEditHint(editHint)
                                .setTitle(title)
                                .setButtonText(buttonOk)
                                .setNewChat(true)
                                .setCreateMuc(true)
                                .setParameter(selectRecentSessionParameter)
                        return DataflowAction.Jump(CommJumpAction.SelectRecentSessions, recentSessionBuilder)
                } else {
                        val paramter = SelectContactsParamter()
                        paramter.title = title
                        paramter.btnOkText = buttonOk
                        paramter.instructionMessage = subTitle
                        paramter.isAnimBottomTop = true
                        paramter.isOnlySameOrganization = false
                        // The cap is one less than the messenger's group limit: for example, a
                        // limit of 500 allows 499 selections.
                        paramter.maxSelectCount = messenger.getGroupLimitCount(false) - 1
                        paramter.minSelectCount = 1
                        paramter.isContainsAllInGroup = false
                        paramter.includeRobot = false
                        paramter.editHint = editHint
                        paramter.isNotReturnSelectedData = true
                        paramter.isNewChat = true
                        paramter.isCreateMUC = true
                        paramter.isContainBlock = true
                        paramter.isInvitingMember = true

                        // Only the contact-picker route logs the start-new-chat event.
                        ZoomLogEventTracking.eventTrackStartNewChat(false)
                        // Request code 99 matches the one set on the recent-session builder.
                        return DataflowAction.Jump(CommJumpAction.SelectContacts,
                                DataflowParams.SelectContacts(paramter, null, 99))
                }
        }

        /**
         * Creates a [MenuItem2] from the provided parameters.
         */
        private fun createItem(
                position: Int,
                @StringRes title: Int,
                @DrawableRes icon: Int,
        ): MenuItem2 =
                MenuItem2(
                        getStringOrEmpty(title),
                ).apply {
                        // resolveAction dispatches on this position when the item is picked.
                        this.position = position
                        this.trailingIcon = IconTextItem(icon)
                }

        /**
         * Resolves a string resource, or an empty string when it is not available.
         */
        private fun getStringOrEmpty(@StringRes resId: Int): String =
                AppContextProvider.getString(resId).orEmpty()

        /** Logs telemetry and returns a jump action to invite new contacts. */
        fun inviteContactAction(): DataflowAction {
                ChatInteractTelemetryBasic.sendEvent131Variant(MessengerModule.getInstance(), 122)
                // The jump carries its source and location codes as Bundle ints.
                val eventData: Bundle = Bundle()
                eventData.putInt("event_source", 2)
                eventData.putInt("event_location", 23)
                return DataflowAction.Jump(CommJumpAction.InviteNewContact, eventData)
        }
}
