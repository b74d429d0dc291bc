/*
 * Defines the fixed set of chat-list panel options, each entry wrapping one PanelOptItem built
 * from a tag, a label string resource, a regular and a custom drawable, an int state and a boolean
 * flag. The CUSTOMIZE entry passes two extra arguments. findByTag maps a string back to an entry
 * by scanning the entries for a matching item label. toString prints the entry name with that
 * label and the item's value.
 */
package us.zoom.zimmsg.chatlist.panel.data

import us.zoom.videomeetings.R

enum class MMChatPanelOptDef(@Transient val item: PanelOptItem) {
    STARRED(PanelOptItem(MMCLPanelOptTag.STARRED, R.string.zm_starred_list_head_txt_65147, R.drawable.ic_im_chatlist_panel_starred, R.drawable.ic_im_chatlist_panel_custom_starred, 1, false)),
    FOLDERS(PanelOptItem(MMCLPanelOptTag.FOLDERS, R.string.zm_mm_header_folder_357393, R.drawable.ic_im_chatlist_panel_folders, R.drawable.ic_im_chatlist_panel_custom_folders, 1, false)),
    MENTIONS(PanelOptItem(MMCLPanelOptTag.MENTIONS, R.string.zm_im_chatlist_panel_opt_mention_552428, R.drawable.ic_im_chatlist_panel_mentions, R.drawable.ic_im_chatlist_panel_custom_mentions, 1, true)),
    /**
     * Unlike the entries that pass a literal 1, this one takes its state from defaultOptState(),
     * as do BOOKMARKS, FILES, REMINDERS and EXTERNAL_REQUESTS.
     */
    SharedSpaces(PanelOptItem(MMCLPanelOptTag.SHARED_SPACES, R.string.zm_shared_spaces_title_525481, R.drawable.ic_im_chatlist_panel_shared_spaces, R.drawable.ic_im_chatlist_panel_custom_shared_spaces, defaultOptState(), false)),
    DRAFTS(PanelOptItem(MMCLPanelOptTag.DRAFTS, R.string.zm_scheduled_message_tab_drafts_479453, R.drawable.ic_im_chatlist_panel_drafts, R.drawable.ic_im_chatlist_panel_custom_drafts, 1, false)),
    /**
     * Shares the label string and both drawables with DRAFTS and differs only in its tag.
     */
    DRAFTS_AND_SENT(PanelOptItem(MMCLPanelOptTag.DRAFTS_AND_SENT, R.string.zm_scheduled_message_tab_drafts_479453, R.drawable.ic_im_chatlist_panel_drafts, R.drawable.ic_im_chatlist_panel_custom_drafts, 1, false)),
    BOOKMARKS(PanelOptItem(MMCLPanelOptTag.BOOKMARKS, R.string.zm_title_bookmark, R.drawable.ic_im_chatlist_panel_bookmarks, R.drawable.ic_im_chatlist_panel_custom_bookmarks, defaultOptState(), false)),
    FILES(PanelOptItem(MMCLPanelOptTag.FILES, R.string.zm_mm_lbl_group_files, R.drawable.ic_im_chatlist_panel_files, R.drawable.ic_im_chatlist_panel_custom_files, defaultOptState(), false)),
    REMINDERS(PanelOptItem(MMCLPanelOptTag.REMINDERS, R.string.zm_mm_lbl_group_reminders_285622, R.drawable.ic_im_chatlist_panel_reminders, R.drawable.ic_im_chatlist_panel_custom_reminders, defaultOptState(), true)),
    EXTERNAL_REQUESTS(PanelOptItem(MMCLPanelOptTag.EXTERNAL_REQUESTS, R.string.zm_mm_opt_external_860337, R.drawable.ic_im_chatlist_panel_contact_request, R.drawable.ic_im_chatlist_panel_custom_contact_requests, defaultOptState(), true)),

    /**
     * Passes -1 for the custom drawable and 0 for the state, plus UnreadType.NORMAL and
     * Int.MAX_VALUE as extra arguments.
     */
    CUSTOMIZE(PanelOptItem(MMCLPanelOptTag.CUSTOM, R.string.zm_mm_opt_customize, R.drawable.ic_im_chatlist_panel_custom, -1, 0, false, UnreadType.NORMAL, Int.MAX_VALUE));

    override fun toString(): String {
        return "${this.name}(${item.label}@${item.value})"
    }

    companion object {
        /**
         * Checks entries in declaration order and returns the first whose item label equals the
         * tag, or null when none matches.
         */
        fun findByTag(tag: String): MMChatPanelOptDef? {
            for (def in entries) {
                if (def.item.label == tag) {
                    return def
                }
            }
            return null
        }
    }
}
